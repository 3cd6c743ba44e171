/*
 * Response model for an account summary. It extends BaseRequestBean and wraps a single nested Data
 * object that holds the balance, frozen amount, expiring amount, points, usable coupon count and
 * income, each read and written through plain getters and setters.
 */
package com.garlavio.haihang.bazaar.myhomepager;

import com.garlavio.p2p.base.BaseRequestBean;

public class MyAccountSummaryBean extends BaseRequestBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so every Data instance keeps a reference to an enclosing
     * MyAccountSummaryBean and cannot be created without one.
     */
    public class Data {

        private int amountBalance;

        private int amountFreezed;

        /**
         * Held as a String while the other amounts are int, so callers must parse or format it
         * themselves.
         */
        private String amountExpiring;

        private int pointBalance;

        private int usableCouponNum;

        /**
         * The only fractional value in Data; every other amount and count here is a whole int.
         */
        private double myIncome;

        public void setPointBalance(int pointBalance) {
            this.pointBalance = pointBalance;
        }

        public int getPointBalance() {
            return pointBalance;
        }

        public void setUsableCouponNum(int usableCouponNum) {
            this.usableCouponNum = usableCouponNum;
        }

        public int getUsableCouponNum() {
            return usableCouponNum;
        }

        public void setMyIncome(double myIncome) {
            this.myIncome = myIncome;
        }

        public double getMyIncome() {
            return myIncome;
        }

        public int getAmountBalance() {
            return amountBalance;
        }

        public void setAmountBalance(int amountBalance) {
            this.amountBalance = amountBalance;
        }

        public int getAmountFreezed() {
            return amountFreezed;
        }

        public void setAmountFreezed(int amountFreezed) {
            this.amountFreezed = amountFreezed;
        }

        public String getAmountExpiring() {
            return amountExpiring;
        }

        public void setAmountExpiring(String amountExpiring) {
            this.amountExpiring = amountExpiring;
        }
    }
}
