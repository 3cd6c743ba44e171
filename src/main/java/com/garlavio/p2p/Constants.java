/*
 * Gathers every server path as a string constant, grouped by area under the headings. Each value
 * is a path that starts with /api/, and no two constants share a value, so each name stands for
 * exactly one route. Callers pass a constant straight to OkHttpManager's getAsyn or postAsyn
 * together with a parameter map that usually carries the stored token as ut. Because each field is
 * a static final String set from a literal, Java copies its value into every class that reads it.
 * After changing a path, every module that uses it must be rebuilt, or it keeps sending the old
 * one.
 */
package com.garlavio.p2p;

/**
 * Request paths of the shop server. OkHttpManager puts OdyApplication.BASE_URL in front of each.
 */
public class Constants {

    // 登录、注册、验证码
    public static final String LOGIN = "/api/user/login";
    /**
     * The rest of this group covers the phone checks, captchas, registration, passwords and user
     * data, all under /api/user/, except the push and coupon entries at its end.
     */
    public static final String EXIT_ACCOUNT = "/api/user/logout";
    public static final String IS_REPEAT_PHONE = "/api/user/isRepeatPhone";
    /**
     * A different route from IS_REPEAT_PHONE despite the similar name; the two are not aliases of
     * each other.
     */
    public static final String IS_REPEAT_MOBILE = "/api/user/isRepeatMobile";
    public static final String CHECK_IMAGE = "/api/user/checkImage";
    public static final String SENDIMG_CAPTCHA = "/api/user/sendImgCaptcha";
    public static final String GET_CAPTCHA = "/api/user/sendCaptcha";
    public static final String GET_CAPTCHA_WITH_TOKEN = "/api/user/sendCaptchaWithToken";
    public static final String CHECK_CAPTCHA = "/api/user/checkCaptcha";
    public static final String REGISTER_SECOND = "/api/user/register";
    public static final String UNION_ADD_PSD = "/api/user/unionAddPassword";
    public static final String MODIFY_PSD = "/api/user/modifyPassword";
    public static final String MODIFY_PAY_PSD = "/api/user/modifyPayPassword";
    /**
     * Its answer is read by GetUserTokenBean, whose getToken returns the answer's data field
     * unchanged.
     */
    public static final String GET_USER_TOKEN = "/api/user/getUserToken";
    /**
     * Posted with only ut by HomePageFragment.initLoading, which reads the answer as UserInfoBean,
     * and by QrImpl.getShopInfo, which reads the same route as ShopInfoBean. Changing this route
     * changes both screens.
     */
    public static final String USER_INFO = "/api/user/info";
    public static final String USER_INFO_DETAIL = "/api/user/infoDetail";
    /**
     * Fetched with GET by HomePageFragment; the unpaid, undelivered and unreceived counts in its
     * answer feed the three order badges.
     */
    public static final String ORDER_SUMMARY = "/api/my/orderSummary";
    public static final String BUNDLE_ALIAS = "/api/push/bindAlias";
    public static final String UNBUNDLE_ALIAS = "/api/push/unbindAlias";
    /**
     * Sits in the login group, but its route is under /api/promotion/coupon/ like the coupon
     * routes further down.
     */
    public static final String ISSUE_FIRSTLOGIN_COUPON = "/api/promotion/coupon/issueFirstLoginCoupon";

    // 首页、广告、CMS
    public static final String AD_LIST_NEW = "/api/dolphin/list";
    public static final String DOLPHIN_ADLIST = "/api/dolphin/adList";
    public static final String GET_ADAREA = "/api/dolphin/adArea";
    public static final String HEAD_LIST = "/api/cms/headlines";
    public static final String CMS_HOMEPAGE = "/api/cms/page/home";
    public static final String MODULE_DATA = "/api/cms/moduleData";
    public static final String MODULE_DATA_CATEGORY = "/api/cms/moduleDataCategory";
    public static final String PAGE_MODULE_REF_LIST = "/api/cms/pageModuleRefList";
    /**
     * Requested with GET by BazzarCouponActivity with merchantId and ut; the answer's data.listObj
     * becomes the coupon centre's rows.
     */
    public static final String APP_HOME_COUPON_LIST = "/api/promotion/coupon/homeCouponList";
    /**
     * Sent with couponThemeId and ut when a coupon is taken; on success the screen requests
     * APP_HOME_COUPON_LIST again.
     */
    public static final String APP_HOME_RECEIVE_COUPON = "/api/promotion/coupon/receiveHomeCoupon";
    public static final String APP_UPGRADE = "/api/app/upgrade";
    public static final String MESSAGE_MSGSUMMARY = "/api/message/msgSummary";
    public static final String MESSAGE_LIST = "/api/message/list";
    public static final String MESSAGE_READ = "/api/message/read";
    public static final String CHAT_ID = "/api/customerService/config";
    public static final String TRACK_UPLOAD = "/api/track/upload";

