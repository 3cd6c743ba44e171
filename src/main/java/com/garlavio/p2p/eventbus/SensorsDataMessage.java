/*
 * Event payload whose flag holds one of the codes below, with isScango as an extra integer value.
 */
package com.garlavio.p2p.eventbus;

public class SensorsDataMessage {

    public int flag;

    public int isScango;

    public static final int MSG_LOGIN_IN_BY_PASSWORD = 1;
    public static final int MSG_LOGIN_IN_BY_CAPTCHA = 2;
    public static final int MSG_LOGIN_IN_BY_THIRD_PLATFORM = 3;
    public static final int MSG_LOGIN_OUT = 4;
    public static final int MSG_SIGNUP_BY_TELEPHONE = 5;
    public static final int MSG_SIGNUP_BY_THIRD_PLATFORM = 6;

    public static final int MSG_OPEN_CHAT_PAGE = 7;

    /**
     * Codes 1 to 7 and 100 to 101 differ from EventMessage's values for the same names, so the two
     * classes' flags are not interchangeable.
     */
    public static final int REFRESH_MERCHANT = 100;

    /**
     * 更新用户信息
     */
    public static final int MSG_GET_USERINFO = 101;
}
