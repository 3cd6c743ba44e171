package com.garlavio.p2p.login.forgetPsd1;

/**
 * Contract for the phone and code step of both forgot-password and change-password.
 */
public interface ForgetPsdPresenter {

    /**
     * 检验手机号码是否被注册了
     * @param phone
     * @param token
     */
    public void checkPhoneIsRegistered(String phone, String token);


    /**
     * 验证，进行下一步
     * @param phone
     * @param validateCode
     */
    public void toNext(String phone, String validateCode);

    /**
     * 释放handler
     */
    public void removeHd();

    /**
     * 获取图片验证码
     */
    public void getIgraphicCode();


}
