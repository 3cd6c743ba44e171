/*
 * Sends one tracking event per call. The short upload overload passes empty merchant, product and
 * VIP values to the full one. The full one gathers fixed ids, app version, current time, device,
 * network, screen and session data into a map. Gson turns that map into JSON, sent as the single
 * form field "content". The request goes asynchronously to the tracking endpoint, and its result
 * is ignored.
 */
package com.garlavio.p2p.utils;

import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;
import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class TKUtil {
    /**
     * 页面
     */
    public static final String CLICK_INDEX = "index";
    public static final String CLICK_CATEGORY = "category";
    public static final String CLICK_PROM = "prom";
    public static final String CLICK_DETAIL = "detail";
    /**
     * 操作
     */
    public static final String CLICK_ADD_CART = "click_add_cart";
    public static final String CLICK_CREATE_ORDER = "click_create_order";
    public static final String CLICK_CANCEL_ORDER = "click_cancel_order";
    public static final String CLICK_PAY_ORDER = "click_pay_order";
    public static final String CLICK_ORDER_STATUS = "click_order_status";
    public static final String CLICK_PRODUCT_SHARE = "click_product_share";
    public static final String CLICK_INFO_SHARE = "click_info_share";
    public static final String CLICK_BRAND_SHARE = "click_brand_share";
    public static final String CLICK_DEFAULT_SHARE = "click_default_share";

    /**
     * @param pageCode  页面
     * @param extMap    扩展字段
     */
    public static void upload(Context context, String pageCode, int trackType, Map<String, Object> extMap) {
        // Empty strings, not null, are passed, so the merchantid, mpid and isvip ext keys carry
        // empty values.
        upload(context, pageCode, "", "", "", trackType, extMap);
    }

    /**
     * @param extMap     扩展字段
     */
    public static void upload(Context context, String pageCode, String merchantId, String mpid, String isVip, int trackType, Map<String, Object> extMap) {
        // accountId, companyId, cityId and systemId are constant strings, the same on every call.
        Map<String, Object> postBody = new HashMap<>();
        postBody.put("accountId", "1");
        postBody.put("appversion", OdyApplication.VERSION_NAME);
        postBody.put("companyId", "10");
        postBody.put("currentTime", DateUtils.getTodayTime(System.currentTimeMillis()));
        postBody.put("cityId", "10");
        // A caller-supplied map is changed in place: it gains the three keys below, and they
        // overwrite any values already under them.
        if (extMap == null) {
            extMap = new HashMap<>();
        }
        extMap.put("isvip", isVip);
        extMap.put("merchantid", merchantId);
        extMap.put("mpid", mpid);
        postBody.put("extMap", extMap);
        postBody.put("guid", OdyApplication.getGUID());//唯一标识
        postBody.put("nettype", NetworkUtils.getInstance().getNetworkType());
        postBody.put("pageCode", pageCode);
        postBody.put("phoneBrand", android.os.Build.MANUFACTURER);
        postBody.put("phoneModel", android.os.Build.MODEL);
        postBody.put("platform", android.os.Build.VERSION.RELEASE);
        postBody.put("provider", NetworkUtils.getInstance().getSimOperatorName());
        // Width and height are joined with "x", so 1080 and 1920 give "1080x1920".
        postBody.put("screen", ScreenUtils.getScreenWidth(context) + "x" + ScreenUtils.getScreenHeight(context));
        postBody.put("sessionId", OdyApplication.getSessionId());
        postBody.put("systemId", "1");
        // trackType is sent as a decimal string, so 2 becomes "2".
        postBody.put("trackType", String.valueOf(trackType));
        Map<String, String> map = new HashMap<>();
        // The whole payload, with extMap as a nested JSON object, travels as one JSON string.
        map.put("content", new Gson().toJson(postBody));
        // upload returns before the request finishes. Both callbacks are empty, so failures are
        // dropped silently with no retry.
        OkHttpManager.postAsyn(Constants.TRACK_UPLOAD, new OkHttpManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
            }
        }, map);
    }
}
