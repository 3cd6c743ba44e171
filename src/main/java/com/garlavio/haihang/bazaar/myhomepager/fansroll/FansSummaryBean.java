/*
 * Holds the seller's two counters, fans and customers, read through getData(). Both are plain
 * ints, so only getData() itself can be null.
 */
package com.garlavio.haihang.bazaar.myhomepager.fansroll;

import com.garlavio.p2p.base.BaseRequestBean;

/**
 * How many fans and customers the seller has (FANS_SUMMARY).
 */
public class FansSummaryBean extends BaseRequestBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int fansCount;
        private int customerCount;

        public int getFansCount() {
            return fansCount;
        }

        public int getCustomerCount() {
            return customerCount;
        }
    }
}
