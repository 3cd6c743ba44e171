/*
 * Response body of the promotion detail request, handed whole to the view's initPromotionDetail.
 * Each gift detail holds a list of coupons, each with an amount, a theme title and a useLimit.
 */
package com.garlavio.p2p.search.searchresult;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

/**
 * A promotion's description and the coupons it gives away.
 */
public class PromotionDetailBean extends BaseRequestBean {
    public Data data;

    public static class Data {
        public String description;
        public List<PromotionGiftDetail> promotionGiftDetailList;
    }

    public static class PromotionGiftDetail {
        public List<SingleCouponInfoVO> singleCouponInfoList;
    }

    public static class SingleCouponInfoVO {
        public double couponAmount;
        public String themeTitle;
        public double useLimit;
    }
}
