/*
 * Actions the SMS login screen asks of its presenter, such as the registration check, login or
 * password setup, and captcha fetch.
 */
package com.garlavio.p2p.login.loginfragment.smslogin.smsLogin1;

public interface SmsLoginPresenter {
    void checkPhoneIsRegistered(String s);
    void setPsdOrLogin(String phone, String code);
    void  setPsd(String phone, String code);
    void  login(String phone, String code);
    void removeHd();
    void changeFlag();
    void getIgraphicCode();
}
