/*
 * Customizes the second registration step, where the user sets a password. After the parent's
 * setup, the inviter row is hidden in both branches. Only the divider depends on whether a stored
 * "shareCode" value is empty. The finish button starts disabled, and two watchers enable it only
 * while both password fields are non-empty. loginSucceed simply defers to the parent.
 */
package com.garlavio.haihang.bazaar.dslogin.dsregister2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.login.register2.RegisterSecondActivity;
import com.garlavio.p2p.utils.StringUtils;

public class DSRegisterSecondActivity extends RegisterSecondActivity {

    @Override
    public void initView(View activity) {
        super.initView(activity);
        // An empty or absent stored "shareCode" (default "") shows the divider. Any stored value
        // hides it, while rl_ds_inviter is hidden either way.
        if (StringUtils.isEmpty(OdyApplication.getValueByKey("shareCode", ""))) {
            v_divide_line4.setVisibility(View.VISIBLE);
            rl_ds_inviter.setVisibility(View.GONE);
        } else {
            v_divide_line4.setVisibility(View.GONE);
            rl_ds_inviter.setVisibility(View.GONE);
        }
        // The button starts disabled so a user cannot finish before typing both passwords. Only
        // the watchers below re-enable it.
        tv_finish.setEnabled(false);
        tv_finish.setBackgroundResource(R.drawable.shape_ds_login_cannot_click);
        tv_finish.setTextColor(getResources().getColor(R.color.white));
        et_input_psd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both fields are checked on every edit to either one. With the first password
                // filled and the confirmation empty, the button stays disabled. Matching the two
                // values is not checked here.
                if (StringUtils.isEmpty(et_input_psd.getText().toString()) || StringUtils.isEmpty(et_input_psd2.getText().toString())) {
                    tv_finish.setEnabled(false);
                    tv_finish.setBackgroundResource(R.drawable.shape_ds_login_cannot_click);
                    tv_finish.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tv_finish.setEnabled(true);
                    tv_finish.setBackgroundResource(R.drawable.bazaar_textview_red_bg);
                    tv_finish.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });
        et_input_psd2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the first watcher, so clearing the confirmation after both were
                // filled disables the button again.
                if (StringUtils.isEmpty(et_input_psd.getText().toString()) || StringUtils.isEmpty(et_input_psd2.getText().toString())) {
                    tv_finish.setEnabled(false);
                    tv_finish.setBackgroundResource(R.drawable.shape_ds_login_cannot_click);
                    tv_finish.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tv_finish.setEnabled(true);
                    tv_finish.setBackgroundResource(R.drawable.bazaar_textview_red_bg);
                    tv_finish.setTextColor(getResources().getColor(R.color.white));

                }
            }
        });
    }

    @Override
    public void loginSucceed() {
        super.loginSucceed();
    }
}
