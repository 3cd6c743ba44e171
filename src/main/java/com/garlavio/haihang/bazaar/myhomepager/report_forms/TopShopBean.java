/*
 * A response body that lists products for a top-ten report. Every product field in TopShopData is
 * held as a String. ReportTop10Adapter reads these strings to show the image, name, price, stock,
 * monthly sales and page views. It reads mpid to open the detail page when a row is tapped.
 */
package com.garlavio.haihang.bazaar.myhomepager.report_forms;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

//点击率Top10
public class TopShopBean extends BaseRequestBean {

    private List<TopShopData> data;

    public List<TopShopData> getData() {
        return data;
    }

    public void setData(List<TopShopData> data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing TopShopBean.
     */
    public class TopShopData{
        /**
         * ReportTop10Adapter loads the product image from this URL through GlideUtil.
         */
        private String picUrl_115x115;
        private String productName;//产品名称
        /**
         * The figures are kept as text and shown as they are. Blank values display as an empty
         * string after their label.
         */
        private String price;//价格
        private String monthPv;//月浏览量
        private String monthSale;//月销量
        /**
         * ReportTop10Adapter passes this product id to JumpUtils.toProductDetailPage when its row
         * is tapped.
         */
        private String mpid;
        private String stock;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMonthPv() {
            return monthPv;
        }

        public void setMonthPv(String monthPv) {
            this.monthPv = monthPv;
        }

        public String getMonthSale() {
            return monthSale;
        }

        public void setMonthSale(String monthSale) {
            this.monthSale = monthSale;
        }

        public String getMpid() {
            return mpid;
        }

        public void setMpid(String mpid) {
            this.mpid = mpid;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public void setPicUrl_115x115(String picUrl_115x115) {
            this.picUrl_115x115 = picUrl_115x115;
        }

        public String getPicUrl_115x115() {
            return picUrl_115x115;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductName() {
            return productName;
        }
    }
}
