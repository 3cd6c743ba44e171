/*
 * Serves as a tab for both order status lists and package lists, so each screen fills only its own
 * fields.
 */
package com.garlavio.p2p.check.orderlist;

import java.io.Serializable;

/**
 * A tab of the order lists (its status) or of the logistics screen (a package of an order).
 */
public class OrderTabBean implements Serializable {
    public int orderStatus;
    public String orderStatusName;
    public String orderCode;
    public String packageCode;
}
