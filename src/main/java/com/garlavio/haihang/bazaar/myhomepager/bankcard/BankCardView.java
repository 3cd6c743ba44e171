/*
 * Methods the presenter uses to hand server answers to the screen; null is passed when a request
 * errors.
 */
package com.garlavio.haihang.bazaar.myhomepager.bankcard;

import com.garlavio.haihang.bazaar.bean.BankCardListBean;
import com.garlavio.haihang.bazaar.bean.BankListBean;
import com.garlavio.p2p.base.BaseRequestBean;

public interface BankCardView {
    void showBankCardList(BankCardListBean bean);
    void showBankList(BankListBean bean);
    void deleteBankCard(BaseRequestBean bean);
}
