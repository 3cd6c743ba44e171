/*
 * Immutable data point set once in the constructor; the date and the page view value can be read
 * back through getters for plotting.
 */
package com.garlavio.p2p.views.statistics;

/**
 * One point of a {@link LineView}: its index, the date (x axis) and the page views (y axis).
 */
public class PageViewData {
    private int id;
    private int date;
    private int pageViewValue;

    public PageViewData(int id, int date, int pageViewValue) {
        this.id = id;
        this.date = date;
        this.pageViewValue = pageViewValue;
    }

    public int getDate() {
        return date;
    }

    public int getPageViewValue() {
        return pageViewValue;
    }
}
