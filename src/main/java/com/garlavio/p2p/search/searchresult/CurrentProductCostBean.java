/*
 * Response shape that carries, under data.plist, each product's current price, presale and market
 * price, flash-sale flag and stock figures.
 */
package com.garlavio.p2p.search.searchresult;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

public class CurrentProductCostBean extends BaseRequestBean {

    public Data data;

    public static class Data {
        public List<CurrentPrice> plist;
    }

    public static class CurrentPrice {
        public long mpId;
        public double price;
        public double promotionPrice;//预售活动价
        public double marketPrice;//零售售价

        public int isSeckill; // 是否是秒杀商品 1：是 0：否

        public long stockNum; //商品的库存量
        public int lackOfStock; // (0:有库存   1:无库存)
    }
}
