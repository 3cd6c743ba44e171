/*
 * Holds a coupon response with a status code, message, Object error detail and a list of coupon
 * theme entries. Each entry stores amounts as double, counts, limits, flags and times as long, and
 * a String theme id and title.
 */
package com.garlavio.haihang.home.bean;

import java.util.List;

public class BazzarCouponBean {

    public String code;
    public String message;
    public Object errMsg;
    public List<DataBean> data;

    public static class DataBean {

        public long effdateCalcMethod;
        public long drawedCoupons;
        public long merchantId;
        public long themeType;
        public long totalLimit;
        public double couponAmount;
        public double useLimit;
        public long userOverFlg;
        public long individualLimit;
        public long overFlg;
        public Object couponDiscount;
        public long startTime;
        public long effDays;
        public long endTime;
        public String themeTitle;
        public String couponThemeId;
        public long couponDiscountType;
    }
}
