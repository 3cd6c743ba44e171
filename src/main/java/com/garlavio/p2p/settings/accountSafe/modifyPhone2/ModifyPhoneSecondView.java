/*
 * Callbacks that ModifyPhoneSecondPresenterImpl uses to update the binding screen and leave it.
 */
package com.garlavio.p2p.settings.accountSafe.modifyPhone2;

/**
 * A screen that binds a new phone: image captcha, SMS code with its countdown, then the binding.
 */
public interface ModifyPhoneSecondView {
    /**
     * False while the SMS-code countdown is running, true again once it ends or a code request
     * fails.
     */
    void setValidateCodeClickable(boolean clickable);

    void getValidateFocus();

    void setValidateText(String text);

    void getImageCheck(String image);

    /** The token the binding is made for: a third-party login's, else the logged-in user's. */
    String getUnionUt();

    /** The phone is bound. */
    void toAccountSafeActivity();

    void finishActivity();
}
