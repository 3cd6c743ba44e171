package com.garlavio.p2p.check.orderoinfo;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class OrderInfoPresenterImpl implements OrderInfoPresenter {
    private final OrderInfoView mView;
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
        params.put("ut", OdyApplication.getValueByKey("token", null));
        mView.showLoading();
        OkHttpManager.getAsyn(mUrl, params, mView.getNetTAG(), new OkHttpManager.ResultCallback<OrderInfoBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShort("网络异常，请稍后重试");
            }

            @Override
            public void onFailed(String code, String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onResponse(OrderInfoBean response) {
                if (response.data != null) {
                    mView.initOrderInfo(response.data);
                }
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }
        });
    }
}
