/*
 * Plain data holder with no logic: WebPages builds one from a share link through
 * JumpUtils.getUrlBean and hands it to Host.share.
 */
package com.garlavio.p2p.webactivity;

/**
 * The query of an app link (e.g. a share or search link from an H5 page), one field a parameter.
 */
public class UrlBean {
    public String url;
    public String title;
    public String description;
    public String pic;
    public String keyword;
}
