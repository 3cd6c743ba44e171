/*
 * Checks a coupon code the user typed and binds it to the current user with an asynchronous POST.
 * The view's loading indicator is shown before the request and hidden once the call ends, and the
 * screen closes on success. The view given to the constructor receives every callback, so it must
 * stay valid until the request finishes.
 */
package com.garlavio.p2p.check.coupon;

import android.text.TextUtils;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class AddCouponPresenterImpl implements AddCouponPresenter {
    private AddCouponView addCouponView;

    public AddCouponPresenterImpl(AddCouponView addCouponView) {
        this.addCouponView = addCouponView;
    }

    @Override
    public void addCoupon(String code) {
        // TextUtils.isEmpty treats null and "" alike, and returning before showLoading means no
        // spinner is left on screen.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast("请输入优惠券号");
            return;
        }
        addCouponView.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("couponCode", code);
        params.put("ut", OdyApplication.getValueByKey("token", ""));
        OkHttpManager.postAsyn(Constants.BIND_COUPON,new OkHttpManager.ResultCallback<BaseRequestBean>() {

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(BaseRequestBean response) {
                addCouponView.hideLoading();
                // Only a response code of "0" counts as success, and any other code keeps the
                // screen open.
                if (response != null && response.code.equals("0")) {
                    ToastUtils.showToast("添加成功");
                    addCouponView.finishActivity();
                }
            }

            @Override
            public void onFailed(String errCode, String errInfo) {
                ToastUtils.showShort(errInfo);
                super.onFailed(errCode, errInfo);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                addCouponView.hideLoading();
            }
        }, params);
    }
}
