/*
 * Screen with two entries: one opens the change-phone flow, the other opens a customer-service
 * chat. bindLayout supplies the layout. initView finds both views and sets this activity as their
 * click listener. onClick then sends each tap to its action. The other lifecycle hooks are left
 * empty.
 */
package com.garlavio.haihang.bazaar.personalCenter.settings;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.utils.JumpUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DsChangePhoneNumerAcitivty extends BaseActivity implements View.OnClickListener {
    private LinearLayout mLinearLayoutChangeNumber;
    private LinearLayout ll_connect_service;
    private TextView mTextviewRelationService;

    @Override
    public void initView(View view){
        mLinearLayoutChangeNumber = view.findViewById(R.id.activity_change_phone_ll_change_number);
        mLinearLayoutChangeNumber.setOnClickListener(this);
        mTextviewRelationService = view.findViewById(R.id.activity_change_phone_number_textview_relation_service);
        mTextviewRelationService.setOnClickListener(this);
        ll_connect_service = view.findViewById(R.id.ll_connect_service);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_change_phone_number;
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void resume() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void destroy() {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Two separate ifs compare the tapped view with the stored views. A tap matching neither
        // only gets tracked.
        if(v.equals(mLinearLayoutChangeNumber)){
            // Opens the target screen by the route name "dschangephone".
            JumpUtils.ToActivity("dschangephone");
        }
        if(v.equals(mTextviewRelationService)){
            // Uses the chat entry inherited from BaseActivity.
            onBtnShowChatClick();
        }
        // Runs after the routing for every click, matched or not.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
