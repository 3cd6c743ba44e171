/*
 * Represents a registration event with a single method property. The private constructor leaves
 * two factories, for phone-number and third-party sign-up, each setting its own fixed label.
 */
package com.garlavio.haihang.bazaar.sensors_data.data;

/**
 * 神策应用的数据采集事件
 */

public class SignUpData {
    private String signUpMethod;

    public static SignUpData newTelephoneInstance() {
        return new SignUpData("手机号注册");
    }

    public static SignUpData newThirdPlatformInstance() {
        return new SignUpData("第三方登陆注册");
    }

    private SignUpData(String signUpMethod) {
        this.signUpMethod = signUpMethod;
    }

    public String getSignUpMethod() {
        return signUpMethod;
    }

    public SignUpData setSignUpMethod(String signUpMethod) {
        this.signUpMethod = signUpMethod;
        return this;
    }
}
