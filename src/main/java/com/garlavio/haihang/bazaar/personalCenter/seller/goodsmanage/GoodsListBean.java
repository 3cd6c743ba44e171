/*
 * Response model for goods-list requests: a base request result with a Data payload of product
 * rows and filter facets (attributes, first-level categories, sort options and brands).
 * GoodsAdapter casts each list entry to Data.ProductList and reads its display fields. It also
 * rewrites isRecommend in place as recommend and cancel requests succeed, so the bean also holds
 * the row's view state.
 */
package com.garlavio.haihang.bazaar.personalCenter.seller.goodsmanage;

import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.search.searchresult.popupwindow.ResultBean;

import java.util.List;

/**
 * @description 商品列表bean.
 */
public class GoodsListBean extends BaseRequestBean {

    public Data data;

    public static class Data {
        /**
         * productList and data have the same element type; which one is filled depends on the
         * endpoint's response.
         */
        public List<Data.ProductList> productList;
        public List<Data.ProductList> data;
        public int sortBy;
        /**
         * Kept as a string, so callers must parse it before doing any arithmetic.
         */
        public String totalCount;
        public List<ResultBean.AttributeResult> attributeResult;//属性结果集

        public List<CategoryTreeResult> navCategoryTreeResult;// 一级分类列表
        public List<SortByList> sortByList; // 排序列表
        public List<Brands> brandResult; // 品牌


        /**
         * One product row. mpId identifies the row for the recommend, cancel and detail calls.
         */
        public static class ProductList {
            public String productId;
            /**
             * An empty or null value makes the adapter show only price, without a struck-through
             * original.
             */
            public String promotionPrice;
            public String price;
            public String companyId;
            public String code;
            public String brandId;
            public String name;
            public String picUrl;
            public String brandName;
            public int volume4sale;
            public String subTitle;
            public String saleIconUrl;
            public String merchantId;
            public String merchantName;
            public String merchantType;
            /**
             * Shown verbatim after a stock label.
             */
            public String stockNum;
            public String standard;
            /**
             * Numeric share shown by the adapter after the harvest label.
             */
            public double rake;
            public int saleType;
            public String mpId;
            public int type;
            /**
             * The adapter reads and writes this field: 0 shows the recommend action and 1 the
             * cancel action.
             */
            public int isRecommend;

            /**
             * Separate field with a lower-case r; the adapter never reads it.
             */
            public int isrecommend;

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public void setMpId(String mpId) {
                this.mpId = mpId;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setVolume4sale(int volume4sale) {
                this.volume4sale = volume4sale;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public void setRake(double rake) {
                this.rake = rake;
            }

            public void setIsRecommend(int isRecommend) {
                this.isRecommend = isRecommend;
            }

            public void setIsrecommend(int isrecommend) {
                this.isrecommend = isrecommend;
            }
        }

        public static class CategoryTreeResult {
            public int count;
            public String name;
            public String id;
            public List<Children> children;

            public static class Children {
                public String id;
                public String name;
                public int count;
            }
        }

        public static class SortByList {
            public String sortTypeCode;
            public String sortTypeDesc;
        }

        public static class Brands {
            public String name;
            public String id;
        }
    }
}
