/*
 * Response body carrying a list of coupons under data, along with the base response fields.
 */
package com.garlavio.p2p.check.coupon;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

/**
 * 去使用
 */

public class UseCouponBean extends BaseRequestBean {
    public DataBean data;

    public static class DataBean {
        public List<Coupon> coupons;
    }
}
