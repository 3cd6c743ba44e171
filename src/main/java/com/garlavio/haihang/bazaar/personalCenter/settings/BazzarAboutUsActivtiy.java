/*
 * Shows an about-us screen whose back button closes it and whose text view gets a fixed version
 * string; of the BaseActivity hooks, only bindLayout and initView do any work.
 */
package com.garlavio.haihang.bazaar.personalCenter.settings;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BazzarAboutUsActivtiy extends BaseActivity {

    TextView mTextViewVersion;

    @Override
    public int bindLayout() {
        return R.layout.activity_about_us_bazzar;
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                finish();
                // Tracking runs after finish(), which only asks for the activity to close, so this
                // call still runs.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mTextViewVersion = (TextView) view.findViewById(R.id.about_us_tv_versions);
        // The version is a hard-coded literal, not read from the package, and DSSettingsActivity
        // sets the same literal on its own.
        mTextViewVersion.setText("2.4.9");
    }
}
