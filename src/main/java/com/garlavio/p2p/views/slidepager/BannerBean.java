/*
 * Holds one banner's fields; BannerPager's adapter loads image, the others are only carried.
 */
package com.garlavio.p2p.views.slidepager;

/**
 * One banner image: picture url, title and link.
 */
public class BannerBean {
    public String image;
    public String title;
    public String url;
}
