/*
 * Declares what LoginPresenterImpl asks of a login screen: input checks that return false to stop
 * a request, toasts, loading, the push alias, closing and the third-party entries. LoginActivity
 * implements it.
 */
package com.garlavio.p2p.login.login;

import android.content.Context;

import com.garlavio.p2p.base.BaseView;

import java.util.List;

/**
 * What the login presenter needs from a login screen (password login and third-party login).
 */
public interface LoginView extends BaseView {
    boolean checkPhone(String phone);

    boolean checkPsd(String psd);

    void showToast(String message);

    /** Called once the token is stored. */
    void loginResult(LoginBean loginBean);

    void setAlias(String alias);

    void finishActivity();

    void setThirdLoginLogo(List<ThirdLoginLogoBean.LogoData.Logos> logos);

    /** The screen's variant, as a subclass sets it (0 by default). */
    int getFlag();

    Context context();
}
