/*
 * Holds income detail records: the inherited base response fields plus IncomeDetailData. Its list
 * holds one IncomeList entry per record, with a reconCode, commissions at zero, first and second
 * level, and a total.
 */
package com.garlavio.haihang.bazaar.bean;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

public class ProfitDetailBean extends BaseRequestBean {

    private IncomeDetailData data;

    public IncomeDetailData getData() {
        return data;
    }

    public void setData(IncomeDetailData data) {
        this.data = data;
    }

    public class IncomeDetailData {

        private List<IncomeList> incomeList;

        /**
         * setData and getData here write and read this inner class's incomeList field, not the
         * outer data field.
         */
        public void setData(List<IncomeList> data) {
            this.incomeList = data;
        }

        public List<IncomeList> getData() {
            return incomeList;
        }
    }

    /**
     * A non-static inner class, so constructing one in code needs an enclosing ProfitDetailBean
     * instance.
     */
    public class IncomeList {
        /**
         * reconCode : 20170829915664
         * totalCommission : 0.71
         * zeroLevelCommission : 0.5
         * firstLevelCommission : 0.3
         * secondLevelCommission : 0.01
         */

        private String reconCode;
        /**
         * Amounts are strings such as "0.71", and nothing here parses or adds them. A caller doing
         * arithmetic must parse each one and handle null or malformed text.
         */
        private String totalCommission;
        private String zeroLevelCommission;
        private String firstLevelCommission;
        private String secondLevelCommission;

        public String getReconCode() {
            return reconCode;
        }

        public void setReconCode(String reconCode) {
            this.reconCode = reconCode;
        }

        public String getTotalCommission() {
            return totalCommission;
        }

        public void setTotalCommission(String totalCommission) {
            this.totalCommission = totalCommission;
        }

        public String getZeroLevelCommission() {
            return zeroLevelCommission;
        }

        public void setZeroLevelCommission(String zeroLevelCommission) {
            this.zeroLevelCommission = zeroLevelCommission;
        }

        public String getFirstLevelCommission() {
            return firstLevelCommission;
        }

        public void setFirstLevelCommission(String firstLevelCommission) {
            this.firstLevelCommission = firstLevelCommission;
        }

        public String getSecondLevelCommission() {
            return secondLevelCommission;
        }

        public void setSecondLevelCommission(String secondLevelCommission) {
            this.secondLevelCommission = secondLevelCommission;
        }
    }
}