    // 门店、分类、商品、搜索
    public static final String QUERY_MERCHANT_SHOPLIST = "/api/merchant/shopList";
    public static final String STORE_BASE_INFO = "/api/merchant/shopBaseInfo";
    public static final String CATEGORY_LIST = "/api/category/list";
    public static final String QUERY_SHOP_CATEGORY_TREE = "/api/category/shopCategoryTree";
    /**
     * The name holds the digit 0 after PR, so every reference must spell it the same way.
     */
    public static final String QUERY_SHOP_PR0DUCTLIST = "/api/product/shopProductList";
    public static final String QUERY_PRODUCT_LIST = "/api/product/categoryProductList";
    public static final String PRODUCT_CURRENT_PRICE = "/api/product/currentPrice";
    public static final String THREE_CATEGORY_CURRENT_PRICE = "/api/product/categoryCurrentPrice";
    public static final String PRODUCT_DETAIL = "/api/product/detail";
    public static final String PRODUCT_PROMOTION = "/api/product/promotion";
    public static final String GUESS_LIKE = "/api/product/guessLike";
    public static final String NEAR_BY_HOT_PRODUCT = "/api/product/nearbyHot";
    public static final String HOT_LIST = "/api/product/hotList";
    public static final String RECOMMEND_LIST = "/api/product/recommendList";
    public static final String BARCODE_PRODUCT = "/api/product/barcode";
    public static final String PRODUCT_APPRAISE = "/api/product/comment/list";
    public static final String PRODUCT_PHOTO = "/api/product/comment/photos";
    /**
     * ResultBean reads the answer's data.productList from this route.
     */
    public static final String GET_SEARCH_LIST = "/api/search/list";
    public static final String GET_SEARCH_DOORLIST = "/api/search/shopList";
    public static final String PROMOTION_CART_INFO = "/api/promotion/cartInfo";
    public static final String PROMOTION_DETAIL = "/api/promotion/detail";

    // 购物车
    public static final String SHOP_CART = "/api/cart/list";
    public static final String CART_NUM = "/api/cart/count";
    public static final String ADD_TO_CART = "/api/cart/add";
    public static final String ADD_SHOPPING = "/api/cart/addByBarcode";
    public static final String EDIT_CART_NUM = "/api/cart/editNum";
    public static final String DELEDCT_PRODUCT = "/api/cart/remove";
    public static final String DELEDCT_CLEAR = "/api/cart/clear";
    public static final String CART_CHECK = "/api/cart/check";
    public static final String CART_UPDATE_GIFT = "/api/cart/updateGift";

    // 订单、配送、售后、评价
    public static final String SHOW_ORDER = "/api/order/showOrder";
    public static final String CHANGE_DELIVERY = "/api/order/changeDelivery";
    public static final String SAVEDELIVERY = "/api/order/saveDelivery";
    public static final String SAVEDELIVERY_TIME = "/api/order/saveDeliveryTime";
    public static final String INIT_ORDER = "/api/order/initOrder";
    public static final String SAVE_RECEIVER = "/api/order/saveReceiver";
    public static final String ORDER_COUPON_LIST = "/api/order/couponList";
    public static final String SAVE_COUPON = "/api/order/saveCoupon";
    public static final String SAVE_ORDER_INVOICE = "/api/order/saveInvoice";
    public static final String SAVE_PAYMENT = "/api/order/savePayment";
    public static final String SUBMIT_ORDER = "/api/order/submitOrder";
    public static final String OEDER_LIST = "/api/order/list";
    public static final String SEARCH_ORDER_LIST = "/api/order/search";
    public static final String ORDER_INFO = "/api/order/detail";
    public static final String DELETE_ORDER = "/api/order/delete";
    /**
     * The after-sale routes sit inside the order group. Their list is named AFTERSALELIST with no
     * underscore, while the others use the AFTERSALE_ prefix.
     */
    public static final String AFTERSALELIST = "/api/afterSale/list";
    public static final String MY_COMMENT_LIST = "/api/my/comment/list";
    public static final String CANCEL_ORDER = "/api/order/cancel";
    public static final String APPLY_REFUND = "/api/order/applyRefund";
    public static final String CONFIRM_RECEIVE = "/api/order/confirmReceive";
    public static final String ORDER_LOGISTICS = "/api/order/logistics";
    public static final String AFTERSALE_CAUSE_LIST = "/api/afterSale/causeList";
    public static final String AFTERSALE_INIT = "/api/afterSale/initApply";
    public static final String AFTERSALE_APPLY = "/api/afterSale/apply";
    public static final String AFTERSALE_DETAIL = "/api/afterSale/detail";
    public static final String AFTERSALE_DELIVERY = "/api/afterSale/delivery";
    public static final String LOGISTICS_COMPANY_LIST = "/api/afterSale/logisticsCompanies";
    public static final String EVALUATE_INIT = "/api/order/comment/init";
    public static final String EVALUATE_SAVE = "/api/order/comment/save";
    public static final String EVALUATE_ADD = "/api/order/comment/add";

