/*
 * Holds a list of bank card summaries: the inherited base response fields plus BankCardListData.
 * Its bankCardList carries one BankCardList entry per card, with id, number, bank name, icon URL
 * and a colour type.
 */
package com.garlavio.haihang.bazaar.bean;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

public class BankCardListBean extends BaseRequestBean {

    /**
     * data : {"bankCardList":[{"bankCardId":"","cardNo":"","bankName":"","bankIconUrl":""}]}
     */

    private BankCardListData data;

    public BankCardListData getData() {
        return data;
    }

    public void setData(BankCardListData data) {
        this.data = data;
    }

    public class BankCardListData {
        /**
         * Null when never set, which differs from an empty list, so callers that iterate it must
         * check for both.
         */
        private List<BankCardList> bankCardList;

        public void setBankCardList(List<BankCardList> bankCardList) {
            this.bankCardList = bankCardList;
        }

        public List<BankCardList> getBankCardList() {
            return bankCardList;
        }
    }

    /**
     * Carries a subset of the fields in BankCardInfoBean's data, plus backColorType, which that
     * class lacks.
     */
    public class BankCardList {
        private String bankCardId;
        private String cardNo;
        private String bankName;
        private String bankIconUrl;
        /**
         * A primitive int, so an unset value reads 0 rather than null.
         */
        private int backColorType;

        public int getBackColorType() {
            return backColorType;
        }

        public void setBackColorType(int backColorType) {
            this.backColorType = backColorType;
        }

        public String getBankCardId() {
            return bankCardId;
        }

        public void setBankCardId(String bankCardId) {
            this.bankCardId = bankCardId;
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
    }
}
