/*
 * Holds a response listing commission rows, one per distributor, each with a level number, id,
 * order count, commission, name and mobile, where counts and amounts are text.
 */
package com.garlavio.haihang.bazaar.bean;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

public class SubShopCommissionBean extends BaseRequestBean {

    private SubShopCommissionData data;

    public SubShopCommissionData getData() {
        return data;
    }

    public void setData(SubShopCommissionData data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so it can only be created through an enclosing
     * SubShopCommissionBean, and the list stays null until set.
     */
    public class SubShopCommissionData {
        private List<SubCommissionList> subCommissionList;

        public void setSubCommissionList(List<SubCommissionList> subCommissionList) {
            this.subCommissionList = subCommissionList;
        }

        public List<SubCommissionList> getSubCommissionList() {
            return subCommissionList;
        }
    }

    /**
     * Row type for the list above, also non-static, so each row needs an enclosing
     * SubShopCommissionBean instance. It has the same name as the row type in
     * SubShopCommissionOrderListBean but different fields, so the two are not interchangeable.
     */
    public class SubCommissionList {
        /**
         * An unset level reads as 0.
         */
        private int level;
        private String distributorId;
        /**
         * The order count is text even though it is a count, so it must be parsed before any
         * arithmetic.
         */
        private String orderCount;
        private String commission;
        private String distributorName;
        private String distributorMobile;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getDistributorId() {
            return distributorId;
        }

        public void setDistributorId(String distributorId) {
            this.distributorId = distributorId;
        }

        public String getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(String orderCount) {
            this.orderCount = orderCount;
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
