/*
 * Requests the bank card screen can make, each answered asynchronously through BankCardView.
 */
package com.garlavio.haihang.bazaar.myhomepager.bankcard;

public interface BankCardPresenter {
    void getBankCardList(int pageNo);
    void deleteBankCard(String bankCardId);
    void getBankList();

}
