/*
 * Holds a price payload: Data wraps a list of CurrentPrice entries and one long timestamp for the
 * whole list. Each entry holds the prices, promotion and forecast windows, stock figures and int
 * flags of one item.
 */
package com.garlavio.p2p.productdetail.productdetail.bean;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

public class CurrentProductCostBean extends BaseRequestBean {
    public Data data;

    public static class Data {
        public List<CurrentPrice> plist;
        public long timestamp;
    }

    public static class CurrentPrice {
        public int lackOfStock;
        public double price;
        public double marketPrice;
        public double originalPrice;
        /**
         * Promotion and forecast window bounds are all long values, separate from the double price
         * fields.
         */
        public long promotionEndTime;
        public long promotionStartTime;
        public double promotionPrice;
        public int isSeckill;
        public int isForcast;
        public long forcastPromotionStartTime;
        public long forcastPromotionEndTime;
        public long forcastPromotionId;
        public int forcastPromotionType;
        public double forcastPromotionPrice;
        public double forcastPreferentialPrice;
        public long stockNum;
        public double availablePrice;
        public int individualLimitNum;
        /**
         * mpId is the only field in an entry that ties it to an item.
         */
        public long mpId;


    }
}
