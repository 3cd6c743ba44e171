/*
 * Plain holder that the old home ranking list reads field by field; the nested Data holds the
 * product list.
 */
package com.garlavio.haihang.home;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

/**
 * Product search answer (GET_SEARCH_LIST) as the old home page's ranking list reads it.
 */
public class ResultBean extends BaseRequestBean {
    public Data data;

    public static class Data {
        public List<ProductBean> productList;
    }

    public static class ProductBean {
        public String mpId;
        public String name;
        public String picUrl;
        /**
         * Prices are kept as the strings sent by the server, so readers must convert them before
         * any arithmetic.
         */
        public String price;
        public String marketPrice;
        public String promotionPrice;
    }
}
