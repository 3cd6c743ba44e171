/*
 * Response body whose data holds one integer count per order state, each exposed by a getter.
 */
package com.garlavio.p2p;

import com.garlavio.p2p.base.BaseRequestBean;

/**
 * The user's order counts by state (ORDER_SUMMARY): the badges of the my page.
 */
public class SummaryBean extends BaseRequestBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Each count stays 0 unless the parsed answer sets it.
         */
        private int unPay;
        private int unDelivery;
        private int unReceive;
        private int unEvaluate;
        private int isAfter;

        public int getUnPay() {
            return unPay;
        }

        public int getUnDelivery() {
            return unDelivery;
        }

        public int getUnReceive() {
            return unReceive;
        }

        public int getUnEvaluate() {
            return unEvaluate;
        }

        public int getIsAfter() {
            return isAfter;
        }
    }
}
