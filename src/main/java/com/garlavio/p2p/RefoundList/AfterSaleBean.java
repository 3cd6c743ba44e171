/*
 * Response body of the after-sale list: data holds the total and one page of records, and each
 * record carries its products. AfterSalesProductVOs is also the product type used by the detail
 * bean, where the detail screen reads each product's name and returned count.
 */
package com.garlavio.p2p.RefoundList;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

/**
 * One page of after-sale records (refund, return, exchange) and how many there are in all.
 */
public class AfterSaleBean extends BaseRequestBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int total;
        private List<OrderRefundVOs> orderRefundVOs;

        public int getTotal() {
            return total;
        }

        public List<OrderRefundVOs> getOrderRefundVOs() {
            return orderRefundVOs;
        }
    }

    public static class OrderRefundVOs {
        /** 1 refund of a cancelled order, 2 return, 4 exchange, 5 other (statusDescribe says). */
        public int type;
        private String id;
        private String orderCode;
        /**
         * Held here as a number, while AfterSaleDetailBean carries the apply time as text, so a
         * reader of this bean must format it itself.
         */
        private long applyTime;
        private int returnStatus;
        private int cancelStatus;
        private double actualReturnAmount;
        private String statusDescribe;
        private int productAmount;
        private List<AfterSalesProductVOs> afterSalesProductVOs;

        public String getId() {
            return id;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public long getApplyTime() {
            return applyTime;
        }

        public int getReturnStatus() {
            return returnStatus;
        }

        public int getCancelStatus() {
            return cancelStatus;
        }

        public double getActualReturnAmount() {
            return actualReturnAmount;
        }

        public String getStatusDescribe() {
            return statusDescribe;
        }

        public int getProductAmount() {
            return productAmount;
        }

        public List<AfterSalesProductVOs> getAfterSalesProductVOs() {
            return afterSalesProductVOs;
        }
    }

    public static class AfterSalesProductVOs {
        private String productPicPath;
        private String chineseName;
        /**
         * The count of this product in the after-sale; the detail screen prints it after an x.
         */
        private int returnProductItemNum;
        /**
         * Public while the other fields are private and it has no getter, so it is read as a
         * field.
         */
        public double productPayPrice;

        public String getProductPicPath() {
            return productPicPath;
        }

        public String getChineseName() {
            return chineseName;
        }

        public int getReturnProductItemNum() {
            return returnProductItemNum;
        }
    }
}
