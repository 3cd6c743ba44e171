/*
 * Success screen that reads "order_id" from its Intent, shows it as text, and offers the order
 * detail, more shopping, or going back; each choice closes the screen.
 */
package com.garlavio.p2p.pay.success;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.pay.R;
import com.garlavio.p2p.utils.JumpUtils;

/**
 * 支付成功: the paid order ("order_id"); on to the order or back to shopping.
 */
public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {
    protected String orderId;
    protected RelativeLayout rl_big_back;
    protected TextView tv_continue_shopping;
    private TextView tv_order_code;

    @Override
    public int bindLayout() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void initView(View rootview) {
        // Read here so that doBusiness can display it; a missing extra leaves it null, and the
        // text is then shown empty.
        orderId = getIntent().getStringExtra("order_id");
        rl_big_back = (RelativeLayout) rootview.findViewById(R.id.rl_big_back);
        tv_continue_shopping = (TextView) rootview.findViewById(R.id.tv_continue_shopping);
        tv_order_code = (TextView) rootview.findViewById(R.id.tv_order_code);
        rl_big_back.setOnClickListener(this);
        tv_continue_shopping.setOnClickListener(this);
        rootview.findViewById(R.id.tv_look_order).setOnClickListener(this);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_order_code.setText(orderId);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_look_order) {
            Bundle bundle = new Bundle();
            // Passes the order on under the same key it arrived with.
            bundle.putString("order_id", orderId);
            JumpUtils.ToActivity("orderdetail", bundle);
        } else if (v.getId() == R.id.tv_continue_shopping) {
            JumpUtils.ToActivity("main");
        }
        // Reached for every click, including the back area, so the success screen never stays
        // under the screen that was just opened.
        finish();
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }
}
