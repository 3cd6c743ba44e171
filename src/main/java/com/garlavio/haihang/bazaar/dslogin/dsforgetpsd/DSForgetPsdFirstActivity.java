/*
 * Handles the first step of resetting the login password on the shared forget-password screen,
 * using flag 2 and keeping the base class's title. Two text watchers apply one rule: the next
 * button is enabled, with the clickable background, only while both the phone and code fields are
 * non-empty. A get-code tap with an empty phone only shows a toast. Otherwise a slider captcha
 * opens, and its success closes the overlay and sends the phone and captcha token to the inherited
 * presenter's registration check. The mask view closes the captcha, and onDestroy releases the
 * captcha view.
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

public class DSForgetPsdFirstActivity extends ForgetPsdActivity {

    /**
     * Overlay container that is shown while the captcha is open and hidden otherwise.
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

        setFlag(2);

        // Starts disabled, and only an edit to either field can enable it. Text already in a field
        // does not count until it changes.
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
                // Checks both fields whichever one fired. With a phone entered and the code empty
                // the button stays disabled, and the first code character enables it.
                if (!StringUtils.isEmpty(et_input_validate_code.getText().toString())
                        && !StringUtils.isEmpty(et_input_phone.getText().toString())) {
                    tv_next.setEnabled(true);
                    tv_next.setBackgroundResource(R.drawable.selector_login);
                    // White text in both branches, so only the enabled flag and the background
                    // signal the state.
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
                // Mirrors the phone watcher, so emptying either field disables the button again.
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
        // Bound after super.initView, and later click, captcha and destroy handling assume these
        // are set.
        rl_dx_captcha = (RelativeLayout) findViewById(R.id.rl_dx_captcha);
        view_dx_captcha = findViewById(R.id.view_dx_captcha);
        dx_captcha = (DXCaptchaView) findViewById(R.id.dx_captcha);
        dx_captcha.init("YOUR_DX_CAPTCHA_APP_ID");

        view_dx_captcha.setOnClickListener(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // The base class sees every click first, including a get-code tap with an empty phone.
        super.onClick(v);
        // Compared by object rather than by id, unlike the mask view below.
        if (v.equals(tv_get_captcha)) {
            if (et_input_phone.getText().toString().equals("")) {
                ToastUtils.showStr("请输入手机号码！");
                // Recorded before returning so each click is tracked exactly once.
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
            // Each show starts a new captcha load. Hiding only sets the overlay to gone.
            rl_dx_captcha.setVisibility(View.VISIBLE);
            dx_captcha.startToLoad(new DXCaptchaListener() {
                @Override
                public void handleEvent(WebView webView, DXCaptchaEvent dxCaptchaEvent, Map<String, String> extra) {
                    switch (dxCaptchaEvent) {
                        case DXCAPTCHA_SUCCESS:
                            // Successfully
                            String token = extra.get("token");
                            // Read at success time, so the number checked is whatever the field
                            // holds then.
                            String phoneNo = et_input_phone.getText().toString();
                            showOrHideDX(false);
                            forgetPsdPresenter.checkPhoneIsRegistered(phoneNo, token);

                            break;
                        // A failure is only logged, and the overlay stays visible.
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
        // Runs on every destroy, so it relies on initView having bound dx_captcha.
        dx_captcha.destroy();
    }
}
