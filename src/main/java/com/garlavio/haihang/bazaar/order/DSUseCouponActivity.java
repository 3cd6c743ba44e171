/*
 * Coupon picker for the shop checkout: keeps the base coupon screen, restyles its add and confirm
 * controls, and binds rows with DSCouponAdapter.
 */
package com.garlavio.haihang.bazaar.order;

import android.view.View;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.check.coupon.UseCouponActivity;

public class DSUseCouponActivity extends UseCouponActivity {

    @Override
    public void initView(View view) {
        super.initView(view);
        // Styling goes after super.initView, once tv_add and tv_ok have been set up by the base
        // class.
        tv_add.setTextColor(getResources().getColor(R.color.cart_price));
        tv_ok.setBackgroundResource(R.drawable.shopcart_topay_button_background);
        tv_ok.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void setAdapter() {
        couponAdapter = new DSCouponAdapter(this);
    }
}
