/*
 * Callbacks through which a withdrawal presenter returns its results to the screen: regions, bank
 * cards, the withdrawable amount, the outcome of an application, and the fee. showWithdrawFee also
 * receives the amount the fee was computed for.
 */
package com.garlavio.haihang.bazaar.myhomepager.profit;

import com.garlavio.haihang.bazaar.bean.BankCardListBean;
import com.garlavio.haihang.bazaar.bean.UserAbleWithDrawAmountBean;
import com.garlavio.haihang.bazaar.bean.WithDrawFeeBean;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.base.BaseView;

import java.util.List;

public interface CashView extends BaseView {
    void setReguition(List<String> regions);

    void applywithdraw(BaseRequestBean bean);

    void showBankCardList(BankCardListBean bank);

    void showWithdrawFee(String amount, WithDrawFeeBean bean);

    void useableWidthDrawAmount(UserAbleWithDrawAmountBean bean);
}
