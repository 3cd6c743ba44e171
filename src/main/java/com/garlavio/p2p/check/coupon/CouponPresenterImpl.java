/*
 * Carries out the coupon screen's requests by posting each one asynchronously through
 * OkHttpManager and reporting the outcome to the CouponView given at construction. Each call shows
 * loading first. A response counts as success only when it is non-null and its code is "0"; every
 * other outcome goes to that call's failure method on the view. A successful delete immediately
 * starts a new list request, so the view gets the delete message followed by a fresh list.
 */
package com.garlavio.p2p.check.coupon;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import welsalor.ShareBean;

import java.util.HashMap;
import java.util.Map;

public class CouponPresenterImpl implements CouponPresenter {
    private CouponView couponView;

    public CouponPresenterImpl(CouponView couponView) {
        this.couponView = couponView;
    }

    @Override
    public void couponlist() {
        couponView.showLoading();
        // The list request carries no parameters.
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.postAsyn(Constants.COUPON_LIST, new OkHttpManager.ResultCallback<CouponBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                couponView.hideLoading();
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                super.onFailed(code, errorMsg);
                couponView.onError();
            }

            // A transport error hides loading and shows the error page.
            @Override
            public void onError(Request request, Exception e) {
                couponView.hideLoading();
                couponView.onError();
            }

            @Override
            public void onResponse(CouponBean bean) {
                couponView.hideLoading();
                // Success also needs the data block; a response without it gets the same error
                // page as a failed request.
                if (bean != null && bean.code.equals("0") && bean.data != null) {
                    couponView.couponlist(bean.data);
                } else {
                    couponView.onError();
                }

            }
        }, params);
    }

    /**
     * 删除优惠券
     */
    @Override
    public void deleteCoupon(Coupon coupon) {
        couponView.showLoading();
        Map<String, String> params = new HashMap<>();
        // The id is sent as text, e.g. coupon id 42 becomes "42".
        params.put("idList", coupon.getCouponId() + "");
        OkHttpManager.postAsyn(Constants.API_DELETE_COUPON, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                couponView.hideLoading();
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                super.onFailed(code, errorMsg);
                couponView.showDeleteCouponFailure();
            }

            @Override
            public void onError(Request request, Exception e) {
                couponView.showDeleteCouponFailure();
            }

            @Override
            public void onResponse(BaseRequestBean bean) {
                couponView.hideLoading();
                if (bean != null && bean.code.equals("0")) {
                    couponView.showDeleteCouponSuccess();  // 删除成功提示与进行重刷界面合并
                    // The reload shows loading again, so a successful delete leads straight into a
                    // second loading phase.
                    couponlist();
                } else {
                    couponView.showDeleteCouponFailure();
                }
            }
        }, params);

    }

    @Override
    public void shareCoupon(Coupon coupon) {
        couponView.showLoading();
        Map<String, String> params = new HashMap<>();
        // Sends the coupon's code and id, together with two fixed flag values.
        params.put("couponCode", coupon.getCouponCode());
        params.put("couponId", coupon.getCouponId() + "");
        params.put("type", "1");
        params.put("needUpdateStatus", "0");
        OkHttpManager.postAsyn(Constants.API_SHARE_COUPON, new OkHttpManager.ResultCallback<ShareBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                couponView.hideLoading();
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                super.onFailed(code, errorMsg);
                couponView.showShareCouponFailure();
            }

            @Override
            public void onError(Request request, Exception e) {
                couponView.showShareCouponFailure();
            }

            @Override
            public void onResponse(ShareBean bean) {
                couponView.hideLoading();
                if (bean != null && bean.code.equals("0")) {
                    // The whole response bean goes to the view, which is left to perform the
                    // actual share.
                    couponView.shareCoupon(bean);
                } else {
                    couponView.showShareCouponFailure();
                }
            }
        }, params);
    }
}
