/*
 * Holds one bank card's details: the inherited base response fields plus a BankCardInfoData
 * carrying card identity, holder details and the branch bank's location. The location is kept as
 * code and name pairs at province, city and region level. The classes only store and return
 * values, with no checks or conversion. Every field is a String that stays null until set.
 */
package com.garlavio.haihang.bazaar.bean;

import com.garlavio.p2p.base.BaseRequestBean;

public class BankCardInfoBean extends BaseRequestBean {
    /**
     * Null until set, so callers must check it before reading card fields.
     */
    private BankCardInfoData data;
    public BankCardInfoData getData() {
        return data;
    }

    public void setData(BankCardInfoData data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so creating one in code needs an enclosing BankCardInfoBean
     * instance, as in bean.new BankCardInfoData().
     */
    public class BankCardInfoData {
        private String bankCardId;
        private String bankId;
        /**
         * Kept as text, so a card number such as 0012 keeps its leading zeros and is not limited
         * to a numeric type's range.
         */
        private String cardNo;
        private String bankName;
        private String bankIconUrl;
        private String cardholderName;
        /**
         * idCard and mobile are plain strings; nothing here masks or formats them.
         */
        private String idCard;
        private String mobile;
        private String branchBankName;
        /**
         * Each province, city and region has a code field and a name field that are set
         * independently, so nothing here keeps a code and its name in agreement.
         */
        private String branchBankProvinceCode;
        private String branchBankProvinceName;
        private String branchBankCityCode;
        private String branchBankCityName;
        private String branchBankRegionCode;
        private String branchBankRegionName;

        /**
         * Accessors come in pairs that each read and write one field, with no validation or
         * defaulting.
         */
        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getBranchBankCityCode() {
            return branchBankCityCode;
        }

        public void setBranchBankCityCode(String branchBankCityCode) {
            this.branchBankCityCode = branchBankCityCode;
        }

        public String getBranchBankRegionCode() {
            return branchBankRegionCode;
        }

        public void setBranchBankRegionCode(String branchBankRegionCode) {
            this.branchBankRegionCode = branchBankRegionCode;
        }

        public String getBankCardId() {
            return bankCardId;
        }

        public void setBankCardId(String bankCardId) {
            this.bankCardId = bankCardId;
        }

        public String getBankId() {
            return bankId;
        }

        public void setBankId(String bankId) {
            this.bankId = bankId;
        }

        public String getBranchBankProvinceCode() {
            return branchBankProvinceCode;
        }

        public void setBranchBankProvinceCode(String branchBankProvinceCode) {
            this.branchBankProvinceCode = branchBankProvinceCode;
        }

        public String getBranchBankCityName() {
            return branchBankCityName;
        }

        public void setBranchBankCityName(String branchBankCityName) {
            this.branchBankCityName = branchBankCityName;
        }

        public String getBranchBankRegionName() {
            return branchBankRegionName;
        }

        public void setBranchBankRegionName(String branchBankRegionName) {
            this.branchBankRegionName = branchBankRegionName;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankIconUrl(String bankIconUrl) {
            this.bankIconUrl = bankIconUrl;
        }

        public String getBankIconUrl() {
            return bankIconUrl;
        }

        public void setBranchBankName(String branchBankName) {
            this.branchBankName = branchBankName;
        }

        public String getBranchBankName() {
            return branchBankName;
        }

        public void setBranchBankProvinceName(String branchBankProvinceName) {
            this.branchBankProvinceName = branchBankProvinceName;
        }

        public String getBranchBankProvinceName() {
            return branchBankProvinceName;
        }

        public void setCardholderName(String cardholderName) {
            this.cardholderName = cardholderName;
        }

        public String getCardholderName() {
            return cardholderName;
        }
    }
}
