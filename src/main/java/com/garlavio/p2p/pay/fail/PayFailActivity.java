/*
 * Failure screen after a payment: its only actions are leaving, or sending the same extras back to
 * the cashier route and closing itself.
 */
package com.garlavio.p2p.pay.fail;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.pay.R;
import com.garlavio.p2p.utils.JumpUtils;

/**
 * 支付失败: the order stays unpaid; paying again reopens the cashier with the order the cashier gave.
 */
public class PayFailActivity extends BaseActivity {
    protected TextView tv_pay_again;

    @Override
    public int bindLayout() {
        return R.layout.activity_pay_fail;
    }

    @Override
    public void initView(View rootview) {
        tv_pay_again = (TextView) rootview.findViewById(R.id.tv_pay_again);
        tv_pay_again.setOnClickListener(v -> {
            // Copies the extras so that removing the key below leaves this activity's own Intent
            // untouched; every other extra goes on to the cashier.
            Bundle bundle = new Bundle(getIntent().getExtras());
            bundle.remove("key_and_activity_router_url");
            JumpUtils.ToActivity("cashier", bundle);
            // Finishing keeps the failure screen off the back stack once the cashier is open.
            finish();
        });
        rootview.findViewById(R.id.rl_big_back).setOnClickListener(v -> finish());
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }
}
