package com.garlavio.p2p.login.forgetPsd1;

public interface ForgetPsdView {

    /**
     * 验证手机号
     * @param phone
     * @return
     */
     boolean checkPhone(String phone);

    /**
     * 设置获取验证码是否可点击
     * @param b
     */
     void setValidateCodeClickable(boolean b);


    /**
     * 设置获取验证码按钮上的文字
     * @param string
     */
     void setValidateText(String string);


    /**
     * 验证验证码是否为空
     * @param validateCode
     * @return
     */
     boolean checkValidateCode(String validateCode);

    /**
     * 启动Activity
     * @param activity
     */
     void toActivity(Class activity);

    /**
     * Toast
     * @param tips
     */
     void showToast(String tips);


    /**
     * 设置焦点在验证码输入框
     */
     void getValidateFocus();

    /**
     * Called after a successful step so this screen leaves the back stack.
     */
    void finishActivity();


    /**
     * Chooses the next screen: 1, 2, 3 or any other value for the default.
     */
    int getFlag();

    boolean isModify();

    /**
     * Receives the captcha image as a string and shows it; empty input is ignored.
     */
    void getImageCheck(String image);


}
