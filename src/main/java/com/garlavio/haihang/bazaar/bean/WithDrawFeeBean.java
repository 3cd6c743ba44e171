/*
 * Wraps a withdraw fee response whose data payload carries three text values: the donation tax,
 * the withdraw fee and the actual withdraw amount.
 */
package com.garlavio.haihang.bazaar.bean;

import com.garlavio.p2p.base.BaseRequestBean;

public class WithDrawFeeBean extends BaseRequestBean {

    private WithdrawFeeData data;

    public WithdrawFeeData getData() {
        return data;
    }

    public void setData(WithdrawFeeData data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so it needs an enclosing WithDrawFeeBean. The three values are
     * stored as received, and nothing here checks that they add up or derives one from the others.
     */
    public class WithdrawFeeData {
        private String donationTax;
        private String withdrawFee;
        private String actualWithdrawAmount;

        public String getDonationTax() {
            return donationTax;
        }

        public void setDonationTax(String donationTax) {
            this.donationTax = donationTax;
        }

        public String getWithdrawFee() {
            return withdrawFee;
        }

        public void setWithdrawFee(String withdrawFee) {
            this.withdrawFee = withdrawFee;
        }

        public String getActualWithdrawAmount() {
            return actualWithdrawAmount;
        }

        public void setActualWithdrawAmount(String actualWithdrawAmount) {
            this.actualWithdrawAmount = actualWithdrawAmount;
        }
    }
}
