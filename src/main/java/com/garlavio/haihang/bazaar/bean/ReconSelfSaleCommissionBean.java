/*
 * Holds a commission summary response for one distributor, with totals and the individual orders
 * in a data payload that is read and written through plain getters and setters with no checks or
 * conversion.
 */
package com.garlavio.haihang.bazaar.bean;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

public class ReconSelfSaleCommissionBean extends BaseRequestBean {

    private ReconSelfCommissionData data;

    public ReconSelfCommissionData getData() {
        return data;
    }

    public void setData(ReconSelfCommissionData data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so an instance can only be created through an enclosing
     * ReconSelfSaleCommissionBean, as in outer.new ReconSelfCommissionData().
     */
    public class ReconSelfCommissionData {
        private String distributorId;
        /**
         * Amount, commission and count are kept as text rather than numbers, so callers must parse
         * them, and unset fields stay null.
         */
        private String orderAmount;
        private String commission;
        private String orderCount;

        /**
         * Reuses the row type of SelfSaleCommissionOrderListBean, which is also a non-static inner
         * class, so each element needs an enclosing SelfSaleCommissionOrderListBean instance.
         */
        private List<SelfSaleCommissionOrderListBean.OrderList> orderList;

        public String getDistributorId() {
            return distributorId;
        }

        public void setDistributorId(String distributorId) {
            this.distributorId = distributorId;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public String getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(String orderCount) {
            this.orderCount = orderCount;
        }

        public void setOrderList(List<SelfSaleCommissionOrderListBean.OrderList> orderList) {
            this.orderList = orderList;
        }

        public List<SelfSaleCommissionOrderListBean.OrderList> getOrderList() {
            return orderList;
        }
    }
}
