/*
 * Holds an income summary: the inherited base response fields plus IncomeSummaryData. That data
 * splits commission into self and sub commission, each as not-paid predicted, paid predicted and
 * settled, alongside totalIncome and withdrawAmount. Amounts are BigDecimal, so decimals such as
 * 50.50 are kept exactly instead of being approximated as binary doubles.
 */
package com.garlavio.haihang.bazaar.bean;

import com.garlavio.p2p.base.BaseRequestBean;

import java.math.BigDecimal;

public class IncomeSummaryBean extends BaseRequestBean {


    /**
     * data : {"notPaidPredictSubCommission":"50.50",
     * "paidPredictSubCommission":"100.50","settledSubCommission":"122",
     * "totalIncome":"123","settledSelfCommission":"61","notPaidPredictSelfCommission":"50.00",
     * "paidPredictSelfCommission":"100.50"}
     */

    private IncomeSummaryData data;

    public IncomeSummaryData getData() {
        return data;
    }

    public void setData(IncomeSummaryData data) {
        this.data = data;
    }

    public class IncomeSummaryData {

        /**
         * BigDecimal keeps the scale of its input: "50.50" has scale 2 and "122" has scale 0. As a
         * result, equals treats 50.5 and 50.50 as different while compareTo returns 0.
         */
        private BigDecimal notPaidPredictSubCommission;
        private BigDecimal settledSubCommission;
        private BigDecimal paidPredictSelfCommission;
        private BigDecimal paidPredictSubCommission;
        /**
         * totalIncome is stored as given; no code here sums the commission fields into it.
         */
        private BigDecimal totalIncome;
        private BigDecimal settledSelfCommission;
        private BigDecimal notPaidPredictSelfCommission;
        /**
         * withdrawAmount is absent from the sample above. Like every field here it stays null
         * until set, so arithmetic on it needs a null check.
         */
        private BigDecimal withdrawAmount;

        /**
         * Getters return the stored BigDecimal itself; since BigDecimal is immutable, callers
         * cannot change the summary through it.
         */
        public BigDecimal getNotPaidPredictSubCommission() {
            return notPaidPredictSubCommission;
        }

        public BigDecimal getSettledSubCommission() {
            return settledSubCommission;
        }

        public void setSettledSubCommission(BigDecimal settledSubCommission) {
            this.settledSubCommission = settledSubCommission;
        }

        public void setNotPaidPredictSubCommission(
                BigDecimal notPaidPredictSubCommission) {
            this.notPaidPredictSubCommission = notPaidPredictSubCommission;
        }

        public BigDecimal getTotalIncome() {
            return totalIncome;
        }

        public void setTotalIncome(BigDecimal totalIncome) {
            this.totalIncome = totalIncome;
        }

        public BigDecimal getSettledSelfCommission() {
            return settledSelfCommission;
        }

        public void setSettledSelfCommission(BigDecimal settledSelfCommission) {
            this.settledSelfCommission = settledSelfCommission;
        }

        public BigDecimal getPaidPredictSelfCommission() {
            return paidPredictSelfCommission;
        }

        public void setPaidPredictSelfCommission(
                BigDecimal paidPredictSelfCommission) {
            this.paidPredictSelfCommission = paidPredictSelfCommission;
        }

        public BigDecimal getPaidPredictSubCommission() {
            return paidPredictSubCommission;
        }

        public void setPaidPredictSubCommission(
                BigDecimal paidPredictSubCommission) {
            this.paidPredictSubCommission = paidPredictSubCommission;
        }

        public BigDecimal getNotPaidPredictSelfCommission() {
            return notPaidPredictSelfCommission;
        }

        public void setNotPaidPredictSelfCommission(
                BigDecimal notPaidPredictSelfCommission) {
            this.notPaidPredictSelfCommission = notPaidPredictSelfCommission;
        }

        public BigDecimal getWithdrawAmount() {
            return withdrawAmount;
        }

        public void setWithdrawAmount(BigDecimal withdrawAmount) {
            this.withdrawAmount = withdrawAmount;
        }
    }
}
