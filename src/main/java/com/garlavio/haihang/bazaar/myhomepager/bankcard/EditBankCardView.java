/*
 * Callbacks through which the presenter hands request results back to the screen, one per request
 * type, with loading control inherited from BaseView.
 */
package com.garlavio.haihang.bazaar.myhomepager.bankcard;

import com.garlavio.haihang.bazaar.bean.BankCardInfoBean;
import com.garlavio.haihang.bazaar.bean.BankListBean;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.base.BaseView;
import com.garlavio.p2p.login.login.IsRepeatPhoneBean;

public interface EditBankCardView extends BaseView {
    void add(BaseRequestBean baseRequestBean);

    void update(BaseRequestBean baseRequestBean);

    void showBankCardInfo(BankCardInfoBean bankCardInfoBean);

    void showVerifyCode(IsRepeatPhoneBean isRepeatPhoneBean);

    void showBankList(BankListBean bankListBean);

}
