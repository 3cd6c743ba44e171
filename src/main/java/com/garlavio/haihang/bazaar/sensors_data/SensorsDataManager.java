/*
 * Wraps the Sensors Analytics SDK in static helpers, so app code can report events and
 * user-profile values without building JSON itself. initSensorsData has to run first: it creates
 * the SDK's shared instance for the chosen server and debug mode, stores that mode in isDebug2,
 * then sends the install-attribution event, registers the common super properties and turns on
 * automatic tracking. Each public track method turns one data bean into a JSONObject and sends it
 * under a fixed event name; String fields pass through getString, so a null becomes an empty
 * string, and a null bean sends nothing. The profileSet_ methods each write one user attribute,
 * and isDebug2 picks the key spelling for two of them.
 */
package com.garlavio.haihang.bazaar.sensors_data;

import android.content.Context;
import android.webkit.WebView;

import com.garlavio.cmshome.homebean.HomeBean;
import com.garlavio.haihang.bazaar.sensors_data.data.AddToShoppingCartData;
import com.garlavio.haihang.bazaar.sensors_data.data.ApplyReturnData;
import com.garlavio.haihang.bazaar.sensors_data.data.CancelPayOrderData;
import com.garlavio.haihang.bazaar.sensors_data.data.CommentData;
import com.garlavio.haihang.bazaar.sensors_data.data.CommodityDetailData;
import com.garlavio.haihang.bazaar.sensors_data.data.ContactData;
import com.garlavio.haihang.bazaar.sensors_data.data.LoginData;
import com.garlavio.haihang.bazaar.sensors_data.data.PayOrderData;
import com.garlavio.haihang.bazaar.sensors_data.data.ReceiveDiscountData;
import com.garlavio.haihang.bazaar.sensors_data.data.SearchData;
import com.garlavio.haihang.bazaar.sensors_data.data.SignUpData;
import com.garlavio.haihang.bazaar.sensors_data.data.SubmitOrderData;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.utils.DateTimeUtils;
import com.garlavio.p2p.views.basepopupwindow.ProductBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static members; the one piece of state it keeps is isDebug2, and everything else lives
 * in the SDK's shared singleton.
 */
public class SensorsDataManager {

    /**
     * 神策测试数据
     */
    private static final String SA_SERVER_URL_DEBUG = "https://203.0.113.10:8106/sa?project=default";

    /**
     * 神策正式数据
     */
    private static final String SA_SERVER_URL_RELEASE = "https://203.0.113.10:8106/sa?project=production";

    /**
     * 是否是测试环境
     */
    static boolean isDebug2 = false;

    /**
     * 初始化神策
     *
     * @param context
     * @param isDebug
     */
    public static void initSensorsData(Context context, boolean isDebug) {
        // A debug build reports to the test project URL and a release build to the production one,
        // so the two builds' data never mix.
        final String SA_SERVER_URL = isDebug ? SA_SERVER_URL_DEBUG : SA_SERVER_URL_RELEASE;
        // Kept for the profileSet_ methods. If initSensorsData never runs, it stays false and
        // those methods use the lowercase keys.
        isDebug2 = isDebug;
        // Has to come before every other SDK call here, because the rest use the no-argument
        // sharedInstance(), which relies on the instance built by this call. Debug builds get
        // DEBUG_AND_TRACK; all others get DEBUG_OFF.
        SensorsDataAPI.sharedInstance(context, SA_SERVER_URL, isDebug ? SensorsDataAPI.DebugMode.DEBUG_AND_TRACK : SensorsDataAPI.DebugMode.DEBUG_OFF);
        // SDK logging follows the same flag, so release builds do not log analytics traffic.
        SensorsDataAPI.sharedInstance().enableLog(isDebug);
        // The order is attribution first, then the super properties, then auto-tracking, so the
        // automatic events switched on last are sent after the common properties are registered.
        trackInstallation(context);
        resetSuperProperties();
        openAutoTrack();
    }

