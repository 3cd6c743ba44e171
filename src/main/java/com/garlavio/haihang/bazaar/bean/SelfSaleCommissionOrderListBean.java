/*
 * Models an order list response whose data payload holds two lists, orderList and
 * subCommissionOrderList, of the same row type. Each row carries a distributor id, an order code,
 * a creation time as text, an int order type, and amount and commission as text.
 * ReconSelfSaleCommissionBean reuses the same row type, so a change to its fields affects both
 * responses.
 */
package com.garlavio.haihang.bazaar.bean;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

public class SelfSaleCommissionOrderListBean extends BaseRequestBean {

    private SelfSaleCommissionOrderData data;

    public SelfSaleCommissionOrderData getData() {
        return data;
    }

    public void setData(SelfSaleCommissionOrderData data) {
        this.data = data;
    }

    /**
     * Both lists share the OrderList row type, so code that handles a row works for either list,
     * and either list stays null until its setter is called.
     */
    public class SelfSaleCommissionOrderData {

        private List<OrderList> orderList;
        private List<OrderList> subCommissionOrderList;

        public void setOrderList(List<OrderList> orderList) {
            this.orderList = orderList;
        }

        public List<OrderList> getOrderList() {
            return orderList;
        }

        public List<OrderList> getSubCommissionOrderList() {
            return subCommissionOrderList;
        }

        public void setSubCommissionOrderList(List<OrderList> subCommissionOrderList) {
            this.subCommissionOrderList = subCommissionOrderList;
        }
    }

    /**
     * Non-static inner class, so each row needs an enclosing SelfSaleCommissionOrderListBean
     * instance, including the rows stored by ReconSelfSaleCommissionBean.
     */
    public class OrderList {
        private String distributorId;
        private String orderCode;
        /**
         * The creation time is kept as the text received, and nothing here parses it into a date.
         */
        private String orderCreateTimeStr;
        /**
         * Order type is a raw int code with no meanings defined here, and an unset value reads as
         * 0.
         */
        private int orderType;
        private String orderAmount;
        private String orderCommission;

        public String getDistributorId() {
            return distributorId;
        }

        public void setDistributorId(String distributorId) {
            this.distributorId = distributorId;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCreateTimeStr(String orderCreateTimeStr) {
            this.orderCreateTimeStr = orderCreateTimeStr;
        }

        public String getOrderCreateTimeStr() {
            return orderCreateTimeStr;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public int getOrderType() {
            return orderType;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
        }

        public String getOrderCommission() {
            return orderCommission;
        }

        public void setOrderCommission(String orderCommission) {
            this.orderCommission = orderCommission;
        }
    }
}
