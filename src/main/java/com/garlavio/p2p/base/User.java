package com.garlavio.p2p.base;

/**
 * Login result with a token, a phone number and a login-method code. Setters return this for
 * chaining; the method defaults to password login, and the three isLoginBy checks are mutually
 * exclusive.
 */
public class User {

    /**
     * 1011 密码登录
     * 1013 验证码登录
     * 1014 第三方平台登录
     */
    public static final int LOGIN_IN_BY_PASSWORD = 1011;
    public static final int LOGIN_IN_BY_CAPTCHA = 1013;
    public static final int LOGIN_IN_BY_THIRD_PLATFORM = 1014;

    private int loginMethod = LOGIN_IN_BY_PASSWORD;
    private String ut;
    private String telephone;

    public boolean isLoginByPassword() {
        return loginMethod == LOGIN_IN_BY_PASSWORD;
    }

    public boolean isLoginByCaptcha() {
        return loginMethod == LOGIN_IN_BY_CAPTCHA;
    }

    public boolean isLoginByThirdPlatform() {
        return loginMethod == LOGIN_IN_BY_THIRD_PLATFORM;
    }

    public String getUt() {
        return ut;
    }

    public User setUt(String ut) {
        this.ut = ut;
        return this;
    }

    public int getLoginMethod() {
        return loginMethod;
    }

    /**
     * Any value other than the three constants makes all isLoginBy checks false.
     */
    public User setLoginMethod(int loginMethod) {
        this.loginMethod = loginMethod;
        return this;
    }

    public String getTelephone() {
        return telephone;
    }

    public User setTelephone(String telephone) {
        this.telephone = telephone;
        return this;
    }
}
