/*
 * Coupon list screen with three tabs that share one CouponAdapter. resume resets tab to 0 and asks
 * CouponPresenterImpl for the list, the presenter answers through couponlist or onError, and
 * showTab picks the tab's list out of mData for the adapter. Delete and give buttons on a row go
 * back to the presenter, and a give answer returns as shareCoupon, which opens the share popup.
 * Tapping a tab header only switches tab and redraws from the data already held, with no new
 * request.
 */
package com.garlavio.p2p.check.coupon;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.check.R;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import welsalor.ShareBean;
import welsalor.SharePopupWindow;

/**
 * 我的优惠券: the coupons that can be used (use, give away), those used and those expired (delete), one
 * tab each; the list is reloaded on every return, on the first tab.
 */
public class CouponActivity extends BaseActivity implements CouponView, View.OnClickListener {
    protected TextView tv_add, tv_unused, tv_have_used, tv_over_due;
    protected View line_unused, line_have_used, line_over_due;
    protected CouponAdapter couponAdapter;
    private ListView lv_coupon;
    private View tv_empty;
    private CouponPresenter presenter;
    /**
     * Last list from the server; null before the first answer and after onError, which makes every
     * tab empty.
     */
    private CouponBean.DataBean mData;
    /**
     * 0 can be used, 1 used, 2 expired; decides which list showTab shows.
     */
    private int tab;

    @Override
    public int bindLayout() {
        return R.layout.activity_coupon;
    }

    @Override
    public void initView(View view) {
        tv_add = (TextView) view.findViewById(R.id.tv_add);
        tv_unused = (TextView) view.findViewById(R.id.tv_unused);
        tv_have_used = (TextView) view.findViewById(R.id.tv_have_used);
        tv_over_due = (TextView) view.findViewById(R.id.tv_over_due);
        line_unused = view.findViewById(R.id.line_unused);
        line_have_used = view.findViewById(R.id.line_have_used);
        line_over_due = view.findViewById(R.id.line_over_due);
        lv_coupon = (ListView) view.findViewById(R.id.lv_coupon);
        tv_empty = view.findViewById(R.id.tv_empty);
        setAdapter();
        lv_coupon.setAdapter(couponAdapter);
        // Delete and give go through the presenter with the row's coupon; use only opens the main
        // screen.
        couponAdapter.setOnBtnDeleteClickListener(coupon -> presenter.deleteCoupon(coupon))
                .setOnBtnGiveClickListener(coupon -> presenter.shareCoupon(coupon))
                .setOnBtnUseClickListener(coupon -> JumpUtils.ToActivity("main"));
        for (int id : new int[]{R.id.iv_back, R.id.tv_add, R.id.rl_unused, R.id.rl_have_used, R.id.rl_over_due}) {
            view.findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * Overridable hook for a different CouponAdapter; initView calls it before attaching and
     * wiring the adapter.
     */
    protected void setAdapter() {
        couponAdapter = new CouponAdapter(this);
    }

    @Override
    public void initPresenter() {
        presenter = new CouponPresenterImpl(this);
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public void resume() {
        // Every return starts on the first tab and reloads, so a coupon added on the add screen
        // shows up.
        tab = 0;
        presenter.couponlist();
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_add) {
            JumpUtils.ToActivity("addCoupon");
        } else if (id == R.id.rl_unused || id == R.id.rl_have_used || id == R.id.rl_over_due) {
            // Maps the header to the tab, e.g. rl_have_used gives 1 and rl_over_due gives 2.
            tab = id == R.id.rl_unused ? 0 : id == R.id.rl_have_used ? 1 : 2;
            showTab();
        }
    }

    private void showTab() {
        List<Coupon> coupons = new ArrayList<>();
        if (mData != null) {
            if (tab == 0 && mData.canUseCouponList != null) {
                Gson gson = new Gson();
                // The usable list holds CanUseCouponListBean items, so it is written to JSON and
                // read back as a List of Coupon, which copies every field whose name matches.
                coupons = gson.fromJson(gson.toJson(mData.canUseCouponList), new TypeToken<List<Coupon>>() {
                }.getType());
            } else if (tab == 1 && mData.usedCouponList != null) {
                coupons = mData.usedCouponList;
            } else if (tab == 2 && mData.expiredCouponList != null) {
                coupons = mData.expiredCouponList;
            }
        }
        couponAdapter.addData(coupons);
        // The empty view shows exactly when the tab has nothing, including when mData or the tab's
        // list is null and coupons stays the empty list made above.
        tv_empty.setVisibility(coupons.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void couponlist(CouponBean.DataBean data) {
        mData = data;
        showTab();
    }

    @Override
    public void onError() {
        mData = null;
        showTab();
    }

    @Override
    public void showDeleteCouponSuccess() {
        ToastUtils.showShort(getString(R.string.delete_success));
    }

    @Override
    public void showDeleteCouponFailure() {
        ToastUtils.showShort(getString(R.string.delete_failure));
    }

    @Override
    public void shareCoupon(ShareBean bean) {
        new SharePopupWindow(this, SharePopupWindow.SHARE_H5, bean)
                .showAtLocation(lv_coupon, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void showShareCouponFailure() {
        ToastUtils.showShort(getString(R.string.share_failure));
    }
}
