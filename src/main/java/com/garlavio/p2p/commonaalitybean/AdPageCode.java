/*
 * Holds the page codes the app uses to name its pages, one public static String per page. Each
 * value equals its field name except APP_GROUP_RULE_PAGE, whose value is APP_PINTUAN_RULE_PAGE.
 */
package com.garlavio.p2p.commonaalitybean;

/**
 * The fields are static but not final, so any assignment changes the code that every later reader
 * sees.
 */
public class AdPageCode {

    /**
     * 功能描述：App主页
     */
    public static String APP_HOME = "APP_HOME";
    /**
     * 功能描述：App分类页
     */
    public static String APP_CATEGORY_PAGE = "APP_CATEGORY_PAGE";

    /**
     * 功能描述：购物车页面
     */
    public static String APP_SHOPPING_CART_PAGE = "APP_SHOPPING_CART_PAGE";

    /**
     * 功能描述：APP领券专区
     */
    public static String APP_COUPON_ZONE_PAGE = "APP_COUPON_ZONE_PAGE";
    /**
     * 功能描述：APP拼团规则
     */
    public static String APP_GROUP_RULE_PAGE = "APP_PINTUAN_RULE_PAGE";

    /**
     * 功能描述：APP商品详情
     */
    public static String APP_COMMODITY_DETAILS_PAGE = "APP_COMMODITY_DETAILS_PAGE";

    /**
     * 功能描述：APP结算页面
     */
    public static String APP_SETTLEMENT_PAGE = "APP_SETTLEMENT_PAGE";

    /**
     * 功能描述：APP社区首页
     */
    public static String APP_COMMUNITY_HOME_PAGE = "APP_COMMUNITY_HOME_PAGE";

    /**
     * 功能描述：APP佣金提现
     */
    public static String APP_GET_BRE = "APP_GET_BRE";

    /**
     * 功能描述：APP支付成功
     */
    public static String APP_PAYMENT_SUCCESS_PAGE = "APP_PAYMENT_SUCCESS_PAGE";
}
