/*
 * Reuses the modify-phone second screen to bind a phone number, with its own layout and labels.
 * initView sets canClick before the parent's setup runs. It then reads the "ut" extra from the
 * launching intent, hides the read-and-receive row, and makes the bind button an always-enabled
 * "next step" button. Clicks on the protocol view open the user-protocol route. Both the back view
 * and the hardware back key simply finish the screen.
 */
package com.garlavio.haihang.bazaar.dslogin.unionbindphone;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.settings.accountSafe.modifyPhone2.ModifyPhoneSecondActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class UnionBindPhoneActivity extends ModifyPhoneSecondActivity {


    protected LinearLayout ll_user_protocol;
    protected LinearLayout ll_read_and_receive;

    @Override
    public void initView(View activity) {
        // Set before super.initView so the parent's setup already sees the value 1.
        canClick=1;
        super.initView(activity);
        // Overrides whatever the parent set. This is null when the intent carries no "ut" extra.
        ut = getIntent().getStringExtra("ut");
        ll_user_protocol = (LinearLayout) activity.findViewById(R.id.ll_user_protocol);
        // Looked up through the activity rather than the passed view, unlike ll_user_protocol
        // above.
        ll_read_and_receive = (LinearLayout) findViewById(R.id.ll_read_and_receive);
        ll_read_and_receive.setVisibility(View.GONE);
        tv_name.setText(getResources().getString(R.string.union_binding_phone));
        tv_name.setTextColor(getResources().getColor(R.color.textColor3));
        ll_user_protocol.setOnClickListener(this);
        // Unlike the registration screens, the button is usable at once, with no input gating.
        tv_bind_phone.setEnabled(true);
        tv_bind_phone.setClickable(true);
        tv_bind_phone.setBackgroundResource(R.drawable.bazaar_textview_red_bg);
        tv_bind_phone.setTextColor(getResources().getColor(R.color.white));
        tv_bind_phone.setText(R.string.next_step);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_union_bind_phone;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);
        if (v.equals(ll_user_protocol)) {
                skipActivity("activity://userprotocol");
        }else if(v.equals(rl_big_back)){
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes directly and reports the event as consumed. Every other key goes
        // to the parent.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
