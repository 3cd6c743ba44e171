/*
 * Immutable: both values are fixed by the constructor, and no getter or setter is declared.
 */
package com.garlavio.p2p;

/**
 * The "dataMap" body of GET_USER_TOKEN: the calling channel and the user's mobile.
 */
public class TataMap {
    private final String channel;
    private final String mobile;

    public TataMap(String channel, String mobile) {
        this.channel = channel;
        this.mobile = mobile;
    }
}
