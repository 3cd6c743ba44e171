/*
 * Commission-detail screen that binds its layout, finds the back button and the title view, and
 * finishes when back is tapped. No presenter is created and doBusiness loads nothing, so only the
 * layout's own content is shown. The title view is looked up, but no text is set on it.
 */
package com.garlavio.haihang.bazaar.myhomepager.profit;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * CommissionDetailActivity 佣金详情
 */
public class CommissionDetailActivity extends BaseActivity implements
        View.OnClickListener {
    private RelativeLayout rl_back;
    private TextView tv_title;

    @Override
    public int bindLayout() {
        return R.layout.activity_commission_detail;
    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(View view) {
        rl_back = (RelativeLayout)view.findViewById(R.id.rl_big_back);
        tv_title = (TextView)view.findViewById(R.id.tv_name);
        initEvent();
    }

    private void initEvent() {
        // The back button is the only view wired to this listener, so onClick's single case covers
        // every click it receives.
        rl_back.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_big_back://返回
                finish();
                break;
        }
        // Every click is reported to the analytics SDK after it is handled, whichever view it came
        // from.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
