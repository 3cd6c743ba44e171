/*
 * Shows a screen titled with the current merchant name from OdyApplication and offers two exits,
 * each of which closes this activity; one of them also opens the "sweep" route. The lifecycle
 * hooks that BaseActivity requires are left empty, so all of the behaviour lives in the click
 * listeners wired up in initView.
 */
package com.garlavio.haihang.bazaar.sharkeitoff;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.utils.JumpUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SharkStoreActivity extends BaseActivity {

    @Override
    public int bindLayout() {
        return R.layout.activity_shark_store;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void resume() {

    }

    @Override
    public void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_name)).setText(OdyApplication.getMerchantName());
        // Finishing before the jump takes this screen off the back stack, so backing out of the
        // sweep screen does not land here again.
        view.findViewById(R.id.tv_opean_sweep).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SharkStoreActivity.this.finish();
                JumpUtils.ToActivity("sweep");
                // In both listeners the analytics click event is recorded after the navigation
                // work has run.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        view.findViewById(R.id.rl_big_back).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SharkStoreActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void initPresenter() {

    }


}
