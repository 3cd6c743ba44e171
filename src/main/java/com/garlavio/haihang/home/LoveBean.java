/*
 * Response bean holding a list of products, each carrying prices, stock, sales volume, image URLs
 * and promotion details. It is the result type of the hot-product request in the home presenter.
 * Promotion data nests two levels deep: each product has promotion info entries, and each of those
 * holds a list of individual promotions.
 */
package com.garlavio.haihang.home;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

public class LoveBean extends BaseRequestBean {

    /**
     * The product entries of the response, in the order the response lists them.
     */
    public List<ProductBean> data;

    public static class ProductBean {
        public String mpsId;
        public String productId;
        public String categoryId;
        public String categoryTreeNodeId;
        public String merchantId;
        public String code;
        public String name;
        public String subTitle;
        public String url100x100;
        public String url120x120;
        public String url160x160;
        public String url220x220;
        public String url300x300;
        public String url400x400;
        public String tax;
        public String price;
        public String marketPrice;
        public String promotionId;
        public String promotionPrice;
        public long stockNum;
        public String mpId;
        public String merchantSeriesId;
        public String promotionType;
        public long mpSalesVolume;
        public String brandIds;
        public String type;
        public int lackOfStock;
        public int freightAttribute;
        public String brandName;
        public String promotionIconUrl;
        public String picUrl;
        public int merchantType;
        public String merchantName;
        public int showType;
        public List<String> tagList;
        public List<String> promotionIconList;
        public List<String> promotionIconUrls;
        /**
         * One entry per promotion info block. Each block carries an icon and its own list of
         * promotions.
         */
        public List<promotionInfoes> promotionInfo;

    }

    /**
     * A single promotion. Its type is numeric here, while ProductBean.promotionType is text.
     */
    public static class promotions {

        public String id;
        public String url;
        public String description;
        public String promotionId;
        public int promotionType;
        public String iconUrl;

    }

    /**
     * Groups a product id, an icon text and an icon URL with the promotions that apply.
     */
    public static class promotionInfoes {

        public String mpId;
        public String iconText;
        public String iconUrl;
        public List<promotions> promotions;
    }
}
