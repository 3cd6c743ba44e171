/*
 * Holds the rows of the product page's recommendation list, filled through setters and read
 * directly by ProductFragment's RecommendAdapter.
 */
package com.garlavio.p2p.productdetail.productdetail.bean;

import com.garlavio.p2p.PromotionInfo;

import java.util.List;

/**
 * The products the product page recommends, as its recommendation list shows them.
 */
public class RecommendAdapterBean {
    /**
     * A null or empty list makes guessYouLike hide both the title and the list.
     */
    public List<RecommendData> datas;

    public void setDatas(List<RecommendData> datas) {
        this.datas = datas;
    }

    /**
     * The row shows promotionPrice when it is above zero and otherwise produtPrice: promotionPrice
     * 0 with produtPrice 59.0 shows 59.0, while 45.0 with 59.0 shows 45.0.
     */
    public static class RecommendData {
        /**
         * Turned into a string with d.mpId + "" when the row opens that product's page.
         */
        public long mpId;
        public String produtImgUrl;
        public String produtName;
        public int produtSales;
        public double produtPrice;
        public double promotionPrice;
        /**
         * This is com.garlavio.p2p.PromotionInfo, not the class nested in PromotionBean.
         */
        public List<PromotionInfo> promotionInfo;

        public void setMpId(long mpId) {
            this.mpId = mpId;
        }

        public void setProdutImgUrl(String produtImgUrl) {
            this.produtImgUrl = produtImgUrl;
        }

        public void setProdutName(String produtName) {
            this.produtName = produtName;
        }

        public void setProdutSales(int produtSales) {
            this.produtSales = produtSales;
        }

        public void setProdutPrice(double produtPrice) {
            this.produtPrice = produtPrice;
        }

        public void setPromotionPrice(double promotionPrice) {
            this.promotionPrice = promotionPrice;
        }

        public void setPromotionInfo(List<PromotionInfo> promotionInfo) {
            this.promotionInfo = promotionInfo;
        }
    }
}
