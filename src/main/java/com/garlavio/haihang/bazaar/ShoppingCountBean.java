/*
 * Holds the cart count answer, where data is a plain int that reads 0 when absent.
 */
package com.garlavio.haihang.bazaar;

import com.garlavio.p2p.base.BaseRequestBean;

/**
 * Cart count answer: data is the number of items in the cart.
 */
public class ShoppingCountBean extends BaseRequestBean {
    private int data;

    public int getData() {
        return data;
    }
}
