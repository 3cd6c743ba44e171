/*
 * Holds a response with one list of order rows under subCommissionOrderList. Each row carries a
 * distributor id, order code, creation time text, int order type, and amount and commission as
 * text. The row type has the same fields as SelfSaleCommissionOrderListBean.OrderList but is a
 * separate class, so rows of one type cannot be placed in lists of the other.
 */
package com.garlavio.haihang.bazaar.bean;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

public class SubShopCommissionOrderListBean extends BaseRequestBean {

    private SubShopCommissionOrderData data;

    public SubShopCommissionOrderData getData() {
        return data;
    }

    public void setData(SubShopCommissionOrderData data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so creating it needs an enclosing SubShopCommissionOrderListBean,
     * and the list stays null until set.
     */
    public class SubShopCommissionOrderData {

        private List<SubCommissionList> subCommissionOrderList;

        public List<SubCommissionList> getSubCommissionOrderList() {
            return subCommissionOrderList;
        }

        public void setSubCommissionOrderList(List<SubCommissionList> subCommissionOrderList) {
            this.subCommissionOrderList = subCommissionOrderList;
        }
    }

    /**
     * Rows are non-static inner instances too, so each needs an enclosing
     * SubShopCommissionOrderListBean.
     */
    public class SubCommissionList {
        private String distributorId;
        private String orderCode;
        /**
         * The creation time stays as the text received, and nothing here parses it.
         */
        private String orderCreateTimeStr;
        /**
         * orderType is a raw int code, and an unset value reads as 0.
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
