/*
 * Holds the decoded promotion answer: one PromotionInfo per product asked for, each with its
 * promotions.
 */
package com.garlavio.p2p.productdetail.productdetail.bean;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

/**
 * The promotions a product takes part in (PRODUCT_PROMOTION), one PromotionInfo per product asked for.
 */
public class PromotionBean extends BaseRequestBean {
    public Data data;

    public static class Data {
        /**
         * ProductPresenterImpl asks for a single mpId and so reads only the first entry, and only
         * when the list is non-empty.
         */
        public List<PromotionInfo> promotionInfo;

        public static class PromotionInfo {
            /**
             * Kept as a String here, while RecommendAdapterBean keeps mpId as a long.
             */
            public String mpId;
            public List<Promotions> promotions;

            public static class Promotions {
                public String promotionId;
                public String iconUrl;
                public String description;
                public int contentType;
                public boolean canJump;

                public boolean isCanJump() {
                    return canJump;
                }
            }
        }
    }
}
