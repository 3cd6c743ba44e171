/*
 * Keeps the base payment-failure screen as it is, except that the pay-again button gets a
 * yellow-stroked white background after the base view setup.
 */
package com.garlavio.haihang.bazaar.pay;

import android.view.View;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.pay.fail.PayFailActivity;

/**
 * 支付失败Activity
 */
public class DSPayFailActivity extends PayFailActivity {

    @Override
    public void initView(View rootview) {
        super.initView(rootview);
        tv_pay_again.setBackgroundResource(R.drawable.theme_yellow_stroke_white_soild);
    }
}
