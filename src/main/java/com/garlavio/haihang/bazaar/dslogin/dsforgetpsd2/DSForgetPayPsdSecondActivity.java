/*
 * Reuses the password step of ForgetPsdSecondActivity for the pay password, changing only the
 * title and what the finish button sends.
 */
package com.garlavio.haihang.bazaar.dslogin.dsforgetpsd2;

import android.view.View;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.login.forgetPsd2.ForgetPsdSecondActivity;

/**
 * New pay password after the phone check (route dsforgetpaypsdsecond): the password step of
 * ForgetPsdSecondActivity, sent as a pay password (type 2).
 */
public class DSForgetPayPsdSecondActivity extends ForgetPsdSecondActivity {

    @Override
    public void initView(View view) {
        super.initView(view);
        // Set after super.initView, which must have bound tv_name first.
        tv_name.setText(R.string.modify_pay_psd2);
    }

    @Override
    public void onClick(View v) {
        // Only tv_finish is handled here, and every other view goes to super.onClick. The phone is
        // read from the value stored under forgetPhone, which is null if it was never saved.
        if (v == tv_finish) {
            forgetPsdSecondPresenter.checkPsd(OdyApplication.getValueByKey("forgetPhone", null), et_input_psd.getText().toString(),
                    et_input_psd2.getText().toString(), captchas, 2);
        } else {
            super.onClick(v);
        }
    }
}
