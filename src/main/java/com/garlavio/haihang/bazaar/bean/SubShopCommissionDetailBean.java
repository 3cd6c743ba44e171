/*
 * Holds the detail response for a single distributor, a data payload with level, id, order count,
 * order amount, commission, name and mobile behind plain getters and setters. It carries the same
 * values as a SubShopCommissionBean row, plus orderAmount.
 */
package com.garlavio.haihang.bazaar.bean;

import com.garlavio.p2p.base.BaseRequestBean;

public class SubShopCommissionDetailBean extends BaseRequestBean {

    private SubShopCommissionDetailData data;

    public SubShopCommissionDetailData getData() {
        return data;
    }

    public void setData(SubShopCommissionDetailData data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so creating it needs an enclosing SubShopCommissionDetailBean
     * instance, and getData returns null until setData is called.
     */
    public class SubShopCommissionDetailData {
        /**
         * level is an int, so it reads as 0 when never set.
         */
        private int level;
        private String distributorId;
        /**
         * Count, amount and commission are strings, so a missing value is null rather than "0",
         * and callers must parse the numbers themselves.
         */
        private String orderCount;
        private String orderAmount;
        private String commission;
        private String distributorName;
        private String distributorMobile;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(String orderCount) {
            this.orderCount = orderCount;
        }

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

        public void setDistributorName(String distributorName) {
            this.distributorName = distributorName;
        }

        public String getDistributorName() {
            return distributorName;
        }

        public void setDistributorMobile(String distributorMobile) {
            this.distributorMobile = distributorMobile;
        }

        public String getDistributorMobile() {
            return distributorMobile;
        }
    }
}
