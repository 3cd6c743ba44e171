/*
 * Sends the cashier screen's network requests and hands each parsed result to the CashierView
 * given at construction. Each call builds a parameter map that carries the stored token as ut,
 * issues an asynchronous request through OkHttpManager, and on a non-null response passes a
 * PayTypeListBean or PrePayInfoBean to the view. Errors and failures become toasts. getPayTime
 * chains calls: it loads the order details, updates the view, requests the pay list with a
 * business type taken from the order, then starts the countdown. The view field is the only state
 * the methods share.
 */
package com.garlavio.p2p.pay.payMode.payOnline;

import android.text.TextUtils;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class CashierPresenterImpl implements CashierPresenter
{
    /**
     * Set once in the constructor and called only from the network callbacks, so every view update
     * arrives asynchronously.
     */
    private CashierView cashierView;

    public CashierPresenterImpl(CashierView cashierView) {
        this.cashierView = cashierView;
    }

    @Override
    public void getPayList(String orderCode)
    {
        Map<String, String> params = new HashMap<>();
        // orderCode is sent only when it is non-empty, so a null or empty code makes a request
        // without that key.
        if (!TextUtils.isEmpty(orderCode))
            params.put("orderCode", orderCode);
        // The token is read from application storage and defaults to an empty string, so the
        // request is still sent when no token is stored.
        params.put("ut", OdyApplication.getValueByKey("token", ""));

        OkHttpManager.getAsyn(Constants.GET_PAYTYPE, params, new OkHttpManager.ResultCallback<PayTypeListBean>()
        {
            // The callbacks in every method here follow one pattern: onError toasts the exception
            // text, onFailed runs the base handling and then toasts errorInfo, and onResponse
            // ignores a null body.
            @Override
            public void onError(Request request, Exception e)
            {
                ToastUtils.showToast(e.toString());
            }

            @Override
            public void onFailed(String errCode, String errorInfo) {
                super.onFailed(errCode, errorInfo);
                ToastUtils.showToast(errorInfo);
            }

            @Override
            public void onResponse(PayTypeListBean response)
            {
                if (response != null) {
                    cashierView.setPayList(response);
                }
            }
        });
    }

    @Override
    public void getPayList(String orderCode,String businessType)
    {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(orderCode))
            params.put("orderCode", orderCode);
        params.put("ut", OdyApplication.getValueByKey("token", ""));
        // Only the text "1" maps to businessType 2, and anything else, including null, maps to 1.
        // For example, getPayTime passes "1" for an order whose orderType2 is 4, so the request
        // carries businessType=2.
        if ("1".equals(businessType)) {
            params.put("businessType", "2");
        } else {
            params.put("businessType", "1");
        }

        OkHttpManager.getAsyn(Constants.GET_PAYTYPE, params, new OkHttpManager.ResultCallback<PayTypeListBean>()
        {
            @Override
            public void onError(Request request, Exception e)
            {
                ToastUtils.showToast(e.toString());
            }

            @Override
            public void onFailed(String errCode, String errorInfo) {
                super.onFailed(errCode, errorInfo);
                ToastUtils.showToast(errorInfo);
            }

            @Override
            public void onResponse(PayTypeListBean response)
            {
                if (response != null) {
                    cashierView.setPayList(response);
                }
            }
        });
    }


    @Override
    public void getPayInfoByNum(String orderNo, String money,String userId, String paymentConfigId,String orderType)
    {
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("paymentConfigId", paymentConfigId + "");
        params.put("money", money);
        params.put("userId", userId);
        params.put("ut", OdyApplication.getValueByKey("token", ""));
        // orderType is added only when it is non-empty, but sessionId is always set below.
        if (!TextUtils.isEmpty(orderType))
            params.put("orderType",orderType);
        // When orderType is exactly "1", the stored token is reused as the sessionId. Any other
        // value, including null or empty, sends OdyApplication.getSessionId() instead. For
        // example, orderType "2" gets the application session id.
        if(!StringUtils.isEmpty(orderType)&&orderType.equals("1"))
        {
            params.put("sessionId", OdyApplication.getValueByKey("token", ""));
        }else
            params.put("sessionId", OdyApplication.getSessionId());

        // The session id travels inside the params map. In this call the map is passed after the
        // callback, unlike in getAsyn.
        OkHttpManager._noSessionId(Constants.GET_PAYINFO, new OkHttpManager.ResultCallback<PrePayInfoBean>()
        {
            @Override
            public void onError(Request request, Exception e)
            {
                ToastUtils.showToast(e.toString());
            }

            @Override
            public void onFailed(String errCode, String errorInfo) {
                super.onFailed(errCode, errorInfo);
                ToastUtils.showToast(errorInfo);
            }

            @Override
            public void onResponse(PrePayInfoBean response)
            {
                if (response != null) {
                    cashierView.startPay(response);
                }
            }
        },params);
    }

    @Override
    public void getPayInfo(String paymentConfigId,String orderCode, String promotionId)
    {
        // promotionId is added as given. The result goes to startPay, as it does in
        // getPayInfoByNum, but this request is a POST to the promotion endpoint.
        Map<String, String> params = new HashMap<>();
        params.put("orderCode", orderCode);
        params.put("paymentConfigId", paymentConfigId + "");
        params.put("promotionId", promotionId);
        params.put("ut", OdyApplication.getValueByKey("token", ""));

        OkHttpManager.postAsyn(Constants.GET_PAYINFO_PROMOTION, new OkHttpManager.ResultCallback<PrePayInfoBean>()
        {
            @Override
            public void onError(Request request, Exception e)
            {
                ToastUtils.showToast(e.toString());
            }

            @Override
            public void onFailed(String errCode, String errorInfo) {
                super.onFailed(errCode, errorInfo);
                ToastUtils.showToast(errorInfo);
            }

            @Override
            public void onResponse(PrePayInfoBean response)
            {
                if (response != null) {
                    cashierView.startPay(response);
                }
            }
        },params);
    }


    @Override
    public void getPayTime(String orderCode) {
        // The anonymous callback captures this copy so that it can pass the order code on to
        // getPayList.
        final String ordercode = orderCode;
        Map<String, String> params = new HashMap<>();
        params.put("ut", OdyApplication.getValueByKey("token", ""));
        params.put("orderCode", orderCode);
        params.put("v", "2.0");

        // The loading indicator is shown before the request and hidden from onFinish as well as
        // from onResponse.
        cashierView.showLoading();
        OkHttpManager.getAsyn(Constants.ORDER_INFO, params, new OkHttpManager.ResultCallback<OrderDetailInfo>() {
            // Network errors only show a toast, and the pay list is never requested.
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showToast(e.toString());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                cashierView.hideLoading();
            }

            @Override
            public void onResponse(OrderDetailInfo response) {
                cashierView.hideLoading();
                // Only a response whose code is "0" and whose data is present goes further. Any
                // other code leaves the screen as it is, apart from hiding the loading indicator.
                if (response.data != null && response.code.equals("0") ) {
                    // businessType stays null unless the order's orderType2 is 4, which makes
                    // getPayList send businessType 1 for ordinary orders.
                    String businessType =null;
                    if(response.data.isLiJinKa()) businessType= "1";
                    // The view gets the order details before the pay list request starts. The pay
                    // list itself arrives later through setPayList.
                    cashierView.setOrderInfo(response.data);//更新订单详情信息
                    getPayList(ordercode,businessType);
                    // 扫码下单的订单单独标记倒计时
                    if (!StringUtils.isEmpty(response.data.sysSource) && response.data.sysSource.equals("SCAN_QR_CODE")) {
                        // countdowntime receives the whole response, not only its data, along with
                        // the scan-code flag.
                        cashierView.countdowntime(response, true);
                    } else {
                        cashierView.countdowntime(response, false);
                    }
                }
            }
        });
    }
}
