/*
 * Reuses the registration password screen unchanged and only copies the phone across first.
 */
package com.garlavio.p2p.login.smsLogin2;

import android.view.View;

import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.login.register2.RegisterSecondActivity;

/**
 * SMS login of a phone with no account yet: its password, then registration and login, as in register step 2.
 * The phone comes from the SMS login screen ("smsRegisterPhone"), whose code the server has checked.
 */
public class SmsLoginSecondActivity extends RegisterSecondActivity {

    @Override
    public void initView(View view) {
        super.initView(view);
        // Copies the SMS login phone into registerPhone, the key that register step 2 reads, after
        // the views are bound; an absent phone becomes an empty string.
        OdyApplication.putValueByKey("registerPhone", OdyApplication.getValueByKey("smsRegisterPhone", ""));
    }
}
