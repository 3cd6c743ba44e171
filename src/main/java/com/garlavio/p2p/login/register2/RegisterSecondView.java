/*
 * Declares what the registration presenter needs from the password screen: the check, the mode,
 * the inviter's mobile, toasts, closing, the success step and the push alias.
 */
package com.garlavio.p2p.login.register2;

import com.garlavio.p2p.base.BaseView;

/**
 * The password step of registration (or of adding a password to an account that has none).
 */
public interface RegisterSecondView extends BaseView {
    /** False stops the request; the screen says why. */
    boolean checkPsd(String psd1, String psd2);

    /** 1: add a password to the logged-in account; else register. */
    int getAddPsd();

    String getInviterMobile();

    void showToast(String message);

    void finishActivity();

    void loginSucceed();

    void setAlias(String alias);
}
