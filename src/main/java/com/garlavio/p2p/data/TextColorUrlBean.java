/*
 * Pairs a piece of text with the page it leads to; both values are set and read through plain
 * accessors, with no checks.
 */
package com.garlavio.p2p.data;

/**
 * A piece of a text shown as a link: textStr is the piece, url the page it opens.
 */
public class TextColorUrlBean {
    private String textStr;
    private String url;

    public String getTextStr() {
        return textStr;
    }

    public void setTextStr(String textStr) {
        this.textStr = textStr;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
