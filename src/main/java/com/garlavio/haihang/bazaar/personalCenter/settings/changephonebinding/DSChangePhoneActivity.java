/*
 * Change-phone screen built on the forgot-password flow. initView fills the phone field with the
 * logged-in phone and locks it, calls setFlag(1), restyles the views and sets up the captcha view.
 * Tapping the get-code view first runs the parent's click handling and then opens the captcha
 * panel. When the captcha passes, its token and the phone go to checkPhoneIsRegistered. Tapping
 * view_dx_captcha closes the panel, and onDestroy releases the captcha view.
 */
package com.garlavio.haihang.bazaar.personalCenter.settings.changephonebinding;

import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.dingxiang.mobile.captcha.DXCaptchaEvent;
import com.dingxiang.mobile.captcha.DXCaptchaListener;
import com.dingxiang.mobile.captcha.DXCaptchaView;
import com.garlavio.haihang.bazaar.App;
import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.login.forgetPsd1.ForgetPsdActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Map;

public class DSChangePhoneActivity extends ForgetPsdActivity {

    /**
     * These three fields are set in initView, so they must not be used before it runs.
     */
    DXCaptchaView dx_captcha;
    RelativeLayout rl_dx_captcha;
    View view_dx_captcha;

    @Override
    public void initView(View view) {
        super.initView(view);
        tv_name.setText(getResources().getString(R.string.change_binging_phone));
        et_input_phone.setHint(getContext().getResources().getString(R.string.hint_input_old_phone));
        // The field is disabled, so the phone that is sent is always the login phone.
        et_input_phone.setText(App.getLoginPhone());
        et_input_phone.setEnabled(false);
        iv_cha.setVisibility(View.GONE);
        tv_name.setTextColor(getResources().getColor(R.color.textColor3));
        setFlag(1);
        tv_next.setBackgroundResource(R.drawable.bazaar_textview_red_bg);
        tv_next.setTextColor(getResources().getColor(R.color.white));
        tv_get_captcha.setTextColor(getResources().getColor(R.color.cart_price));
        // These views are looked up through the activity, not through the view passed in.
        rl_dx_captcha = (RelativeLayout) findViewById(R.id.rl_dx_captcha);
        view_dx_captcha = findViewById(R.id.view_dx_captcha);
        dx_captcha = (DXCaptchaView) findViewById(R.id.dx_captcha);
        // The captcha view must be initialised before showOrHideDX calls startToLoad.
        dx_captcha.init("YOUR_DX_CAPTCHA_APP_ID");
        view_dx_captcha.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The parent's handling runs first, then this class's own cases.
        super.onClick(v);
        if (v.equals(tv_get_captcha)) {
            showOrHideDX(true);
        }
        if (v.getId() == R.id.view_dx_captcha) {
            showOrHideDX(false);

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    private void showOrHideDX(boolean show) {
        if (show) {
            rl_dx_captcha.setVisibility(View.VISIBLE);
            // Each show starts a new load with a new listener.
            dx_captcha.startToLoad(new DXCaptchaListener() {
                @Override
                public void handleEvent(WebView webView, DXCaptchaEvent event, Map<String, String> json) {
                    switch (event) {
                        case DXCAPTCHA_SUCCESS:
                            String token = json.get("token");
                            String phone = et_input_phone.getText().toString();
                            // The panel closes before the request is sent. A later tap on get-code
                            // loads a new captcha.
                            showOrHideDX(false);
                            forgetPsdPresenter.checkPhoneIsRegistered(phone, token);

                            break;
                        case DXCAPTCHA_FAIL:
                            // A failure is only logged, and the panel stays open.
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
        // Runs after the parent's teardown and releases the captcha view.
        dx_captcha.destroy();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_ds_change_phone;
    }

}
