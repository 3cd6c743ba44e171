/*
 * Models a price and stock response: data.plist holds one Price per product, keyed by mpId, with
 * its prices, stock, sale volume, promotion icons and its seckill, presale and purchase-limit
 * values.
 */
package com.garlavio.p2p.commonaalitybean;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

public class StockPriceBean extends BaseRequestBean {
    public Data data;

    public static class Data {
        public List<Price> plist;
    }

    public static class Price {
        public String mpId;
        public String promotionPrice; //促销价
        /**
         * Counts are held as long, and all prices except promotionPrice are held as double.
         */
        public long stockNum;
        public double availablePrice;
        public long volume4sale;
        public double originalPrice;
        public double price;
        public List<Promotion> promotionIcon;//标签图

        public double marketPrice; //市场价
        public int isSeckill; //1秒杀
        public int isPresell; //是否预售商品


        /**
         * 限购数量
         */
        public int totalLimitNum;


        /**
         * 已预定
         */
        public int presellBookedNum;
    }

}
