/*
 * Shows a slider captcha screen. On success it toasts, closes itself and posts the string
 * SwipeCaptchaActivity on the default EventBus for any subscriber waiting on the result. Each
 * failure only toasts with the count reported by Captcha, and tapping the rl_big_back area closes
 * the screen.
 */
package com.garlavio.p2p.login.smsLogin1;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.login.R;
import com.garlavio.p2p.login.captcha.Captcha;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class SwipeCaptchaActivity extends BaseActivity implements View.OnClickListener {

    private Captcha captcha;
    RelativeLayout rl_big_back;

    @Override
    public void initPresenter() {
        changePicture();
    }

    public void changePicture() {
        new Random().nextInt(5);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_swipe;
    }


    @Override
    public void initView(View view) {

        captcha = view.findViewById(R.id.captCha);
        rl_big_back = view.findViewById(R.id.rl_big_back);
        rl_big_back.setOnClickListener(this);
        // The string each callback returns goes back to the Captcha view; the toasts here are the
        // only feedback the activity itself gives.
        captcha.setCaptchaListener(new Captcha.CaptchaListener() {
            @Override
            public String onAccess(long time) {
                Toast.makeText(SwipeCaptchaActivity.this, "验证成功", Toast.LENGTH_SHORT).show();
                // finish only schedules the close, so the event post below still runs.
                finish();
                EventBus.getDefault().post("SwipeCaptchaActivity");
                return "验证通过";
            }

            @Override
            public String onFailed(int count) {
                Toast.makeText(SwipeCaptchaActivity.this, "验证失败,失败次数" + count, Toast.LENGTH_SHORT).show();
                return "验证失败";
            }

            @Override
            public String onMaxFailed() {
                Toast.makeText(SwipeCaptchaActivity.this, "验证超过次数，你的帐号被封锁", Toast.LENGTH_SHORT).show();
                return "可以走了";
            }
        });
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

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the back area has an action, but the analytics call below still records every click
        // handled here.
        if (v.getId() == R.id.rl_big_back) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
