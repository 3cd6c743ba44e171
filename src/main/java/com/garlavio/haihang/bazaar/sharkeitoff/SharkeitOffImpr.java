/*
 * Sends the asynchronous HTTP requests behind the offline-shopping screen through OkHttpManager
 * and hands the results to the SharkeitOffView given to the constructor. Each method builds a map
 * of string parameters, often including the stored token as "ut". Its callback calls the matching
 * view method only when the response and its data are non-null or non-empty. checkPayPassword
 * chains into sendImgCaptcha, so a successful password check ends in the view's getImgCaptcha.
 * Loading is handled per method: getUserInfo hides it in each outcome callback,
 * queryMerchantShopList and checkPayPassword hide it in onFinish, and queryOfflineAccountPoints
 * shows none.
 */
package com.garlavio.haihang.bazaar.sharkeitoff;

import android.text.TextUtils;

import com.garlavio.haihang.bazaar.myhomepager.QueryOfflineAccountPointsBean;
import com.garlavio.haihang.home.bean.StoreBean;
import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.pay.offline.PayOfflineBean;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class SharkeitOffImpr {
    /**
     * Set once in the constructor; the callbacks below report their results to it.
     */
    SharkeitOffView mView;

    public SharkeitOffImpr(SharkeitOffView view) {
        mView = view;
    }

    public void getUserInfo() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("ut", OdyApplication.getValueByKey("token", ""));
        params.put("identityTypeCode", "4");
        // The loading shown here is hidden in onError, onFailed and onResponse, so each of those
        // outcomes clears it; the view gets data only when response.getData() is non-null.
        mView.showLoading();
        OkHttpManager.postAsyn(Constants.USER_INFO_DETAIL, new OkHttpManager.ResultCallback<UserInfoDetailBean>() {
            @Override
            public void onError(Request request, Exception e) {
                mView.hideLoading();

            }

            @Override
            public void onFailed(String code, String msg) {
                super.onFailed(code, msg);
                mView.hideLoading();

            }

            @Override
            public void onResponse(UserInfoDetailBean response) {
                mView.hideLoading();
                if (response != null && response.getData() != null) {
                    mView.getUserinfo(response.getData());
                }
            }
        }, params);
    }

    /**
     * 查询线下账户积分
     */
    public void queryOfflineAccountPoints() {
        // No loading indicator is shown and errors are ignored, so the view hears only about a
        // response that carries data; the token falls back to null rather than an empty string.
        Map<String, String> params = new HashMap<>();
        params.put("ut", OdyApplication.getValueByKey("token", null));
        OkHttpManager.postAsyn(Constants.QUERY_OFFLINE_ACCOUNT_POINTS, new OkHttpManager.ResultCallback<QueryOfflineAccountPointsBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(Request request, Exception e) {

            }


            @Override
            public void onResponse(QueryOfflineAccountPointsBean response) {
                if (response != null && response.getData() != null) {
                    mView.queryOfflineAccountPoints(response.getData());
                }
            }
        }, params);
    }

    /**
     * 获取图形验证码
     */
    public void sendImgCaptcha() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("ut", OdyApplication.getValueByKey("token", ""));
        // GET request, where params come before the callback, unlike postAsyn. No loading is shown
        // here, though onError hides it, and an empty captcha string is not passed on.
        OkHttpManager.getAsyn(Constants.SENDIMG_CAPTCHA, params, new OkHttpManager.ResultCallback<ImgCaptchaBean>() {
            @Override
            public void onError(Request request, Exception e) {
                mView.hideLoading();
            }

            @Override
            public void onResponse(ImgCaptchaBean response) {
                if (response != null && !StringUtils.isEmpty(response.getData())) {
                    mView.getImgCaptcha(response.getData());
                }
            }
        });

    }

    /**
     * 查询当前位置附近的店铺列表
     */
    public void queryMerchantShopList() {
        // Asks for the first 20 shops around the stored current coordinates; a coordinate that is
        // not stored is sent as an empty string.
        Map<String, String> params = new HashMap<String, String>();
        params.put("longitude", OdyApplication.getValueByKey("user_current_longitude", ""));
        params.put("latitude", OdyApplication.getValueByKey("user_current_latitude", ""));
        params.put("pageNum", "1");
        params.put("pageSize", "20");
        mView.showLoading();
        OkHttpManager.postAsyn(Constants.QUERY_MERCHANT_SHOPLIST, new OkHttpManager.ResultCallback<StoreBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                mView.hideLoading();
            }

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(StoreBean response) {
                if (response != null && response.data != null) {
                    mView.initMerchantShopList(response.data);
                }
            }
        }, params);
    }


    /**
     * Verifies the pay password by posting a JSON body with modeType fixed at "1"; a successful
     * check that returns data leads on to sendImgCaptcha.
     */
    public void checkPayPassword(String pwd) {

        mView.showLoading();
        Map<String, String> params = new HashMap<String, String>();
        params.put("payPassword", pwd);
        params.put("modeType", "1");
        OkHttpManager.postJsonAsyn(Constants.GET_PAY_OFFLINE_BAR_CODE, new OkHttpManager.ResultCallback<PayOfflineBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                mView.hideLoading();
            }

            @Override
            public void onFailed(String code, String msg) {
                super.onFailed(code, msg);
                // The "" + msg concatenation shows the text "null" when msg is null.
                ToastUtils.showShort("" + msg);
            }

            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(PayOfflineBean response) {
                if (response.isSuccess()) {
                    // Only non-empty data triggers the captcha request; success with empty data
                    // does nothing further.
                    if (!TextUtils.isEmpty(response.data))
                    sendImgCaptcha();
                } else {
                    // A wrong password is recognised by this substring of the server message and
                    // routed to passWordError; any other failure text is toasted as is.
                    if (response.message.contains("支付密码不正确")) {
                        mView.passWordError();
                    } else {
                        ToastUtils.showShort("" + response.message);
                    }
                }
            }

        }, params);
    }
}
