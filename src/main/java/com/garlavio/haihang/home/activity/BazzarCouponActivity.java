/*
 * Lists the current merchant's coupons and lets the user take one. doBusiness loads the list and
 * CouponAdapter shows each coupon with a take button. A click goes to receiveCoupon, which checks
 * the login and sends the request; on success it shows a CouponPopupwindow with the coupon's
 * amount, title, limit and dates, then reloads the list. Both requests carry the stored token as
 * ut and are tagged with getNetTAG().
 */
package com.garlavio.haihang.home.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlavio.cmshome.homebean.HomeCouponBean;
import com.garlavio.haihang.home.R;
import com.garlavio.haihang.home.utils.CouponPopupwindow;
import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.utils.UiUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Coupon centre: the coupons of the current store the user can take; taking one shows what it gives.
 */
public class BazzarCouponActivity extends BaseActivity {
    /**
     * Created once in initView and reused; every load replaces its data.
     */
    private CouponAdapter mAdapter;
    /**
     * Becomes visible only when a load leaves the adapter with no rows.
     */
    private TextView tv_empty;

    @Override
    public int bindLayout() {
        return R.layout.activity_bazzar_coupon;
    }

    @Override
    public void initView(View view) {
        tv_empty = (TextView) view.findViewById(R.id.tv_coupon_empty);
        view.findViewById(R.id.iv_coupon_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView list = (RecyclerView) view.findViewById(R.id.rv_coupon_center);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CouponAdapter(this);
        list.setAdapter(mAdapter);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void doBusiness(Context mContext) {
        getCouponList();
    }

    private void getCouponList() {
        Map<String, String> params = new HashMap<>();
        params.put("merchantId", OdyApplication.getMerchantId());
        // ut is the stored token. Before login it is the empty default, and the list is still
        // requested.
        params.put("ut", OdyApplication.getValueByKey("token", ""));
        // The spinner is shown before the request starts and hidden again in the callback's
        // onFinish, not in onResponse.
        showLoading();
        OkHttpManager.getAsyn(Constants.APP_HOME_COUPON_LIST, params, getNetTAG(), new OkHttpManager.ResultCallback<HomeCouponBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }

            @Override
            public void onResponse(HomeCouponBean response) {
                // A missing data object is passed on as a null list instead of being dereferenced.
                List<HomeCouponBean.ListObj> coupons = response.getData() == null ? null : response.getData().getListObj();
                mAdapter.setDatas(coupons);
                // Decided from the adapter's count after setDatas, so it matches what the list
                // really shows: 0 rows shows the label, 3 rows hide it.
                tv_empty.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void receiveCoupon(final HomeCouponBean.ListObj coupon) {
        // Taking a coupon needs a login. A logged-out user is sent to the login route and no
        // request is made.
        if (!OdyApplication.getIsLogin()) {
            JumpUtils.ToActivity("login");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The coupon is taken by its theme id; the row's position in the list is not sent.
        params.put("couponThemeId", coupon.getCouponThemeId());
        params.put("ut", OdyApplication.getValueByKey("token", ""));
        OkHttpManager.getAsyn(Constants.APP_HOME_RECEIVE_COUPON, params, getNetTAG(), new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onFailed(String code, String message) {
                super.onFailed(code, message);
                // When the server refuses, its own message is shown to the user.
                ToastUtils.showShort(message);
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                // The popup gets the merchant id, the amount as a double, the title, the use
                // limit, and the start and end times joined by "-". The last argument is 11 when
                // isShangJiaQuan() is true and 0 otherwise, and the popup is centred on the
                // window's decor view.
                new CouponPopupwindow(getContext(), OdyApplication.getMerchantId(), UiUtils.getDoubleForDouble(coupon.getCouponAmount()),
                        coupon.getThemeTitle(), coupon.getUseLimit(), coupon.getStartTime() + "-" + coupon.getEndTime(),
                        coupon.isShangJiaQuan() ? 11 : 0).showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                // Reloading fetches fresh received and over flags, so the taken coupon's button
                // switches to the received text and is disabled.
                getCouponList();
            }
        });
    }

    private class CouponAdapter extends BaseRecyclerViewAdapter<HomeCouponBean.ListObj> {

        CouponAdapter(Context context) {
            // Starts with no data; the first rows come from getCouponList.
            super(context, null);
        }

        @Override
        protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
            return new BaseRecyclerViewHolder(mInflater.inflate(R.layout.cms_item_coupon, parent, false));
        }

        @Override
        protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Final so that the click listener below keeps this row's coupon.
            final HomeCouponBean.ListObj coupon = mDatas.get(position);
            View view = holder.itemView;
            ((TextView) view.findViewById(R.id.tv_coupon_amount)).setText(UiUtils.getMoney(mContext, coupon.getCouponAmount()));
            ((TextView) view.findViewById(R.id.tv_coupon_title)).setText(coupon.getThemeTitle());
            ((TextView) view.findViewById(R.id.tv_coupon_limit)).setText(coupon.getStartTime() + "-" + coupon.getEndTime());
            TextView receive = (TextView) view.findViewById(R.id.tv_coupon_receive);
            // A received coupon shows the received text; every other coupon shows the take text.
            receive.setText(coupon.isReceived() ? R.string.cms_coupon_received : R.string.cms_coupon_receive);
            // The button works only while the coupon is neither received nor over. For example,
            // received false with overFlag true shows the take text on a disabled button.
            receive.setEnabled(!coupon.isReceived() && !coupon.isOverFlag());
            // Set again on every bind because rows are recycled; the new listener replaces the one
            // bound to the row's previous coupon.
            receive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    receiveCoupon(coupon);
                }
            });
        }
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }
}
