/*
 * Presenter actions for the set-password screen: password check and submission, alias binding,
 * history sync.
 */
package com.garlavio.p2p.login.forgetPsd2;

public interface ForgetPsdSecondPresenter {
    void bindGuid();

    void synHistory(String string);

    /**
     * 密码合规性检查,type:1登录密码 2支付密码
     */
    void checkPsd(String phone, String psd1, String psd2, String captchas, int type);
}
