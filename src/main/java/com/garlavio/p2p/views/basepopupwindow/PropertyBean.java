/*
 * Plain holder with public fields; num defaults to 1, so a bean whose num is never set starts the
 * picker at one item.
 */
package com.garlavio.p2p.views.basepopupwindow;

/**
 * A product's spec (property) data for the {@link PropertyWindow}: what it shows and the quantity
 * it starts from, bounded by the stock.
 */
public class PropertyBean {
    public long mpId;
    public String name;
    public String picUrl;
    public double price;
    public long stockNum;
    public int num = 1;
}
