/*
 * Holds the bank list answer: Data wraps the list, and each BankList gives an id and a name
 * through getters.
 */
package com.garlavio.haihang.bazaar.bean;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

/**
 * The banks a card can be added for (BANK_LIST).
 */
public class BankListBean extends BaseRequestBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<BankList> bankList;

        public List<BankList> getBankList() {
            return bankList;
        }
    }

    public static class BankList {
        /**
         * Ids are Strings, kept as received rather than parsed into numbers.
         */
        private String bankId;
        private String bankName;

        public String getBankId() {
            return bankId;
        }

        public String getBankName() {
            return bankName;
        }
    }
}
