/*
 * Screen operations the SMS login presenter calls: input checks that gate requests, toasts,
 * navigation, code-button state, push alias and captcha display.
 */
package com.garlavio.p2p.login.loginfragment.smslogin.smsLogin1;

public interface SmsLoginView {
    boolean checkPhone(String s);

    boolean checkValidateCode(String s);


    void showToast(String s);

     void toActivity(Class cls);

    void getValidateFocus();
    void setAlias(String alias);
    void setValidateCodeClickable(boolean isClickable);
    void setValidateText(String string);
    void finishActivity();
    void getImageCheck(String string);
}
