/*
 * Represents a login event whose only property is the login method. The private constructor forces
 * callers through three factory methods, each stamping a fixed label for password,
 * verification-code or third-party login.
 */
package com.garlavio.haihang.bazaar.sensors_data.data;

/**
 * 神策应用的数据采集事件
 */

public class LoginData {
    private String loginMethod;

    public static LoginData newPasswordInstance() {
        return new LoginData("密码登录");
    }

    public static LoginData newCaptchaInstance() {
        return new LoginData("验证码登录");
    }

    public static LoginData newThirdPlatformInstance() {
        return new LoginData("第三方登陆");
    }

    private LoginData(String loginMethod) {
        this.loginMethod = loginMethod;
    }

    public String getLoginMethod() {
        return loginMethod;
    }

    public LoginData setLoginMethod(String loginMethod) {
        this.loginMethod = loginMethod;
        return this;
    }
}
