/*
 * Declares the two login requests a login screen hands to its presenter; LoginPresenterImpl
 * implements them.
 */
package com.garlavio.p2p.login.login;

public interface LoginPresenter {
    /** Password login. */
    void login(String phone, String psd);

    /** Login with a third-party account; type 1 QQ, 2 WeChat. */
    void unionLogin(String appId, String openId, String accessToken, int type);
}
