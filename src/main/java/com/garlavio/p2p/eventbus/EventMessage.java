/*
 * Event bus payload: flag selects one of the integer codes declared here, while h5Url, moduleId,
 * tag and obj carry whatever extra data that code needs.
 */
package com.garlavio.p2p.eventbus;

public class EventMessage {

    public int flag;

    public String h5Url;

    public String moduleId;

    public String tag;

    /**
     * 刷新UT号
     */
    public static final int REFRESH_UT = 1000;

    /**
     * 关闭一些Activity
     */
    public static final int FINISH_ACTIVITY = 1001;
    /**
     * Codes are compared by value, so each must stay distinct; the current ones cover 1000 to
     * 1016, with 1008 unused, plus 1030.
     */
    public static final int PAY_STATUS = 1002;
    /**
     * 跳转到登录界面
     */
    public static final int JUMP_TO_LOGIN = 1003;
    /**
     * 刷新界面
     */
    public static final int MSG_REFRESH = 1004;

    public static final int REFRESH_H5 = 1005;
    public static final int REFRESH_LOCATION = 1006;

    /**
     * 根据商家id刷新全局界面
     */
    public static final int REFRESH_MERCHANT = 1007;

    /**
     * 刷新主页我的优惠券
     */
    public static final int HOME_REFRESH_COUPON = 1030;

    /**
     * 用于封装需要传递的对象
     */
    public Object obj;

    //获取购物车数量
    public static final int GET_CART_COUNT = 1009;
    //用于Order页面刷新
    public static final int REFRESH_ORDER_LIST = 1010;

    /**
     * 用于登陆成功后的通知
     */

    public static final int MSG_LOGIN_IN_BY_PASSWORD = 1011;
    /**
     * These login, logout and sign-up codes share names with SensorsDataMessage constants but not
     * their values.
     */
    public static final int MSG_LOGIN_OUT = 1012;
    public static final int MSG_LOGIN_IN_BY_CAPTCHA = 1013;
    public static final int MSG_LOGIN_IN_BY_THIRD_PLATFORM = 1014;

    public static final int MSG_SIGNUP_BY_TELEPHONE = 1015;
    public static final int MSG_SIGNUP_BY_THIRD_PLATFORM = 1016;
}
