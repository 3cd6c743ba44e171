/*
 * Shows the help center screen: it builds a presenter that requests help categories, and when the
 * list comes back it fills a vertical RecyclerView with one row per category. The close image
 * finishes the screen. The feedback button opens the feedback list when the user is logged in and
 * the login screen otherwise. getHelpList uses the RecyclerView that initView looks up, so
 * initView must have run before the response is delivered.
 */
package com.garlavio.haihang.bazaar.myhomepager.helpcenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.utils.JumpUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class HelpCenterActivity extends BaseActivity implements HelpCenterView {
    ImageView img_finish_icon;
    Button btn_feedback;
    RecyclerView recy_helpcenterlist;
    HelpCenterPressenter mPressenter;
    @Override
    public void initPresenter() {
        // The presenter gets this activity as its view and starts the request at once; the result
        // comes back through getHelpList.
        mPressenter = new HelpCenterPressenterImpr(this);
        mPressenter.getDolphinAdList();
    }

    @Override
    public void initView(View view) {
        img_finish_icon = (ImageView) view.findViewById(R.id.img_finish_icon);
        btn_feedback = (Button) view.findViewById(R.id.btn_feedback);
        recy_helpcenterlist = (RecyclerView) view.findViewById(R.id.recy_helpcenterlist);
        btn_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A missing loginState key counts as logged out because of the false default.
                if (OdyApplication.getValueByKey("loginState", false)) {
                    skipActivity("feedbacklist");
                } else {
                    JumpUtils.ToActivity("login");
                    
                }
                // Click tracking runs after either navigation branch.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        img_finish_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_help_center;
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
    public void getHelpList(List<HelplListBean.Data> datas) {
        //初始化adpter
        recy_helpcenterlist.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each call installs a new layout manager and adapter, so a later response redraws the
        // whole list.
        recy_helpcenterlist.setAdapter(new HelpCenterAdapter(this, datas));
    }
}
