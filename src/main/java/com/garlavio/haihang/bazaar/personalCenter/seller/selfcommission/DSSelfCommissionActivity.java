/*
 * Shows a titled screen whose back area closes the activity; of the BaseActivity hooks, only
 * bindLayout and initView do any work.
 */
package com.garlavio.haihang.bazaar.personalCenter.seller.selfcommission;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 自佣金
 */

public class DSSelfCommissionActivity extends BaseActivity implements View.OnClickListener{
    private RelativeLayout rl_big_back;
    private TextView tv_name;
    @Override
    public int bindLayout() {
        return R.layout.activity_self_commission;
    }

    @Override
    public void initView(View view) {
        rl_big_back=(RelativeLayout) view.findViewById(R.id.rl_big_back);
        tv_name=(TextView) view.findViewById(R.id.tv_name);
        tv_name.setText(getResources().getString(R.string.self_commission));
        rl_big_back.setOnClickListener(this);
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
    public void doBusiness(Context mContext) {

    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // Only the back area closes the screen, but every click, matched or not, is still reported
        // to the analytics helper below.
        if(view.equals(rl_big_back)){
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
