/*
 * Shows an agreement page in a WebView under a header titled 服务协议. The layout is bound first, then
 * initView picks the page from flag and linkUrl and makes the back area close the screen.
 */
package com.garlavio.p2p.login.register1.registerAgreement;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.login.R;
import com.garlavio.p2p.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AgreementActivity extends BaseActivity {
    protected View v_divide_line;
    protected RelativeLayout rl_big_back;
    protected TextView tv_name;
    protected WebView wv;
    protected int flag;
    protected String linkUrl;

    @Override
    public int bindLayout() {
        return R.layout.activity_agreement;
    }

    @Override
    public void doBusiness(Context context) {
        pageCode = 4;
    }

    @Override
    public void initView(View view) {
        wv = (WebView) view.findViewById(R.id.wv);
        rl_big_back = (RelativeLayout) view.findViewById(R.id.rl_big_back);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        v_divide_line = view.findViewById(R.id.v_divide_line);
        tv_name.setText("服务协议");
        //flag为0代表服务协议
        if (flag == 0) {
            wv.loadUrl("http://portal.vendor.example/api/serving/static/pages/registerAgreement.html");
        } else if (flag != 0 && !StringUtils.isEmpty(linkUrl)) {
            wv.loadUrl(linkUrl);
        }
        rl_big_back.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // finish only schedules the close, so the analytics click below is still recorded.
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }
}
