/*
 * Reuses the base add-coupon screen and, once super.initView has bound the views, restyles the
 * confirm button with white text on the cart price color.
 */
package com.garlavio.haihang.bazaar.order;

import android.view.View;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.check.coupon.AddCouponActivity;

public class DSAddCouponActivity extends AddCouponActivity {

    @Override
    public void initView(View view) {
        super.initView(view);
        btn_ok.setTextColor(getResources().getColor(R.color.white));
        btn_ok.setBackgroundResource(R.color.cart_price);
    }
}
