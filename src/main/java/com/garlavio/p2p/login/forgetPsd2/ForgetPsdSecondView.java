/*
 * Callbacks the presenter uses to drive the set-password screen: toasts, closing, login result and
 * alias.
 */
package com.garlavio.p2p.login.forgetPsd2;

import com.garlavio.p2p.login.login.LoginBean;

/**
 * 忘记密码/找回密码/修改密码页面接口
 */

public interface ForgetPsdSecondView {
    void showToast(String content);

    void finishActivity();

    void loginResult(LoginBean response);

    void change2loginPage();

    void setAlias(String alias);
}
