/*
 * Holds one promotion label read from an answer; both fields are only read, through the getters.
 */
package com.garlavio.p2p.commonaalitybean;

/**
 * A promotion label of a product: its icon and its short text.
 */
public class Promotion {
    private String iconUrl;
    private String iconText;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIconText() {
        return iconText;
    }
}
