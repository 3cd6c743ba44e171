/*
 * Holds a withdraw history response whose data payload keeps a list of records. Each record has an
 * apply time, donation tax, withdraw fee and actual withdraw amount, all as text, which are the
 * same values as WithDrawFeeBean's payload plus the apply time.
 */
package com.garlavio.haihang.bazaar.bean;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

public class WithDrawRecordBean extends BaseRequestBean {

    private WithDrawRecordData data;

    public WithDrawRecordData getData() {
        return data;
    }

    public void setData(WithDrawRecordData data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so it needs an enclosing WithDrawRecordBean, and recordList stays
     * null until set, which is not the same as an empty list.
     */
    public class WithDrawRecordData {

        private List<WithdrawRecordList> recordList;

        public List<WithdrawRecordList> getRecordList() {
            return recordList;
        }

        public void setRecordList(List<WithdrawRecordList> recordList) {
            this.recordList = recordList;
        }
    }

    /**
     * Record rows are non-static inner instances too, so each needs an enclosing
     * WithDrawRecordBean.
     */
    public class WithdrawRecordList {
        /**
         * The apply time is kept as the text received, and nothing here parses it into a date.
         */
        private String applyTimeStr;
        private String donationTax;
        private String withdrawFee;
        private String actualWithdrawAmount;

        public String getDonationTax() {
            return donationTax;
        }

        public void setDonationTax(String donationTax) {
            this.donationTax = donationTax;
        }

        public String getApplyTimeStr() {
            return applyTimeStr;
        }

        public void setApplyTimeStr(String applyTimeStr) {
            this.applyTimeStr = applyTimeStr;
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
