/*
 * Lets the user enter a new password twice and submit it with the SMS code passed in from the
 * previous step. initView reads the intent extras, binds the views and sets this activity as the
 * click listener. The finish button reads the stored phone and calls the presenter's checkPsd with
 * type 1. The presenter answers through the view methods below. After a successful re-login,
 * loginResult starts the history sync and alias binding and posts a refresh event. The alias
 * request then ends in finishActivity, which opens the main route.
 */
package com.garlavio.p2p.login.forgetPsd2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.eventbus.EventMessage;
import com.garlavio.p2p.login.R;
import com.garlavio.p2p.login.login.LoginBean;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置密码页
 */

public class ForgetPsdSecondActivity extends BaseActivity implements ForgetPsdSecondView,View.OnClickListener{
    protected EditText et_input_psd2;
    protected EditText et_input_psd;
    protected RelativeLayout rl_cha_psd;
    protected RelativeLayout rl_visiable_psd;
    protected RelativeLayout rl_cha_psd2;
    protected RelativeLayout rl_visiable_psd2;
    protected TextView tv_finish;
    protected RelativeLayout rl_big_back;
    protected TextView tv_name;
    protected ImageView iv_visible_psd1;
    protected ImageView iv_visible_psd2;
    protected boolean isModify;
    protected ForgetPsdSecondPresenter forgetPsdSecondPresenter;
    /**
     * Whether the first field shows plain text; it starts hidden, and each tap on its eye button
     * flips it and swaps the icon.
     */
    private boolean psdIsVisiable = false;
    private boolean psdIsVisiable2 = false;
    /**
     * SMS code from the "captchas" intent extra, passed unchanged to checkPsd; null if the extra
     * is absent.
     */
    protected String captchas;//短信验证码


    @Override
    public void initPresenter() {
        // The presenter keeps this activity as its view for every callback; onClick uses it
        // without a null check, so it must be set before the finish button is tapped.
        forgetPsdSecondPresenter=new ForgetPsdSecondPresenterImpl(this);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_forget_psd2;
    }

    @Override
    public void initView(View mRootView) {
        // Read before any view work so it is ready for the first submit.
        captchas = getIntent().getStringExtra("captchas");
        tv_name = (TextView) mRootView.findViewById(R.id.tv_name);
        et_input_psd = (EditText) mRootView.findViewById(R.id.et_input_psd);
        rl_cha_psd = (RelativeLayout) mRootView.findViewById(R.id.rl_cha_psd);
        rl_visiable_psd = (RelativeLayout) mRootView.findViewById(R.id.rl_visiable_psd);
        et_input_psd2 = (EditText) mRootView.findViewById(R.id.et_input_psd2);
        rl_cha_psd2 = (RelativeLayout) mRootView.findViewById(R.id.rl_cha_psd2);
        rl_visiable_psd2 = (RelativeLayout) mRootView.findViewById(R.id.rl_visiable_psd2);
        tv_finish = (TextView) mRootView.findViewById(R.id.tv_finish);
        rl_big_back = (RelativeLayout) mRootView.findViewById(R.id.rl_big_back);
        iv_visible_psd1 = (ImageView) mRootView.findViewById(R.id.iv_visible_psd1);
        iv_visible_psd2 = (ImageView) mRootView.findViewById(R.id.iv_visible_psd2);

        // The flag only picks the title; both modes submit the same way with type 1.
        isModify = getIntent().getBooleanExtra("isModify", false);
        if (isModify) {
            tv_name.setText(R.string.modify_psd2);//根据标志设置不同的主题名称
        }else{
            tv_name.setText(R.string.find_password);
        }

        rl_big_back.setOnClickListener(this);
        rl_cha_psd.setOnClickListener(this);
        rl_cha_psd2.setOnClickListener(this);
        rl_visiable_psd.setOnClickListener(this);
        rl_visiable_psd2.setOnClickListener(this);
        tv_finish.setOnClickListener(this);

        // Both fields get the same clear-button and input-type helpers, so they behave alike.
        StringUtils.operateCha(et_input_psd, rl_cha_psd);
        StringUtils.operateCha(et_input_psd2, rl_cha_psd2);
        StringUtils.limitInputType(et_input_psd);
        StringUtils.limitInputType(et_input_psd2);
    }

