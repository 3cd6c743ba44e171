/*
 * Models a paged product recommendation response: Data carries the current page, the page size,
 * the total and the product list shown by RecommendAdapter.
 */
package com.garlavio.haihang.home;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

public class ShopRecommendBean extends BaseRequestBean {
    public Data data;

    public static class Data {
        public int currentPage;
        public List<ProductBean> data;
        public int pageSize;
        public int total;
    }

    /**
     * Prices and counts are kept as strings, except mpSalesVolume. RecommendAdapter shows
     * promotionPrice when it has any text and price otherwise.
     */
    public static class ProductBean {
        public String brandIds;
        public String brandName;
        public String categoryId;
        public String categoryTreeNodeId;
        public String code;
        public String freightAttribute;
        public String lackOfStock;
        public String merchantId;
        public String merchantName;
        public String merchantSeriesId;
        public String merchantType;
        public String mpId;
        public String mpsId;
        public String name;
        public String picUrl;
        public String price;
        public String productId;
        public String promotionIconUrl;
        public String promotionId;
        public String promotionPrice;
        public String promotionType;
        public String showType;
        public String stockNum;
        public String subTitle;
        public String tax;
        public String type;
        public List<String> tagList;
        public List<ShopRecommendBean.promotionInfoes> promotionInfo;
        public List<String> promotionIconUrls;
        /**
         * Filled by RecommendAdapter on every bind, from promotionIconUrls followed by the icons
         * of the first promotionInfo entry's promotions, replacing whatever it held.
         */
        public List<String> promotionIconList;
        public long mpSalesVolume;
    }

    /**
     * RecommendAdapter reads only the first entry of promotionInfo, and from it only the iconUrl
     * of each promotion.
     */
    public static class promotionInfoes {
        public String iconText;
        public String iconUrl;
        public String mpId;
        public List<promotions> promotions;
    }

    public static class promotions {
        public String description;
        public String iconUrl;
        public String id;
        public String promotionId;
        public int promotionType;
        public String url;
    }
}
