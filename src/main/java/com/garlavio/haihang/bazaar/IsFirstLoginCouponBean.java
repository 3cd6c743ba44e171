/*
 * Holds the first-login coupon answer, a Data wrapper around one resultCode.
 */
package com.garlavio.haihang.bazaar;

import com.garlavio.p2p.base.BaseRequestBean;

/**
 * First-login coupon answer: a resultCode above 0 means coupons were issued.
 */
public class IsFirstLoginCouponBean extends BaseRequestBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * A primitive int, so an absent resultCode reads as 0.
         */
        private int resultCode;

        public int getResultCode() {
            return resultCode;
        }
    }
}
