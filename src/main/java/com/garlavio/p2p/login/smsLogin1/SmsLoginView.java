/*
 * Callbacks the SMS login presenter relies on: input checks that gate its requests, code-button
 * text and clickability for the countdown, messages, and moving to or closing screens.
 */
package com.garlavio.p2p.login.smsLogin1;

import com.garlavio.p2p.login.login.LoginBean;

public interface SmsLoginView {
    boolean checkPhone(String phone);
    boolean checkValidateCode(String validateString);

    void getValidateFocus();

    void showToast(String message);

    void setValidateText(String msg);

    void setValidateCodeClickable(boolean clickable);

    void loginResult(LoginBean loginBean);

    void finishActivity();

    void setAlias(String alias);

    void getImageCheck(String image);

    void toActivity(Class toActivityClass);
}
