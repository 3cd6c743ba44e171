/*
 * Declares the bank card form's calls: add or update a card from the form's fields, load one card
 * by id, send a verification code to a mobile, and load the banks to choose from. Only
 * updateBankCard carries a captchas argument.
 */
package com.garlavio.haihang.bazaar.myhomepager.bankcard;

/**
 * Requests of the bank card form; the answers come back through EditBankCardView.
 */
public interface EditBankCardPresenter {
    void addBankCard(String cardNo, String bankId, String branchBankName, String branchBankProvinceCode,
                     String branchBankCityCode, String branchBankRegionCode, String cardholderName, String cardholderIdCard);

    void updateBankCard(String bankCardId, String cardNo, String bankId, String branchBankName, String branchBankProvinceCode,
                        String branchBankCityCode, String branchBankRegionCode, String cardholderName, String captchas,
                        String cardholderIdCard);

    void getBankCardInfo(String bankCardId);

    void getVerifyCode(String mobile);

    void getBankList();
}
