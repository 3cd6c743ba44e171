/*
 * Keeps the "my" page in step with the login state. onResume and onHiddenChanged both call
 * refresh, which reads the stored login flag into isLogin and then either starts initLoading or
 * shows the login prompt. initLoading sends two independent requests with the same token. Their
 * answers fill the name and avatar through getUserinfo and the three badges through getSummary,
 * and are dropped if the fragment is detached by the time they arrive. Clicks go through skip and
 * orders, which both fall back to the login page while isLogin is false.
 */
package com.garlavio.p2p;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlavio.p2p.base.BaseFragment;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.GlideUtil;
import com.garlavio.p2p.utils.JumpUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the "my" tab: the user's avatar and name (USER_INFO) and the order entries with their
 * badges (ORDER_SUMMARY). Each time the page shows while logged in it reloads them through
 * initLoading; subclasses add their own requests there and their own clicks after super.onClick.
 */
public abstract class HomePageFragment extends BaseFragment implements View.OnClickListener {
    /** Layout generation of the page; a subclass sets its own. */
    protected int versions = 1;
    /**
     * Refreshed every time the page is shown, so skip and orders always decide from the latest
     * stored state.
     */
    protected boolean isLogin;
    protected ImageView img_user_photos;
    protected TextView tv_user_name;
    protected TextView tv_nupay_conrner, tv_nushipments_conrner, tv_undelivery_conrner, tv_sale_order_conrner;
    protected View linear_mywallet, linearlayout_myproduct, linear_property, ll_video;

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(View view) {
        img_user_photos = (ImageView) view.findViewById(R.id.img_user_photos);
        tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
        tv_nupay_conrner = (TextView) view.findViewById(R.id.tv_nupay_conrner);
        tv_nushipments_conrner = (TextView) view.findViewById(R.id.tv_nushipments_conrner);
        tv_undelivery_conrner = (TextView) view.findViewById(R.id.tv_undelivery_conrner);
        linear_mywallet = view.findViewById(R.id.linear_mywallet);
        linearlayout_myproduct = view.findViewById(R.id.linearlayout_myproduct);
        linear_property = view.findViewById(R.id.linear_property);
        ll_video = view.findViewById(R.id.ll_video);
        // Every id in this list must exist in the subclass's layout, because each lookup is used
        // right away to attach the shared onClick.
        for (int id : new int[]{R.id.img_user_photos, R.id.tv_user_name, R.id.img_message, R.id.img_tosetting, R.id.ll_all_order,
                R.id.ll_nupay, R.id.ll_nushipments, R.id.ll_undelivery, R.id.ll_unevaluate, R.id.ll_sale_order}) {
            view.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers returning to the page from another activity.
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Fragments switched by show and hide get no onResume, so becoming visible again
            // triggers the same reload.
            refresh();
        }
    }

    private void refresh() {
        // Read from the stored "loginState" key, defaulting to false when nothing is saved.
        isLogin = OdyApplication.getValueByKey("loginState", false);
        if (isLogin) {
            initLoading();
        } else {
            // Only the name changes here; the avatar and badges are left as they were.
            tv_user_name.setText(R.string.login_or_register);
        }
    }

    /** Loads the user info and the order counts. */
    public void initLoading() {
        Map<String, String> params = new HashMap<>();
        params.put("ut", OdyApplication.getValueByKey("token", ""));
        // Both requests share this map and tag; they do not wait for each other and may answer in
        // either order.
        OkHttpManager.postAsyn(Constants.USER_INFO, getNetTAG(), new OkHttpManager.ResultCallback<UserInfoBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(UserInfoBean response) {
                // The answer can arrive after the fragment has left its activity, and touching
                // views or getActivity then would fail.
                if (response.getData() != null && isAdded()) {
                    getUserinfo(response.getData());
                }
            }
        }, params);
        OkHttpManager.getAsyn(Constants.ORDER_SUMMARY, params, getNetTAG(), new OkHttpManager.ResultCallback<SummaryBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(SummaryBean response) {
                if (isAdded()) {
                    getSummary(response.getData());
                }
            }
        });
    }

    public void getUserinfo(UserInfoBean.Data data) {
        // The name field shows the user's mobile number.
        tv_user_name.setText(data.getMobile());
        // A null or empty picture URL leaves the current image in place.
        if (data.getHeadPicUrl() != null && data.getHeadPicUrl().length() > 0) {
            GlideUtil.display(getActivity(), data.getHeadPicUrl()).into(img_user_photos);
        }
    }

    /** The badges of the unpaid, to-ship and to-receive orders; data null hides them. */
    public void getSummary(SummaryBean.Data data) {
        badge(tv_nupay_conrner, data == null ? 0 : data.getUnPay());
        badge(tv_nushipments_conrner, data == null ? 0 : data.getUnDelivery());
        badge(tv_undelivery_conrner, data == null ? 0 : data.getUnReceive());
    }

    /**
     * Hidden badges use INVISIBLE so they keep their space. For example, 0 hides the badge, 5
     * shows "5" and 150 shows "99+".
     */
    private static void badge(TextView badge, int count) {
        badge.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    /** Opens the route when logged in, else the login page. */
    public void skip(String route) {
        JumpUtils.ToActivity(isLogin ? route : "login");
    }

    private void orders(int tab) {
        Bundle bundle = new Bundle();
        // The tab index is passed under "orderlist_Key". The clicks below send 0, 1, 2, 3 and 5,
        // and never 4.
        bundle.putInt("orderlist_Key", tab);
        if (isLogin) {
            JumpUtils.ToActivity("orderlist", bundle);
        } else {
            JumpUtils.ToActivity("login");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ids not matched here do nothing in this class; a subclass handles its own clicks after
        // calling super.onClick.
        if (id == R.id.img_user_photos || id == R.id.tv_user_name) {
            skip("dspersonalinfo");
        } else if (id == R.id.ll_all_order) {
            orders(0);
        } else if (id == R.id.ll_nupay) {
            orders(1);
        } else if (id == R.id.ll_nushipments) {
            orders(2);
        } else if (id == R.id.ll_undelivery) {
            orders(3);
        } else if (id == R.id.ll_unevaluate) {
            orders(5);
        } else if (id == R.id.ll_sale_order) {
            skip("refoundlist");
        }
    }
}