    /**
     * 归因追踪
     *
     * @param context
     */
    private static void trackInstallation(Context context) {
        // Catches Exception, not just JSONException, so a failure in the metadata lookup or in the
        // SDK call only prints a stack trace and initialisation goes on.
        try {
            JSONObject properties = new JSONObject();
            // The value comes from the manifest meta-data key SENSORS_ANALYTICS_UTM_SOURCE. If the
            // lookup gives null, Android's JSONObject.put removes the key, so the event then has
            // no $utm_source at all instead of an empty one.
            properties.put("$utm_source", SensorsDataUtils.getApplicationMetaData(context, "SENSORS_ANALYTICS_UTM_SOURCE"));
            // Sent under the event name "AppInstall" with the source property built above.
            SensorsDataAPI.sharedInstance(context).trackInstallation("AppInstall", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启Android自动埋点
     */
    private static void openAutoTrack() {
        try {
            // Exactly four automatic event types are enabled: app start, app end, screen view and
            // click. Any other automatic type stays off unless it is added to this list.
            final List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_CLICK);
            SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypeList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置公共属性
     */
    public static void resetSuperProperties() {
        try {
            // A new object is built on every call, so the registered values are whatever
            // OdyApplication returns at that moment.
            JSONObject superProperties = new JSONObject();
            superProperties.put("platformType", "Android");
            // getString turns a missing merchant name or id into "", so storeName and storeID are
            // always present as strings.
            superProperties.put("storeName", getString(OdyApplication.getMerchantName()));
            superProperties.put("storeID", getString(OdyApplication.getMerchantId()));
            // The login flag is read when this method runs, so it only shows the login state as of
            // the last call to resetSuperProperties.
            superProperties.put("isLogin", OdyApplication.getIsLogin());
            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录
     *
     * @param loginId 用户登录ID
     */
    public static void login(String loginId) {
        // Passes the id straight to the SDK; logout below is the matching call that ends that
        // identity.
        SensorsDataAPI.sharedInstance().login(loginId);
    }

    /**
     * 注销登录
     */
    public static void logout() {
        SensorsDataAPI.sharedInstance().logout();
    }

    /**
     * 关联H5
     *
     * @param webView
     */
    public static void showUpWebView(WebView webView) {
        // The fixed true is the second argument the SDK takes when it links this WebView's H5 page
        // tracking to the app.
        SensorsDataAPI.sharedInstance().showUpWebView(webView, true);
    }

    /**
     * 用户使用密码登录
     */
    public static void trackLoginByPassword() {
        // The LoginData factory presets the login method, so callers pass nothing; the two methods
        // below do the same for captcha and third-party logins.
        trackLogin(LoginData.newPasswordInstance());
    }

    /**
     * 用户使用验证码登录
     */
    public static void trackLoginByCaptcha() {
        trackLogin(LoginData.newCaptchaInstance());
    }

    /**
     * 用户使用第三方平台登录
     */
    public static void trackLoginByThirdPlatform() {
        trackLogin(LoginData.newThirdPlatformInstance());
    }

    /**
     * 用户登录
     */
    private static void trackLogin(LoginData loginData) {
        // The same null guard appears in every track method: a null bean drops the event without
        // any error.
        if (loginData == null) {
            return;
        }
        try {
            JSONObject properties = new JSONObject();
            // A null login method is sent as "loginMethod": "", so the key is always in the
            // "login" event.
            properties.put("loginMethod", getString(loginData.getLoginMethod()));
            SensorsDataAPI.sharedInstance().track("login", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户使用手机号注册
     */
    public static void trackSignUpByTelephone() {
        // The factory presets the sign-up method for the phone path; the next method covers the
        // third-party path.
        trackSignUp(SignUpData.newTelephoneInstance());
    }

    /**
     * 用户使用第三方平台注册
     */
    public static void trackSignUpByThirdPlatform() {
        trackSignUp(SignUpData.newThirdPlatformInstance());
    }

    /**
     * 用户注册
     */
    private static void trackSignUp(SignUpData signUpData) {
        if (signUpData == null) {
            return;
        }
        try {
            JSONObject properties = new JSONObject();
            // A null sign-up method becomes "", so "signUp" events always have the key.
            properties.put("signUpMethod", getString(signUpData.getSignUpMethod()));
            SensorsDataAPI.sharedInstance().track("signUp", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户搜索
     *
     * @param searchData
     */
    public static void trackSeach(SearchData searchData) {
        // The method name is spelled as it stands; callers rely on the name trackSeach.
        if (searchData == null) {
            return;
        }
        try {
            JSONObject properties = new JSONObject();
            properties.put("keyWord", getString(searchData.getKeyWord()));
            // The three boolean flags are put as JSON booleans with no null mapping; only String
            // getters go through getString.
            properties.put("hasResult", searchData.isHasResult());
            properties.put("isHistory", searchData.isHistory());
            properties.put("isRecommend", searchData.isRecommend());
            SensorsDataAPI.sharedInstance().track("search", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 商品详情页浏览
     *
     * @param commodityDetailData
     */
    public static void trackCommodityDetail(CommodityDetailData commodityDetailData) {
        if (commodityDetailData == null) {
            return;
        }
        try {
            JSONObject properties = new JSONObject();
            // Every text field is wrapped in getString. For example, a bean with no commodity name
            // sends "commodityName": "" and not a missing key.
            properties.put("preseat", getString(commodityDetailData.getPreseat()));
            properties.put("commodityID", getString(commodityDetailData.getCommodityID()));
            properties.put("commodityName", getString(commodityDetailData.getCommodityName()));
            properties.put("firstCommodity", getString(commodityDetailData.getFirstCommodity()));
            properties.put("secondCommodity", getString(commodityDetailData.getSecondCommodity()));
            properties.put("thirdCommodity", getString(commodityDetailData.getThirdCommodity()));
            // The price getter is put unchanged as a number, so its type and value come straight
            // from the bean.
            properties.put("pricePerCommodity", commodityDetailData.getPricePerCommodity());
            SensorsDataAPI.sharedInstance().track("commodityDetail", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加入购物车
     *
     * @param addToShoppingCartData
     */
    public static void trackAddToShoppingcart(AddToShoppingCartData addToShoppingCartData) {
        if (addToShoppingCartData == null) {
            return;
        }
        try {
            JSONObject properties = new JSONObject();
            // Uses the same commodity keys as commodityDetail, so the two events can be joined on
            // commodityID and the category levels.
            properties.put("commodityID", getString(addToShoppingCartData.getCommodityID()));
            properties.put("commodityName", getString(addToShoppingCartData.getCommodityName()));
            properties.put("firstCommodity", getString(addToShoppingCartData.getFirstCommodity()));
            properties.put("secondCommodity", getString(addToShoppingCartData.getSecondCommodity()));
            properties.put("thirdCommodity", getString(addToShoppingCartData.getThirdCommodity()));
            properties.put("pricePerCommodity", addToShoppingCartData.getPricePerCommodity());
            // The quantity added is sent as a number next to the per-item price.
            properties.put("commodityNumber", addToShoppingCartData.getCommodityNumber());
            properties.put("shoppingcartEntrance", getString(addToShoppingCartData.getShoppingcartEntrance()));
            SensorsDataAPI.sharedInstance().track("addToShoppingcart", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交订单
     *
     * @param submitOrderData
     */
    public static void trackSubmitOrder(SubmitOrderData submitOrderData) {
        if (submitOrderData == null) {
            return;
        }
        try {
            JSONObject properties = new JSONObject();
            // The keys are the names the analytics side receives. Renaming one here creates a new
            // property there and does not rename the old one.
            properties.put("orderID", getString(submitOrderData.getOrderID()));
            properties.put("orderAmount", submitOrderData.getOrderAmount());
            properties.put("receiverProvince", getString(submitOrderData.getReceiverProvince()));
            properties.put("receiverCity", getString(submitOrderData.getReceiverCity()));
            properties.put("receiverArea", getString(submitOrderData.getReceiverArea()));
            properties.put("transportationCosts", submitOrderData.getTransportationCosts());
            properties.put("discountName", getString(submitOrderData.getDiscountName()));
            properties.put("discountType", getString(submitOrderData.getDiscountType()));
            properties.put("discountAmount", submitOrderData.getDiscountAmount());
            // The keys "ifUseLntegral", "numberOfLntegral" and "IntegralDiscountAmount" are
            // spelled as they stand, and the same spellings are reused in payOrder and
            // cancelPayOrder.
            properties.put("ifUseLntegral", submitOrderData.isIfUseLntegral());
            properties.put("numberOfLntegral", submitOrderData.getNumberOfLntegral());
            properties.put("IntegralDiscountAmount", submitOrderData.getIntegralDiscountAmount());
            properties.put("orderType", getString(submitOrderData.getOrderType()));
            SensorsDataAPI.sharedInstance().track("submitOrder", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付订单
     *
     * @param payOrderData
     */
    public static void trackPayOrder(PayOrderData payOrderData) {
        if (payOrderData == null) {
            return;
        }
        try {
            JSONObject properties = new JSONObject();
            // Carries all of the order, discount and points fields plus the payment method,
            // delivery, address, outcome and weight. One "payOrder" event covers both a successful
            // and a failed payment, told apart by isSuccess.
            properties.put("orderID", getString(payOrderData.getOrderID()));
            properties.put("orderAmount", payOrderData.getOrderAmount());
            properties.put("actualPaymentAmount", payOrderData.getActualPaymentAmount());
            properties.put("paymentMethod", getString(payOrderData.getPaymentMethod()));
            properties.put("ifUseDiscount", payOrderData.isIfUseDiscount());
            properties.put("discountName", getString(payOrderData.getDiscountName()));
            properties.put("discountType", getString(payOrderData.getDiscountType()));
            properties.put("discountAmount", payOrderData.getDiscountAmount());
            properties.put("ifUseLntegral", payOrderData.isIfUseLntegral());
            properties.put("numberOfLntegral", payOrderData.getNumberOfLntegral());
            properties.put("IntegralDiscountAmount", payOrderData.getIntegralDiscountAmount());
            properties.put("transportationCosts", payOrderData.getTransportationCosts());
            properties.put("deliveryMethod", getString(payOrderData.getDeliveryMethod()));
            properties.put("receiverProvince", getString(payOrderData.getReceiverProvince()));
            properties.put("receiverCity", getString(payOrderData.getReceiverCity()));
            properties.put("receiverArea", getString(payOrderData.getReceiverArea()));
            // isSuccess is the only field that tells a successful payment from a failed one within
            // this event.
            properties.put("isSuccess", payOrderData.isSuccess());
            properties.put("orderWeight", payOrderData.getOrderWeight());
            properties.put("orderType", getString(payOrderData.getOrderType()));
            SensorsDataAPI.sharedInstance().track("payOrder", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消支付订单
     *
     * @param cancelPayOrderData
     */
    public static void trackCancelPayOrder(CancelPayOrderData cancelPayOrderData) {
        if (cancelPayOrderData == null) {
            return;
        }
        try {
            JSONObject properties = new JSONObject();
            // Uses the same keys as payOrder except the receiver address, isSuccess and
            // orderWeight, which "cancelPayOrder" does not send.
            properties.put("orderID", getString(cancelPayOrderData.getOrderID()));
            properties.put("orderAmount", cancelPayOrderData.getOrderAmount());
            properties.put("actualPaymentAmount", cancelPayOrderData.getActualPaymentAmount());
            properties.put("paymentMethod", getString(cancelPayOrderData.getPaymentMethod()));
            properties.put("ifUseDiscount", cancelPayOrderData.isIfUseDiscount());
            properties.put("discountName", getString(cancelPayOrderData.getDiscountName()));
            properties.put("discountType", getString(cancelPayOrderData.getDiscountType()));
            properties.put("discountAmount", cancelPayOrderData.getDiscountAmount());
            properties.put("ifUseLntegral", cancelPayOrderData.isIfUseLntegral());
            properties.put("numberOfLntegral", cancelPayOrderData.getNumberOfLntegral());
            properties.put("IntegralDiscountAmount", cancelPayOrderData.getIntegralDiscountAmount());
            properties.put("transportationCosts", cancelPayOrderData.getTransportationCosts());
            properties.put("deliveryMethod", getString(cancelPayOrderData.getDeliveryMethod()));
            properties.put("orderType", getString(cancelPayOrderData.getOrderType()));
            SensorsDataAPI.sharedInstance().track("cancelPayOrder", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 申请退换货
     *
     * @param applyReturnData
     */
    public static void trackApplyReturn(ApplyReturnData applyReturnData) {
        if (applyReturnData == null) {
            return;
        }
        try {
            JSONObject properties = new JSONObject();
            // The application id and order id are both sent, so a return can be matched to its
            // order and to one commodity in it.
            properties.put("applicationID", getString(applyReturnData.getApplicationID()));
            properties.put("orderID", getString(applyReturnData.getOrderID()));
            properties.put("commodityID", getString(applyReturnData.getCommodityID()));
            properties.put("commodityName", getString(applyReturnData.getCommodityName()));
            properties.put("firstCommodity", getString(applyReturnData.getFirstCommodity()));
            properties.put("secondCommodity", getString(applyReturnData.getSecondCommodity()));
            properties.put("thirdCommodity", getString(applyReturnData.getThirdCommodity()));
            // commodityAmount is put unchanged as a number, unlike the String fields above it.
            properties.put("commodityAmount", applyReturnData.getCommodityAmount());
            SensorsDataAPI.sharedInstance().track("applyReturn", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户领取优惠券
     *
     * @param receiveDiscountData
     */
    public static void trackReceiveDiscount(ReceiveDiscountData receiveDiscountData) {
        if (receiveDiscountData == null) {
            return;
        }
        try {
            JSONObject properties = new JSONObject();
            // Four fields are sent: name, type, amount and the channel the coupon came from.
            properties.put("discountName", getString(receiveDiscountData.getDiscountName()));
            properties.put("discountType", getString(receiveDiscountData.getDiscountType()));
            properties.put("discountAmount", receiveDiscountData.getDiscountAmount());
            properties.put("discountChannel", getString(receiveDiscountData.getDiscountChannel()));
            SensorsDataAPI.sharedInstance().track("receiveDiscount", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 商品评论
     *
     * @param commentData
     */
    public static void trackComment(CommentData commentData) {
        if (commentData == null) {
            return;
        }
        try {
            JSONObject properties = new JSONObject();
            properties.put("commodityID", getString(commentData.getCommodityID()));
            properties.put("commodityName", getString(commentData.getCommodityName()));
            properties.put("firstCommodity", getString(commentData.getFirstCommodity()));
            properties.put("secondCommodity", getString(commentData.getSecondCommodity()));
            properties.put("thirdCommodity", getString(commentData.getThirdCommodity()));
            // The score is put unchanged as a number; the commodity fields around it use the same
            // keys as the other commodity events.
            properties.put("commodityScore", commentData.getCommodityScore());
            SensorsDataAPI.sharedInstance().track("comment", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 联系客服中心
     *
     * @param contactData
     */
    public static void trackContact(ContactData contactData) {
        if (contactData == null) {
            return;
        }
        // The event goes out with an empty property object, so nothing can throw JSONException
        // here and no try block is needed.
        JSONObject properties = new JSONObject();
        SensorsDataAPI.sharedInstance().track("contact", properties);
    }

    /**
     * 轮播图点击事件
     */
    public static void trackBannerClick(HomeBean.AppHomePageBean.Image image) {
        if (image == null) {
            return;
        }
        try {
            JSONObject properties = new JSONObject();
            // page_type and banner_belong_area are fixed literals, so every bannerClick from here
            // reports the home page carousel area.
            properties.put("page_type", "首页");
            properties.put("banner_belong_area", "轮播图区");
            // A missing custom name is sent as the literal placeholder and not as "", so unnamed
            // banners still group under one visible value.
            properties.put("banner_name", image.customName == null ? "未命名" : image.customName);
            // image.link has to be non-null. Only JSONException is caught, so a
            // NullPointerException here reaches the caller.
            properties.put("url", image.link.appData);
            // src and desc are put without getString. A null value removes the key under Android's
            // JSONObject.put, so the property is left out instead of sent as "".
            properties.put("src", image.src);
            properties.put("desc", image.desc);
            SensorsDataAPI.sharedInstance().track("bannerClick", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 邀请好友
     */
    public static void trackInviteClick(HomeBean.AppHomePageBean.Image image) {
        if (image == null) {
            return;
        }
        try {
            JSONObject properties = new JSONObject();
            // Both properties are fixed literals. A non-null image only decides whether the event
            // is sent.
            properties.put("invitationCode", "首页");
            properties.put("invitationMethod", "轮播图区");
            SensorsDataAPI.sharedInstance().track("invite", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享商品
     */

    public static void trackShareClick(ProductBean productBean) {
        if (productBean == null) {
            return;
        }
        try {
            JSONObject properties = new JSONObject();
            // These fields skip getString. For example, a null productId leaves commodityID out of
            // the event entirely, while the other commodity events send "".
            properties.put("commodityID", productBean.productId);
            properties.put("commodityName", productBean.name);
            properties.put("firstCommodity", productBean.categoryName);
            // Only one category level is known here, so the second and third levels are sent as
            // empty strings to keep the same key set as the other commodity events.
            properties.put("secondCommodity", "");
            properties.put("thirdCommodity", "");
            properties.put("pricePerCommodity", productBean.price);
            // The share method comes from the bean's ready-made string and is sent as it is.
            properties.put("shareMethod", productBean.shareTypeStr);
            SensorsDataAPI.sharedInstance().track("share", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //======================================================================
    // 以下是用户属性
    //======================================================================

    /**
     * 用户生日
     */
    public static void profileSet_Birthday(String str) {
        // Null input writes nothing. With isDebug2 true the key is "Birthday", and with false it
        // is "birthday", so the two builds store the value under different property names.
        if (str == null) {
            return;
        }
        SensorsDataAPI.sharedInstance().profileSet(isDebug2 ? "Birthday" : "birthday", str);
    }

    /**
     * 最后一次下单时间（时间戳）
     *
     * @param str
     */
    public static void profileSet_lastOrderTime(String str) {
        if (str == null) {
            return;
        }
        // The string is parsed to a long, so "123" is stored as the number 123. Non-numeric input
        // throws NumberFormatException, which is not caught here and reaches the caller.
        SensorsDataAPI.sharedInstance().profileSet("lastOrderTime", Long.parseLong(str));
    }

    /**
     * 用户Email
     *
     * @param str
     */
    public static void profileSet_Email(String str) {
        if (str == null) {
            return;
        }
        // The key "Email" is fixed and does not depend on isDebug2, unlike birthday and gender.
        SensorsDataAPI.sharedInstance().profileSet("Email", str);
    }

    /**
     * 用户绑定手机号
     *
     * @param str
     */
    public static void profileSet_phoneNumber(String str) {
        if (str == null) {
            return;
        }
        // The value is stored as the given string, with no format check.
        SensorsDataAPI.sharedInstance().profileSet("phoneNumber", str);
    }

    /**
     * 用户性别
     *
     * @param str
     */
    public static void profileSet_gender(String str) {
        if (str == null) {
            return;
        }
        // Like birthday, isDebug2 picks "Gender" for debug and "gender" for release.
        SensorsDataAPI.sharedInstance().profileSet(isDebug2 ? "Gender" : "gender", str);
    }

    /**
     * 用户所在省
     *
     * @param str
     */
    public static void profileSet_province(String str) {
        if (str == null) {
            return;
        }
        // Stored as given; the other address parts are only sent with order events and are not set
        // as profile values.
        SensorsDataAPI.sharedInstance().profileSet("province", str);
    }

    /**
     * 用户最后访问时间
     *
     * @param str
     */
    public static void profileSet_lastVisitTime(String str) {
        if (str == null) {
            return;
        }
        // Stored as the raw string, unlike lastOrderTime, which is parsed into a number.
        SensorsDataAPI.sharedInstance().profileSet("lastVisitTime", str);
    }

    /**
     * 用户注册时间
     *
     * @param str
     */
    public static void profileSet_registerTime(String str) {
        if (str == null) {
            return;
        }
        // Stored as the raw string, with no parsing or formatting.
        SensorsDataAPI.sharedInstance().profileSet("registerTime", str);
    }

    /**
     * 用户首次访问来源
     *
     * @param str
     */
    public static void profileSet_firstVisitSource(String str) {
        if (str == null) {
            return;
        }
        // Stored as the raw string that the caller passes in.
        SensorsDataAPI.sharedInstance().profileSet("firstVisitSource", str);
    }

    /**
     * 用户ID
     *
     * @param str
     */
    public static void profileSet_userID(String str) {
        if (str == null) {
            return;
        }
        // Stored as a profile attribute only; it does not change the SDK's login identity, which
        // only login sets.
        SensorsDataAPI.sharedInstance().profileSet("userID", str);
    }

    /**
     * 首次购买时间
     *
     * @param str
     */
    public static void profileSet_firstOrderTime(String str) {
        if (str == null) {
            return;
        }
        // The string is parsed as a long timestamp and then formatted by DateTimeUtils, so
        // firstOrderTime is stored as formatted text while lastOrderTime is stored as a number.
        // Non-numeric input throws NumberFormatException before anything is written.
        SensorsDataAPI.sharedInstance().profileSet("firstOrderTime", DateTimeUtils.formatDateTime(Long.parseLong(str)));
    }

    /**
     * 当参数为null时，返回""
     *
     * @param str
     * @return
     */
    private static String getString(String str) {
        // Maps null to "" so String properties are always present in the events. A non-null value,
        // including "", comes back unchanged.
        if (str == null) {
            return "";
        }
        return str;
    }

}