    // 发票
    public static final String QUERYUSERINVOICELISTBYUSERID = "/api/invoice/userInvoiceList";
    public static final String SAVEUSERINVOICE = "/api/invoice/save";
    public static final String UPDATEUSERINVOICE = "/api/invoice/update";
    public static final String DELETEUSERINVOICE = "/api/invoice/delete";
    public static final String BUKAI_INVOICE = "/api/invoice/reissue";

    // 地址
    public static final String ADDRESS_LIST = "/api/address/list";
    public static final String ADDRESS_LIST_O2O = "/api/address/o2oList";
    public static final String EDIT_ADDRESS = "/api/address/edit";
    public static final String SAVE_ADDRESS = "/api/address/save";
    public static final String DELETE_ADDRESS = "/api/address/delete";
    /** Areas under parentCode; without parentCode, the provinces. */
    public static final String AREA_LIST = "/api/location/list";

    // 优惠券
    public static final String COUPON_LIST = "/api/promotion/coupon/list";
    public static final String BIND_COUPON = "/api/promotion/coupon/bind";
    public static final String API_DELETE_COUPON = "/api/promotion/coupon/delete";
    public static final String API_SHARE_COUPON = "/api/promotion/coupon/share";

    // 礼品卡
    public static final String GIFT_CARD_LIST = "/api/giftCard/list";
    public static final String BIND_GIFT_CARD = "/api/giftCard/bind";
    public static final String USE_GIFT_CARD = "/api/giftCard/use";
    public static final String GIFT_CARD_CONSUME_LIST = "/api/giftCard/consumeList";

    // 支付、钱包
    public static final String GET_PAYTYPE = "/api/pay/payTypeList";
    public static final String GET_PAYINFO = "/api/pay/payInfo";
    public static final String GET_PAYINFO_PROMOTION = "/api/pay/payInfoPromotion";
    public static final String USER_CARD_BALANCE = "/api/pay/cardBalance";
    public static final String PAY_BY_CARD_52 = "/api/pay/payByCard";
    public static final String REGISTERJKLWALLET = "/api/wallet/register";
    public static final String GET_PAY_OFFLINE_BAR_CODE = "/api/wallet/offlineBarCode";
    public static final String QUERY_OFFLINE_ACCOUNT_POINTS = "/api/wallet/offlinePoints";

    // 我的：收藏、足迹、反馈、分享、上传
    public static final String USER_GOODS = "/api/my/favorite/goods";
    public static final String USER_ARTICLELIST = "/api/my/favorite/articles";
    public static final String USER_CLEAR = "/api/my/favorite/clear";
    public static final String PRODUCT_COLLECT = "/api/my/favorite/collect";
    public static final String PRODUCT_IS_COLLECT = "/api/my/favorite/isCollect";
    public static final String HISTORY_LIST = "/api/my/footprint/list";
    public static final String HISTORY_DELETE = "/api/my/footprint/delete";
    public static final String HISTORY_SYN = "/api/my/footprint/sync";
    public static final String FEEDBACK_CREATE_COMPLAIN = "/api/feedback/create";
    public static final String FEEDBACK_COMPLAIN_LIST = "/api/feedback/list";
    public static final String FEEDBACK_COMPLAIN_DETAIL = "/api/feedback/detail";
    public static final String SHARE_ARTICLE = "/api/share/article";
    /**
     * Posted by QrImpl.getShare with ut and type "1"; the answer is read as ShareInfoBean.
     */
    public static final String SHARE_IMG = "/api/share/image";
    public static final String UPLOADING_PHOTOS = "/api/upload/photos";
}
