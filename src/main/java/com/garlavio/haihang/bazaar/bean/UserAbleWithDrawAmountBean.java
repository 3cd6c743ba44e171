/*
 * Wraps a response whose data payload carries one value, the usable withdraw amount, kept as text.
 */
package com.garlavio.haihang.bazaar.bean;

import com.garlavio.p2p.base.BaseRequestBean;

public class UserAbleWithDrawAmountBean extends BaseRequestBean {

    private UsableWithdrawAmountData data;

    public UsableWithdrawAmountData getData() {
        return data;
    }

    public void setData(UsableWithdrawAmountData data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so it needs an enclosing UserAbleWithDrawAmountBean, and its amount
     * is null until set.
     */
    public class UsableWithdrawAmountData {
        private String usableWithdrawAmount;

        public String getUsableWithdrawAmount() {
            return usableWithdrawAmount;
        }

        public void setUsableWithdrawAmount(String usableWithdrawAmount) {
            this.usableWithdrawAmount = usableWithdrawAmount;
        }
    }
}
