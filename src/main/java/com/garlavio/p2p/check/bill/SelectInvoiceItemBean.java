/*
 * Response body holding the user's invoice titles: data is a list of DataBean entries, read only
 * through getters, since no setters exist and the fields are filled when a response is parsed into
 * the bean. DataBean implements Serializable, so a single entry can be put into an Intent or a
 * Bundle.
 */
package com.garlavio.p2p.check.bill;

import com.garlavio.p2p.base.BaseRequestBean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's invoice titles (company name, taxpayer number and the registered company details).
 */
public class SelectInvoiceItemBean extends BaseRequestBean {
    /**
     * Null until a response is parsed into it; getData returns this very list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private long id;
        private String taxpayerName;
        private String taxpayerIdentificationCode;
        private String registerAddress;
        private String registerPhone;
        private String bankDeposit;
        private String bankAccount;

        public long getId() {
            return id;
        }

        public String getTaxpayerName() {
            return taxpayerName;
        }

        public String getTaxpayerIdentificationCode() {
            return taxpayerIdentificationCode;
        }

        public String getRegisterAddress() {
            return registerAddress;
        }

        public String getRegisterPhone() {
            return registerPhone;
        }

        public String getBankDeposit() {
            return bankDeposit;
        }

        public String getBankAccount() {
            return bankAccount;
        }
    }
}
