/*
 * Coupon picker opened from the order confirmation screen, with its CouponAdapter in using mode so
 * rows can be ticked. Each resume fetches ORDER_COUPON_LIST with the user's token and hands the
 * coupons to the adapter; OK runs saveCoupon, which sends the ticked coupon's id to SAVE_COUPON
 * and closes on success. The server holds the order's coupon, so ConfirmOrderActivity sees the
 * change when it reloads on return.
 */
package com.garlavio.p2p.check.coupon;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.check.R;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 使用优惠券: the user's coupons for the order being confirmed, those that fit it can be ticked (one at
 * most); "OK" makes the ticked one (or none) the order's coupon.
 */
public class UseCouponActivity extends BaseActivity {
    protected TextView tv_add, tv_ok;
    protected CouponAdapter couponAdapter;

    @Override
    public int bindLayout() {
        return R.layout.activity_use_coupon;
    }

    @Override
    public void initView(View view) {
        tv_add = (TextView) view.findViewById(R.id.tv_add);
        tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        setAdapter();
        couponAdapter.setIsUsing(true);
        ((ListView) view.findViewById(R.id.lv_coupon)).setAdapter(couponAdapter);
        view.findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tv_add.setOnClickListener(v -> JumpUtils.ToActivity("addCoupon"));
        tv_ok.setOnClickListener(v -> saveCoupon());
    }

    /**
     * Overridable hook for a different CouponAdapter; initView calls it before setIsUsing and
     * attaching the list.
     */
    public void setAdapter() {
        couponAdapter = new CouponAdapter(this);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public void resume() {
        // Runs on every return, so a coupon just added through tv_add is fetched.
        OkHttpManager.postAsyn(Constants.ORDER_COUPON_LIST, getNetTAG(), new OkHttpManager.ResultCallback<UseCouponBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onFailed(String code, String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onResponse(UseCouponBean response) {
                // A missing data or coupons list leaves the adapter untouched.
                if (response.data != null && response.data.coupons != null) {
                    couponAdapter.addData(response.data.coupons);
                }
            }
        }, params());
    }

    private void saveCoupon() {
        Map<String, String> params = params();
        // Starts empty, so OK with nothing ticked sends an empty couponId.
        params.put("couponId", "");
        for (Coupon coupon : couponAdapter.getAll()) {
            if (coupon.isSelected()) {
                // If several rows are ticked, the last one in list order wins.
                params.put("couponId", coupon.getCouponId() + "");
            }
        }
        showLoading();
        OkHttpManager.postAsyn(Constants.SAVE_COUPON, getNetTAG(), new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onFailed(String code, String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                // Closing returns to the order screen, which shows the order anew.
                finish();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        }, params);
    }

    private static Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        // Every request here carries the stored token under "ut"; "" is passed as getValueByKey's
        // default.
        params.put("ut", OdyApplication.getValueByKey("token", ""));
        return params;
    }

    @Override
    public void destroy() {
    }
}
