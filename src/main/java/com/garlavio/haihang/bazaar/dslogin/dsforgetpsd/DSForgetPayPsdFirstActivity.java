/*
 * Handles the first step of resetting the pay password on the shared forget-password screen, with
 * flag 3 and its own title. The next button starts disabled, and two text watchers keep it enabled
 * only while both the phone and verification code fields are non-empty. Asking for a code first
 * requires a phone number and then opens a slider captcha. A successful solve closes the captcha
 * and passes the phone and captcha token to the inherited presenter's registration check. Tapping
 * the mask view closes the captcha, and the captcha view is destroyed with the activity.
 */
package com.garlavio.haihang.bazaar.dslogin.dsforgetpsd;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.dingxiang.mobile.captcha.DXCaptchaEvent;
import com.dingxiang.mobile.captcha.DXCaptchaListener;
import com.dingxiang.mobile.captcha.DXCaptchaView;
import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.login.forgetPsd1.ForgetPsdActivity;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Map;

public class DSForgetPayPsdFirstActivity extends ForgetPsdActivity {

    /**
     * Overlay whose visibility alone marks the captcha as open.
     */
    RelativeLayout rl_dx_captcha;
    View view_dx_captcha;
    DXCaptchaView dx_captcha;

    @Override
    public int bindLayout() {
        return R.layout.activity_forget_psd;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        setFlag(3);

        tv_name.setText(R.string.modify_pay_psd2);

        // Disabled until a watcher sees both fields filled. Text present before the watchers are
        // attached enables nothing until the next edit.
        tv_next.setEnabled(false);
        tv_next.setBackgroundResource(R.drawable.shape_ds_login_cannot_click);
        tv_next.setTextColor(getResources().getColor(R.color.white));

        tv_name.setTextColor(getResources().getColor(R.color.textColor3));
        tv_get_captcha.setTextColor(getResources().getColor(R.color.cart_price));

        et_input_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both fields are checked, not only this one, so the state is right whichever
                // field changed last. Typing a phone number while the code is empty keeps the
                // button disabled, and typing the first code digit afterwards enables it.
                if (!StringUtils.isEmpty(et_input_validate_code.getText().toString())
                        && !StringUtils.isEmpty(et_input_phone.getText().toString())) {
                    tv_next.setEnabled(true);
                    tv_next.setBackgroundResource(R.drawable.selector_login);
                    // The text stays white in both branches. Only the enabled state and the
                    // background differ.
                    tv_next.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tv_next.setEnabled(false);
                    tv_next.setBackgroundResource(R.drawable.shape_ds_login_cannot_click);
                    tv_next.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });

        et_input_validate_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the phone watcher, so clearing either field disables the button
                // again.
                if (!StringUtils.isEmpty(et_input_validate_code.getText().toString())
                        && !StringUtils.isEmpty(et_input_phone.getText().toString())) {
                    tv_next.setEnabled(true);
                    tv_next.setBackgroundResource(R.drawable.selector_login);
                    tv_next.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tv_next.setEnabled(false);
                    tv_next.setBackgroundResource(R.drawable.shape_ds_login_cannot_click);
                    tv_next.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });
        // The captcha views are bound after super.initView, and onClick, showOrHideDX and
        // onDestroy assume these fields are set.
        rl_dx_captcha = (RelativeLayout) findViewById(R.id.rl_dx_captcha);
        view_dx_captcha = findViewById(R.id.view_dx_captcha);
        dx_captcha = (DXCaptchaView) findViewById(R.id.dx_captcha);
        dx_captcha.init("YOUR_DX_CAPTCHA_APP_ID");

        view_dx_captcha.setOnClickListener(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // The base click handling runs before the empty-phone check, so it acts on a get-code tap
        // either way.
        super.onClick(v);
        // This button is matched by object, while the mask view below is matched by id.
        if (v.equals(tv_get_captcha)) {
            if (et_input_phone.getText().toString().equals("")) {
                ToastUtils.showStr("请输入手机号码！");
                // Tracked before returning so the rejected tap is still recorded once.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            showOrHideDX(true);
        }
        switch (v.getId()) {
            case R.id.view_dx_captcha:
                showOrHideDX(false);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 显示或者关闭滑动码
     *
     * @param isShow
     */
    private void showOrHideDX(boolean isShow) {
        if (isShow) {
            // Showing makes the overlay visible and starts a fresh load. Hiding below only changes
            // visibility.
            rl_dx_captcha.setVisibility(View.VISIBLE);
            dx_captcha.startToLoad(new DXCaptchaListener() {
                @Override
                public void handleEvent(WebView webView, DXCaptchaEvent dxCaptchaEvent, Map<String, String> extra) {
                    switch (dxCaptchaEvent) {
                        case DXCAPTCHA_SUCCESS:
                            // Successfully
                            String token = extra.get("token");
                            // The phone is read when the captcha succeeds, so edits made while it
                            // was open are what the presenter checks.
                            String phoneNo = et_input_phone.getText().toString();
                            showOrHideDX(false);
                            forgetPsdPresenter.checkPhoneIsRegistered(phoneNo, token);
                            break;
                        // A failed solve is only logged, and the overlay is left visible.
                        case DXCAPTCHA_FAIL:
                            // Verify failed
                            Log.i(TAG, "Verify Failed.");
                            break;
                        default:
                            break;
                    }
                }
            });


        } else {
            rl_dx_captcha.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, so dx_captcha must have been bound by initView.
        dx_captcha.destroy();
    }
}
