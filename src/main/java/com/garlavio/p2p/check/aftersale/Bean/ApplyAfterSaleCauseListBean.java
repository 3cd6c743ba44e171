/*
 * Each reason pairs a numeric key with its shown text. The after-sale screen displays value and
 * sends both, as causeKey and causeValue.
 */
package com.garlavio.p2p.check.aftersale.Bean;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

/**
 * The reasons a user may give for cancelling an order or asking for after-sale service.
 */
public class ApplyAfterSaleCauseListBean extends BaseRequestBean {
    public Data data;

    public static class Data {
        /**
         * Null when the answer contains no reasons.
         */
        public List<OrderAfterSalesCauseVOs> orderAfterSalesCauseVOs;
    }

    public static class OrderAfterSalesCauseVOs {
        private int key;
        private String value;

        public int getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
