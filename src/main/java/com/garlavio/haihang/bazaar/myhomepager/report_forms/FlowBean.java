/*
 * Holds one statistics response: FlowBean wraps a FlowData, which groups eight Flow metrics, and
 * each Flow carries four period values as strings: today, yesterday, week and month. FlowData and
 * Flow are inner, non-static classes, so each instance must be created through an existing
 * FlowBean, as in bean.new FlowData(). FlowStatisticsFragment builds such a bean with every metric
 * set to an empty Flow before real data arrives, and it reads the month value of the two
 * sale-amount metrics directly.
 */
package com.garlavio.haihang.bazaar.myhomepager.report_forms;

import com.garlavio.p2p.base.BaseRequestBean;

public class FlowBean extends BaseRequestBean {
    /**
     * Stays null until setData is called; callers reading through it must check for null.
     */
    private FlowData data;

    public FlowData getData() {
        return data;
    }

    public void setData(FlowData data) {
        this.data = data;
    }

    /**
     * Because this class is not static, it can only be constructed through an enclosing FlowBean
     * instance. Any of the eight Flow fields is null unless it is set, which is why the fragment
     * checks each step of the getter chain.
     */
    public class FlowData {

        private Flow rewardSaleAmount;//已提现
        private Flow noRewardSaleAmount;//待提现
        private Flow totalSaleAmount;
        private Flow sale;
        private Flow pv;
        private Flow share;//总分享
        private Flow uv;
        private Flow vip;//总获客

        public Flow getRewardSaleAmount() {
            return rewardSaleAmount;
        }

        public void setRewardSaleAmount(Flow rewardSaleAmount) {
            this.rewardSaleAmount = rewardSaleAmount;
        }

        public Flow getNoRewardSaleAmount() {
            return noRewardSaleAmount;
        }

        public void setNoRewardSaleAmount(Flow noRewardSaleAmount) {
            this.noRewardSaleAmount = noRewardSaleAmount;
        }

        public Flow getTotalSaleAmount() {
            return totalSaleAmount;
        }

        public void setTotalSaleAmount(Flow totalSaleAmount) {
            this.totalSaleAmount = totalSaleAmount;
        }

        public Flow getSale() {
            return sale;
        }

        public void setSale(Flow sale) {
            this.sale = sale;
        }

        public Flow getPv() {
            return pv;
        }

        public void setPv(Flow pv) {
            this.pv = pv;
        }

        public Flow getShare() {
            return share;
        }

        public void setShare(Flow share) {
            this.share = share;
        }

        public Flow getUv() {
            return uv;
        }

        public void setUv(Flow uv) {
            this.uv = uv;
        }

        public Flow getVip() {
            return vip;
        }

        public void setVip(Flow vip) {
            this.vip = vip;
        }
    }

    /**
     * Also a non-static inner class. Its values are kept as text and passed on unchanged, so no
     * number formatting happens here.
     */
    public class Flow {
        private String week;
        private String month;
        private String today;
        private String yesterday;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getToday() {
            return today;
        }

        public void setToday(String today) {
            this.today = today;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public String getYesterday() {
            return yesterday;
        }

        public void setYesterday(String yesterday) {
            this.yesterday = yesterday;
        }
    }
}
