/*
 * Extends the SMS login screen so that a slider captcha must be passed before a login code is
 * requested. Tapping the get-code button with an empty phone field only shows a toast. Otherwise
 * the captcha overlay is shown and loaded, and a successful solve hands the phone number and
 * captcha token to the inherited presenter's registration check. Tapping the dimmed view over the
 * captcha hides it, and the captcha view is destroyed with the activity. Tapping the privacy text
 * opens the privacy agreement page in a web activity.
 */
package com.garlavio.haihang.bazaar.dslogin;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dingxiang.mobile.captcha.DXCaptchaEvent;
import com.dingxiang.mobile.captcha.DXCaptchaListener;
import com.dingxiang.mobile.captcha.DXCaptchaView;
import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.login.smsLogin1.SmsLoginActivity;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Map;

public class SMSLoginActivity extends SmsLoginActivity {

    /**
     * Overlay container whose visibility alone decides whether the captcha is on screen.
     */
    RelativeLayout rl_dx_captcha;
    View view_dx_captcha;
    DXCaptchaView dx_captcha;
    private TextView text_privacyagree;

    @Override
    public int bindLayout() {
        return R.layout.activity_smslogin;
    }

    /**
     * 初始化view
     *
     * @param view
     */
    @Override
    public void initView(final View view) {
        super.initView(view);
        // These lookups must follow super.initView, and onClick, showOrHideDX and onDestroy assume
        // the fields are set.
        rl_dx_captcha = (RelativeLayout) findViewById(R.id.rl_dx_captcha);
        view_dx_captcha = findViewById(R.id.view_dx_captcha);
        dx_captcha = (DXCaptchaView) findViewById(R.id.dx_captcha);
        dx_captcha.init("YOUR_DX_CAPTCHA_APP_ID");

        view_dx_captcha.setOnClickListener(this);

        text_privacyagree=(TextView) findViewById(R.id.text_privacyagree);
        text_privacyagree.setOnClickListener(new View.OnClickListener() {
                                                 @Override
                                                 @SensorsDataInstrumented
                                                 public void onClick(View v) {
                                                     JumpUtils.ToWebActivity("h5",OdyApplication.H5URL+"/cms/view/h5/article/1022088101000062.html",2,-1,"隐私协议");
                                                     SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                                 }
                                             });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The base class handles the click first, so its own handling of the get-code button runs
        // even when the phone field is empty.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_get_validate_code:
                if (et_input_phone.getText().toString().equals("")) {
                    ToastUtils.showStr("请输入手机号码！");
                    // Tracked before the early return so the rejected click is still recorded
                    // once.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                showOrHideDX(true);

                break;
        }
        // A separate switch handles the tap on the mask view, which closes the captcha.
        switch (view.getId()) {
            case R.id.view_dx_captcha:
                showOrHideDX(false);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * 显示或者关闭滑动码
     *
     * @param isShow
     */
    private void showOrHideDX(boolean isShow) {
        if (isShow) {
            // Showing makes the overlay visible and starts a fresh load. Hiding only changes
            // visibility.
            rl_dx_captcha.setVisibility(View.VISIBLE);
            dx_captcha.startToLoad(new DXCaptchaListener() {
                @Override
                public void handleEvent(WebView view, DXCaptchaEvent event, Map<String, String> extra) {
                    switch (event) {
                        case DXCAPTCHA_SUCCESS:
                            // Successfully
                            String token = extra.get("token");
                            // The phone is read at the moment of success, so an edit made while
                            // the captcha was open is what gets checked.
                            String phoneNo = et_input_phone.getText().toString();
                            showOrHideDX(false);
                            smsLoginPresenter.checkPhoneIsRegistered(phoneNo, token);

                            break;

                        // Failure and other captcha events are ignored and leave the overlay
                        // visible.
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
        // Runs on every destroy, so dx_captcha must already have been bound by initView.
        dx_captcha.destroy();
    }
}
