package com.garlavio.haihang.bazaar.personalCenter.myscore.rechargescore;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.campusapp.router.annotation.RouterMap;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.utils.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@RouterMap("activity://rechargescore")
public class DSRechargeScoreActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rl_big_back;
    private TextView tv_name;
    private EditText et_input_card_num;
    private TextView tv_confirm;

    @Override
    public void initView(View view) {
        rl_big_back = (RelativeLayout) view.findViewById(R.id.rl_big_back);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        et_input_card_num = (EditText) view.findViewById(R.id.et_input_card_num);
        tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);

        // The title text and colour are set in code rather than left to the layout.
        tv_name.setText(getResources().getString(R.string.recharge_score));
        tv_name.setTextColor(getResources().getColor(R.color.textColor3));
        // The confirm button always gets the normal background, since no code here switches it
        // based on the input.
        tv_confirm.setBackgroundResource(R.drawable.ds_shape_login_normal);
        tv_confirm.setTextColor(getResources().getColor(R.color.des_text_btn_color));

        rl_big_back.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_recharge_score;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The two checks are separate ifs, but a view can match only one of them; the analytics
        // call below still runs after finish().
        if (v.equals(rl_big_back)) {
            finish();
        }

        if (v.equals(tv_confirm)) {
            // The text in et_input_card_num is not read before this toast.
            ToastUtils.showShort("充值成功");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void destroy() {
    }

    @Override
    public void resume() {

    }

}
