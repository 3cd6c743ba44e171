/*
 * Sends shopping-cart requests through OkHttpManager and forwards each outcome to an optional
 * ShopActiveCallBack. Every request carries the stored token as ut and modeType 1, and the item
 * calls also carry an mpId. getCartList also posts an EventBus message flagged GET_CART_COUNT, and
 * it shows the activity's loading indicator until the request finishes. editItemNum passes the
 * caller's OkHttpManager callback straight through instead of wrapping it.
 */
package com.garlavio.haihang.bazaar.util;

import android.util.Log;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.eventbus.EventMessage;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.shopcart.ShopCartBean;
import com.garlavio.p2p.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ShopActiveUtils {
    public static void getCartList(final BaseActivity activity, String extra, final ShopActiveCallBack callBack) {
        EventMessage eventMessage = new EventMessage();
        // Posted before the request is sent, so subscribers receive it whatever the request's
        // outcome.
        eventMessage.flag = EventMessage.GET_CART_COUNT;
        EventBus.getDefault().post(eventMessage);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("v", "1.2");

        params.put("ut", OdyApplication.getValueByKey("token", null));
        params.put("modeType", "1");
        // The activity is optional: a null activity skips the loading indicator both here and in
        // onFinish.
        if (activity != null)
            activity.showLoading();
        OkHttpManager.postAsyn(Constants.SHOP_CART, new OkHttpManager.ResultCallback<ShopCartBean>() {
            @Override
            public void onError(Request request, Exception e) {
                if (callBack != null)
                    callBack.onError();
            }

            @Override
            public void onFailed(String errorCode, String msg) {
                // The base ResultCallback handling runs first, and then the same code and message
                // are forwarded to the caller.
                super.onFailed(errorCode, msg);
                if (callBack != null)
                    callBack.onFailed(errorCode, msg);
            }

            @Override
            public void onResponse(ShopCartBean response) {
                if (callBack != null)
                    callBack.onResponse(response);
            }

            @Override
            public void onFinish() {
                // Hides the loading indicator shown before this request started.
                super.onFinish();
                if (activity != null)
                    activity.hideLoading();
            }
        }, params);
    }

    /**
     * Sends a GET with query parameters, unlike getCartList, which posts.
     */
    public static void removeItem(String mpId, String extra, final ShopActiveCallBack callBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mpId", mpId);
        params.put("ut", OdyApplication.getValueByKey("token", null));
        params.put("modeType", "1");
        OkHttpManager.getAsyn(Constants.DELEDCT_PRODUCT, params, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("test", "onError=========================");
                if (callBack != null)
                    callBack.onError();
            }

            @Override
            public void onFailed(String errorCode, String msg) {
                super.onFailed(errorCode, msg);
                if (callBack != null)
                    callBack.onFailed(errorCode, msg);
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                if (callBack != null)
                    callBack.onResponse(response);
            }
        });
    }

    public static void addToCart(String mpId, int count, String isFitting, final ShopActiveCallBack callBack) {
        Log.d("addTocart", mpId + "");
        Map<String, String> params = new HashMap<String, String>();
        params.put("mpId", mpId);
        params.put("num", "1");
        params.put("ut", OdyApplication.getValueByKey("token", null));
        params.put("modeType", "1");
        OkHttpManager.getAsyn(Constants.ADD_TO_CART, params, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("test", "onError=========================");
                if (callBack != null)
                    callBack.onError();
            }

            @Override
            public void onFailed(String errorCode, String msg) {
                super.onFailed(errorCode, msg);
                // Shows the server's message as a short toast before forwarding, so callers see
                // the failure without showing it themselves.
                ToastUtils.showShort(msg);
                if (callBack != null)
                    callBack.onFailed(errorCode, msg);
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                if (callBack != null)
                    callBack.onResponse(response);
            }
        });
    }

    /**
     * The count is turned into a string for num, and the caller's callback receives the raw
     * outcome.
     */
    public static void editItemNum(String type, String mpId, int count, OkHttpManager.ResultCallback callback) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("mpId", mpId);
        params.put("num", count + "");
        params.put("ut", OdyApplication.getValueByKey("token", null));
        params.put("modeType", "1");
        OkHttpManager.getAsyn(Constants.EDIT_CART_NUM, params, callback);
    }
}
