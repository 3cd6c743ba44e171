/*
 * Coupon list screen with unused, have_used and over_due tabs, each made of a title and an
 * underline, styled with the cart price color. initView starts with the unused underline shown.
 * resume resets the title colors to the unused state. onClick moves the highlight to the tapped
 * tab after the base click handling.
 */
package com.garlavio.haihang.bazaar.order;

import android.view.View;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.check.coupon.CouponActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DSCouponActivity extends CouponActivity {


    @Override
    public void initView(View view) {
        super.initView(view);
        tv_add.setTextColor(getResources().getColor(R.color.cart_price));
        tv_unused.setTextColor(getResources().getColor(R.color.cart_price));
        // All three underlines share the cart price color, so switching tabs only needs to change
        // their visibility.
        line_unused.setBackgroundColor(getResources().getColor(R.color.cart_price));
        line_have_used.setBackgroundColor(getResources().getColor(R.color.cart_price));
        line_over_due.setBackgroundColor(getResources().getColor(R.color.cart_price));
        // Only the unused underline is made visible here; the other two keep the visibility the
        // base layout gave them.
        line_unused.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setAdapter() {
        couponAdapter = new DSCouponAdapter(this);
    }

    //恢复时重置标题颜色
    @Override
    public void resume() {
        super.resume();
        // After the base resume, the titles go back to the unused-tab colors. Underline visibility
        // is not reset, so it can still reflect the last tapped tab.
        tv_have_used.setTextColor(getResources().getColor(R.color.light_black));
        tv_over_due.setTextColor(getResources().getColor(R.color.light_black));
        tv_unused.setTextColor(getResources().getColor(R.color.cart_price));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        super.onClick(view);
        // The base handler runs first. The tapped tab's title is then highlighted and its
        // underline shown, while the other two are dimmed and hidden; clicks on any other view
        // leave the tab styling unchanged.
        if (view.getId() == R.id.rl_have_used) {
            tv_have_used.setTextColor(getResources().getColor(R.color.cart_price));
            tv_over_due.setTextColor(getResources().getColor(R.color.light_black));
            tv_unused.setTextColor(getResources().getColor(R.color.light_black));
            line_have_used.setVisibility(View.VISIBLE);
            line_unused.setVisibility(View.GONE);
            line_over_due.setVisibility(View.GONE);
        } else if (view.getId() == R.id.rl_over_due) {
            tv_have_used.setTextColor(getResources().getColor(R.color.light_black));
            tv_over_due.setTextColor(getResources().getColor(R.color.cart_price));
            tv_unused.setTextColor(getResources().getColor(R.color.light_black));
            line_have_used.setVisibility(View.GONE);
            line_unused.setVisibility(View.GONE);
            line_over_due.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.rl_unused) {
            tv_have_used.setTextColor(getResources().getColor(R.color.light_black));
            tv_over_due.setTextColor(getResources().getColor(R.color.light_black));
            tv_unused.setTextColor(getResources().getColor(R.color.cart_price));
            line_have_used.setVisibility(View.GONE);
            line_unused.setVisibility(View.VISIBLE);
            line_over_due.setVisibility(View.GONE);
        }
 //  神策点击埋点
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
