/*
 * Holds one page of a store's products: DataBean gives totalNum and the page's DataListBean
 * entries with id, name, images, prices and tags. Only availablePrice, originalPrice and
 * promotionList can be changed after reading, so a caller can lay current prices over the listed
 * ones.
 */
package com.garlavio.haihang.bazaar.bean;

import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.commonaalitybean.Promotion;

import java.util.List;

/**
 * Answer of QUERY_SHOP_PR0DUCTLIST: one page of a store's products and how many there are in all.
 */
public class StoreGoodsBean extends BaseRequestBean {
    private DataBean data;

    /**
     * Returns code inherited from BaseRequestBean, which must be visible to subclasses for this to
     * compile.
     */
    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Counts all of the store's products, so it can exceed dataList's size on one page.
         */
        private int totalNum;
        private List<DataListBean> dataList;

        public int getTotalNum() {
            return totalNum;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {
            /**
             * A long here, while the CMS module beans keep mpId as a String, so matching ids
             * across them needs a conversion.
             */
            private long mpId;
            private String mpName;
            private String srcImgUrl;
            private String url60x60;
            private double salePrice;
            private double sourcePrice;
            private double availablePrice;
            private double originalPrice;
            private List<TagListBean> tagList;
            /** Filled from the current prices. */
            public List<Promotion> promotionList;

            public long getMpId() {
                return mpId;
            }

            public String getMpName() {
                return mpName;
            }

            public String getSrcImgUrl() {
                return srcImgUrl;
            }

            public String getUrl60x60() {
                return url60x60;
            }

            public double getSalePrice() {
                return salePrice;
            }

            public double getSourcePrice() {
                return sourcePrice;
            }

            public double getAvailablePrice() {
                return availablePrice;
            }

            /**
             * These two setters replace the listed prices, leaving salePrice and sourcePrice as
             * read.
             */
            public void setAvailablePrice(double availablePrice) {
                this.availablePrice = availablePrice;
            }

            public double getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(double originalPrice) {
                this.originalPrice = originalPrice;
            }

            public List<TagListBean> getTagList() {
                return tagList;
            }

            public static class TagListBean {
            }
        }
    }
}
