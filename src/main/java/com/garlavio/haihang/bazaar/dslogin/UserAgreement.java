/*
 * Shows the user agreement page from its layout, giving it a title and closing the activity when
 * the back area is tapped. The presenter, resume, destroy and business hooks are empty, so the
 * page loads nothing beyond its layout.
 */
package com.garlavio.haihang.bazaar.dslogin;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class UserAgreement extends BaseActivity {
    @Override
    public int bindLayout() {
        return R.layout.activity_user_agreement;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(View view) {
        TextView tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setText("用户协议");
        findViewById(R.id.rl_big_back).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Finishing returns to the previous screen. The tap is then sent to click
                // tracking.
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void doBusiness(Context mContext) {

    }
}
