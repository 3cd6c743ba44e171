/*
 * Wraps a commission response whose data payload carries two text values, the commission and the
 * order amount.
 */
package com.garlavio.haihang.bazaar.bean;

import com.garlavio.p2p.base.BaseRequestBean;

public class SelfSaleCommissionBean extends BaseRequestBean {

    private SelfSaleCommissionData data;

    public SelfSaleCommissionData getData() {
        return data;
    }

    public void setData(SelfSaleCommissionData data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so creating one needs an enclosing SelfSaleCommissionBean, and unset
     * values read as null rather than zero.
     */
    public class SelfSaleCommissionData {
        private String commission;
        private String orderAmount;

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
    }
}
