/*
 * Parsed answer of submitting an order; data.orderCode carries the code of the order created.
 */
package com.garlavio.p2p.check.myorder;

import com.garlavio.p2p.base.BaseRequestBean;

/**
 * Answer of submitting the order being confirmed: the new order's code.
 */
public class SubmitOrderBean extends BaseRequestBean {
    public Data data;

    public static class Data {
        public String orderCode;
    }
}
