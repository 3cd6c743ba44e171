package com.garlavio.p2p.login.smsLogin1;

/**
 * Presenter for the SMS login screen, covering the captcha, SMS code, login and set-password
 * calls.
 */
public interface SmsLoginPresenter {
    //提交 - 短信登录 || 密码注册
    void setPsdOrLogin(String phone, String validateCode);

    //获取验证码
    void getValidateCode(String phone);

    //删除handler
    void removeHd();

    //切换短信登陆，密码登陆标志
    void changeFlag();

    //获取形象验证码
    void getIgraphicCode();

    // 检测号码是否已注册
    void checkPhoneIsRegistered(String phone, String validateCode);

    // 用短信登录的接口
    void login(String phone, String validateCode);

    //设置密码并登录
    void setPsd(String psd, String phone);
}
