/*
 * Fetches an order's detail and hands it to the view. The request goes to mUrl with the order code
 * and the stored token. On a response that has data, the result is passed to initOrderInfo; a
 * response without data leaves the view as it is.
 */
package com.garlavio.p2p.check.orderoinfo;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.check.ToastCallback;
import com.garlavio.p2p.okhttputils.OkHttpManager;

import java.util.HashMap;
import java.util.Map;

public class OrderInfoPresenterImpl implements OrderInfoPresenter {
    private final OrderInfoView mView;
    /**
     * Starts at ORDER_INFO. setOrderinfoUrl changes it, and that only affects requests made after
     * the change.
     */
    private String mUrl = Constants.ORDER_INFO;

    public OrderInfoPresenterImpl(OrderInfoView view) {
        mView = view;
    }

    @Override
    public void setOrderinfoUrl(String url) {
        mUrl = url;
    }

    @Override
    public void getOrderInfo(String orderCode) {
        Map<String, String> params = new HashMap<>();
        params.put("orderCode", orderCode);
        // The token is read from the app's stored values, with null as the default.
        params.put("ut", OdyApplication.getValueByKey("token", null));
        // Shown before the asynchronous request starts.
        mView.showLoading();
        // The request is tagged with the view's getNetTAG.
        OkHttpManager.getAsyn(mUrl, params, mView.getNetTAG(), new ToastCallback<OrderInfoBean>(mView) {
            @Override
            public void onResponse(OrderInfoBean response) {
                // A response without data never reaches initOrderInfo.
                if (response.data != null) {
                    mView.initOrderInfo(response.data);
                }
            }
        });
    }
}
