/*
 * Handles the reply to a verification-code request by writing straight into the presenter's
 * package-visible fields. Success starts the 60 cooldown; failure re-enables the button.
 */
package com.garlavio.p2p.login.loginfragment.smslogin.smsLogin1;

import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

class ValidateCodeCallback extends OkHttpManager.ResultCallback<BaseRequestBean> {

    private final SmsLoginPresenterImpl presenter;

    ValidateCodeCallback(SmsLoginPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Request request, Exception e) {
        //请求失败时再次设置为可以点击
        presenter.smsLoginView.setValidateCodeClickable(true);
    }

    @Override
    public void onResponse(BaseRequestBean baseRequestBean) {
        presenter.smsLoginView.showToast(baseRequestBean.message);
        // While this stays above zero, checkPhoneIsRegistered and getValidateCode disable the
        // button instead of requesting a code.
        presenter.number = 60;
        presenter.flage = true;
        presenter.smsLoginView.getValidateFocus();
    }

}
