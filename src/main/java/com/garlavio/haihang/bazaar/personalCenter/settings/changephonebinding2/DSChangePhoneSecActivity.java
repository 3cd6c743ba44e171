/*
 * Customizes the inherited second phone-change screen. It uses its own layout and retitles the
 * page depending on whether the intent marks a union login. It also keeps the bind button disabled
 * until both the phone field and the verification-code field hold text. The title, fields and
 * button come from ModifyPhoneSecondActivity, so super.initView must run first to bind them before
 * this class restyles them.
 */
package com.garlavio.haihang.bazaar.personalCenter.settings.changephonebinding2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.settings.accountSafe.modifyPhone2.ModifyPhoneSecondActivity;
import com.garlavio.p2p.utils.StringUtils;

public class DSChangePhoneSecActivity extends ModifyPhoneSecondActivity {
    protected TextView tv_phone;

    @Override
    public int bindLayout() {
        return R.layout.activity_ds_change_phone2;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        tv_phone = (TextView) view.findViewById(R.id.tv_phone);
        // 区分联合登录
        boolean isUnionLogin = getIntent().getBooleanExtra("union", false);
        if (isUnionLogin) {
            tv_name.setText(getResources().getString(R.string.union_binding_phone));
            tv_bind_phone.setText(getResources().getString(R.string.union_finish));
        } else {
            tv_name.setText(getResources().getString(R.string.change_binging_phone));
        }
        tv_name.setTextColor(getResources().getColor(R.color.textColor3));
        // The button starts disabled in both modes, and only the watchers below can enable it.
        tv_bind_phone.setEnabled(false);
        tv_bind_phone.setBackgroundResource(R.drawable.shape_ds_login_cannot_click);
        tv_bind_phone.setTextColor(getResources().getColor(R.color.white));
        // When the inherited canClick equals 1, no watchers are attached, so nothing in this
        // method enables the button.
        if (canClick == 1) {
            return;
        }
        // Both watchers run the same check after every edit, so the state always reflects both
        // fields. For example, with a phone filled in and an empty code the button stays disabled,
        // and typing one character into the code field enables it with the red background.
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtils.isEmpty(et_phone.getText().toString()) && !StringUtils.isEmpty(et_input_validate_code.getText().toString())) {
                    tv_bind_phone.setEnabled(true);
                    tv_bind_phone.setBackgroundResource(R.drawable.bazaar_textview_red_bg);
                    tv_bind_phone.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tv_bind_phone.setEnabled(false);
                    tv_bind_phone.setBackgroundResource(R.drawable.shape_ds_login_cannot_click);
                    tv_bind_phone.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });
        // This mirrors the phone watcher so that editing only the code field also re-evaluates the
        // button.
        et_input_validate_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtils.isEmpty(et_phone.getText().toString()) && !StringUtils.isEmpty(et_input_validate_code.getText().toString())) {
                    tv_bind_phone.setEnabled(true);
                    tv_bind_phone.setBackgroundResource(R.drawable.bazaar_textview_red_bg);
                    tv_bind_phone.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tv_bind_phone.setEnabled(false);
                    tv_bind_phone.setBackgroundResource(R.drawable.shape_ds_login_cannot_click);
                    tv_bind_phone.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });
    }

}