    @Override
    public void showToast(String content) {
        ToastUtils.showShort(content);
    }

    @Override
    public void finishActivity() {
        // Opens the "main" route with choose_item 0 and closes this screen. It is reached from the
        // alias-binding onFinish after a re-login and after a pay-password reset succeeds.
        Bundle bundle = new Bundle();
        bundle.putInt("choose_item", 0);
        JumpUtils.ToActivity("main", bundle);
        finish();
    }

    @Override
    public void loginResult(LoginBean bean) {
        // The presenter only calls this after the response code equals "0", so the parse yields 0
        // on that path.
        if (Integer.valueOf(bean.code) == 0) {

            //登录成功，将历史浏览信息与服务端进行数据同步
            String histories = OdyApplication.getValueByKey("history", null);
            // History is synced only when something is stored under "history"; the presenter
            // clears that key once the server accepts it.
            if (histories != null && histories.length() > 0) {
                forgetPsdSecondPresenter.synHistory(histories);
            }

            //登录成功，进行别名绑定
            forgetPsdSecondPresenter.bindGuid();

            //登录成功，发送通知
            EventMessage msg = new EventMessage();
            msg.flag = EventMessage.REFRESH_UT;
            // Posted on the default EventBus with the REFRESH_UT flag; subscribers to EventMessage
            // tell it apart by that flag.
            EventBus.getDefault().post(msg);
        } else {
            ToastUtils.showShort(bean.message);
        }
    }

    @Override
    public void change2loginPage() {
        // Only closes this screen, so the user lands back on whatever activity lies beneath it.
        finish();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Dispatch is by view id. Every path reports the click to the tracker exactly once, either
        // at the end or just before an early return.
        if (v.getId() == R.id.rl_big_back) {
            finish();
        } else if (v.getId() == R.id.rl_cha_psd) {
            et_input_psd.setText("");
        }else if (v.getId() == R.id.rl_cha_psd2) {
            et_input_psd2.setText("");
        } else if (v.getId() == R.id.rl_visiable_psd) {
            // First tap: false becomes true, the text is shown in plain form and the icon becomes
            // user_pwd_on. A second tap restores the hidden form and user_pwd_off.
            if (!psdIsVisiable) {
                psdIsVisiable = true;
                StringUtils.psdIsVisiable(et_input_psd, psdIsVisiable);
                iv_visible_psd1.setImageResource(R.drawable.user_pwd_on);
            } else {
                psdIsVisiable = false;
                StringUtils.psdIsVisiable(et_input_psd, psdIsVisiable);
                iv_visible_psd1.setImageResource(R.drawable.user_pwd_off);
            }

        } else if (v.getId() == R.id.rl_visiable_psd2) {
            // Same toggle as the first field, kept in its own flag so the two fields switch
            // independently.
            if (!psdIsVisiable2) {
                psdIsVisiable2 = true;
                StringUtils.psdIsVisiable(et_input_psd2, psdIsVisiable2);
                iv_visible_psd2.setImageResource(R.drawable.user_pwd_on);

            } else {
                psdIsVisiable2 = false;
                StringUtils.psdIsVisiable(et_input_psd2, psdIsVisiable2);
                iv_visible_psd2.setImageResource(R.drawable.user_pwd_off);
            }

        } else if (v.getId() == R.id.tv_finish) {
            // Phone stored under "forgetPhone" by an earlier step; if it is missing, null is sent
            // as the mobile parameter.
            String phone = OdyApplication.getValueByKey("forgetPhone", null);
            // Each guard stops the submit but still reports the click before returning.
            if (et_input_psd == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (et_input_psd.getText() == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            if (et_input_psd2 == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (et_input_psd2.getText() == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // Type 1 makes checkPsd take the login-password path (modifyPsd), not the pay-password
            // one.
            forgetPsdSecondPresenter.checkPsd(phone, et_input_psd.getText().toString(), et_input_psd2.getText().toString(), captchas, 1);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void resume() {

    }

    @Override
    public void setAlias(String alias) {

    }

    @Override
    public void destroy() {

    }
}
