/*
 * Presenter for the delivery screen: it sends three asynchronous delivery requests through
 * OkHttpManager and passes the results to the DeliveryView it was built with. Each request builds
 * a parameter map that includes the stored token as "ut". A result reaches the view only when the
 * response is non-null and its code is "0". setDeliveryWay and showOrder wrap their requests in
 * showLoading/hideLoading, while changeDelivery shows no loading indicator. In setDeliveryWay and
 * changeDelivery, errors are logged and server failures are shown as a short toast.
 */
package com.garlavio.haihang.bazaar.order.delivery;

import com.garlavio.haihang.bazaar.bean.StoreDetailsBean;
import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.check.myorder.ConfirmOrderBean;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.MyLog;
import com.garlavio.p2p.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class DeliveryPressenterImr {

    /**
     * Set once in the constructor and used by every callback, so it must be non-null before any
     * request is sent.
     */
    DeliveryView mView;

    public DeliveryPressenterImr(DeliveryView mView) {
        this.mView = mView;
    }

    /**
     * The view is told to mark the mode selected only after the server answers with code "0", so
     * on-screen selection follows the saved state rather than the tap.
     */
    public void setDeliveryWay(final DeliveryWay deliveryWay) {
        mView.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("platformId", "0");
        params.put("deliveryModeCodeChecked", deliveryWay.getCode());
        params.put("merchantId", OdyApplication.getMerchantId());
        // The default is null, so with no stored token "ut" maps to null in the HashMap.
        params.put("ut", OdyApplication.getValueByKey("token", null));
        OkHttpManager.getAsyn(Constants.SAVEDELIVERY, params, this.getClass().toString(), new OkHttpManager.ResultCallback<StoreDetailsBean>() {
            @Override
            public void onError(Request request, Exception e) {
                MyLog.e(MyLog.getFullMsg(e));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Loading is hidden only here, not in onError or onResponse.
                mView.hideLoading();
            }

            @Override
            public void onFailed(String code, String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onResponse(StoreDetailsBean response) {
                // deliveryWay is the final parameter captured by this callback, so the exact
                // object passed in is the one reported as selected.
                if (response != null && response.getCode().equals("0")) {
                    mView.setSelectedDeliveryWay(deliveryWay);
                }
            }
        });
    }


    /**
     * Loads the order details and hands response.data to resultOrderInfo when the code is "0".
     */
    public void showOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("ut", OdyApplication.getValueByKey("token", null));
        mView.showLoading();
        // postAsyn takes the callback before the params, the reverse of getAsyn's argument order.
        OkHttpManager.postAsyn(Constants.SHOW_ORDER, new OkHttpManager.ResultCallback<ConfirmOrderBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                // hideLoading is also called from onError and onResponse, so the view may get it
                // more than once per request and must tolerate that.
                mView.hideLoading();
            }

            @Override
            public void onError(Request request, Exception e) {
                mView.hideLoading();
            }

            @Override
            public void onResponse(ConfirmOrderBean response) {
                mView.hideLoading();
                if (response != null && response.code.equals("0")) {
                    mView.resultOrderInfo(response.data);
                }
            }
        }, params);
    }

    //切换配送方式
    public void changeDelivery(String businessId, String deliveryCode) {
        // Switches the delivery mode for one business type; businessId is sent as "businessType"
        // and deliveryCode as "code", and the updated order data goes to the view's
        // changeDelivery.
        Map<String, String> params = new HashMap<>();
        params.put("ut", OdyApplication.getValueByKey("token", null));
        params.put("businessType", businessId);
        params.put("code", deliveryCode);
        OkHttpManager.getAsyn(Constants.CHANGE_DELIVERY, params, new OkHttpManager.ResultCallback<ConfirmOrderBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(Request request, Exception e) {
                MyLog.e(MyLog.getFullMsg(e));
            }

            @Override
            public void onFailed(String code, String message) {
                super.onFailed(code, message);
                // The base handler runs first, then the server message is toasted.
                ToastUtils.showShort(message);
            }

            @Override
            public void onResponse(ConfirmOrderBean response) {
                if (response != null && response.code.equals("0")) {
                    mView.changeDelivery(response.data);
                }
            }
        });
    }
}
