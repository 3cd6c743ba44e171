/*
 * Mutable holder with public fields; the no-arg constructor leaves picRes at 0 and both strings
 * null for callers that fill the fields later.
 */
package com.garlavio.p2p.views.basepopupwindow;

/**
 * One entry of a {@link SelectMenu}: icon, label and, for menus that jump by data, the route.
 */
public class MenuPopBean {
    public int picRes;
    public String content;
    public String jumpToStr;

    public MenuPopBean() {
    }

    public MenuPopBean(int picRes, String content, String jumpToStr) {
        this.picRes = picRes;
        this.content = content;
        this.jumpToStr = jumpToStr;
    }
}
