/*
 * Plain mutable holder with public fields and no logic; fields left unset keep the Java defaults
 * of 0 and null.
 */
package com.garlavio.p2p.views.basepopupwindow;

/**
 * The product being shared, posted on the EventBus after a share click; shareTypeStr names the
 * share channel.
 */
public class ProductBean {
    public String shareTypeStr;
    public long productId;
    public String name;
    public double price;
    public String categoryName;
}
