/*
 * Response body read by CouponActivity: data holds the three lists, and any of them may be null,
 * which the screen shows as an empty tab. Usable coupons arrive as CanUseCouponListBean, a
 * separate shape that CouponActivity turns into Coupon through a JSON round trip before showing
 * them.
 */
package com.garlavio.p2p.check.coupon;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

/**
 * The user's coupons (COUPON_LIST): those that can be used, those used and those expired.
 */
public class CouponBean extends BaseRequestBean {
    public DataBean data;

    public static class DataBean {
        public List<CanUseCouponListBean> canUseCouponList;
        public List<Coupon> usedCouponList;
        public List<Coupon> expiredCouponList;

        /** A coupon that can be used; the fields the coupon rows (Coupon) read of it. */
        public static class CanUseCouponListBean {
            public long couponId;
            public String couponCode;
            public String themeTitle;
            public String themeDesc;
            public String couponValue;
            public String moneyRule;
            public long startTime;
            public long endTime;
        }
    }
}
