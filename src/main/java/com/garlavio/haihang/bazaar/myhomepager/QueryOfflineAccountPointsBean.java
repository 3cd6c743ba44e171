/*
 * Holds the answer for the offline account's points, where the whole payload is one int total
 * score read through getData().getTotalscore().
 */
package com.garlavio.haihang.bazaar.myhomepager;

import com.garlavio.p2p.base.BaseRequestBean;

/**
 * Points of the user's offline (in-store) account.
 */
public class QueryOfflineAccountPointsBean extends BaseRequestBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int totalscore;

        public int getTotalscore() {
            return totalscore;
        }
    }
}
