package com.garlavio.p2p.login.register1;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.campusapp.router.annotation.RouterMap;

import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.login.R;
import com.garlavio.p2p.login.register1.registerAgreement.AgreementActivity;
import com.garlavio.p2p.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@RouterMap({"activity://registerFirst"})
public class RegisterFirstActivity extends BaseActivity implements View.OnClickListener, RegisterFirstView {
    // Created in initPresenter with this activity as its view, so callbacks from its requests and
    // its countdown land on this screen.
    protected RegisterFirstPresenter registerFirstPresenter;
    protected TextView tv_name;
    protected EditText et_input_phone;
    protected RelativeLayout rl_cha;
    protected EditText et_input_validate_code;//短信验证码
    protected RelativeLayout rl_cha_validate_code;
    protected RelativeLayout rl_get_validate_code;
    protected TextView tv_next;
    protected TextView tv_agreement;
    protected TextView tv_get_captcha;
    protected RelativeLayout rl_big_back;
    public ImageView activity_login_image_captcha;
    // Never bound in initView; the get-code click reads it, so that click returns without a
    // request while it is unassigned.
    protected EditText et_input_validate_code2;//图形验证码
    // Read by the presenter after the SMS code is verified: the value 1 routes to dsregistersecond
    // with the code in a bundle, and any other value (0 unless setFlag is called) routes to
    // registersecond.
    public int flag;

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void initPresenter() {
        registerFirstPresenter = new RegisterFirstPresenterImpl(this);
        // Requested as soon as the presenter exists; the response stores the image key and passes
        // the image data to getImageCheck.
        registerFirstPresenter.getIgraphicCode();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_register1;
    }

    @Override
    public void initView(View view) {
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        et_input_phone = (EditText) view.findViewById(R.id.et_input_phone);
        rl_cha = (RelativeLayout) view.findViewById(R.id.rl_cha);
        et_input_validate_code = (EditText) view.findViewById(R.id.et_input_validate_code);
        rl_cha_validate_code = (RelativeLayout) view.findViewById(R.id.rl_cha_validate_code);
        rl_get_validate_code = (RelativeLayout) view.findViewById(R.id.rl_get_validate_code);
        tv_next = (TextView) view.findViewById(R.id.tv_next);
        tv_agreement = (TextView) view.findViewById(R.id.tv_agreement);
        tv_get_captcha = (TextView) view.findViewById(R.id.tv_get_captcha);
        rl_big_back = (RelativeLayout) view.findViewById(R.id.rl_big_back);

        //标题设置 title
        tv_name.setText(R.string.register);

        rl_cha.setOnClickListener(this);
        rl_cha_validate_code.setOnClickListener(this);
        rl_get_validate_code.setOnClickListener(this);
        tv_agreement.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        // Starts disabled, and only the two text watchers below turn it back on.
        tv_next.setEnabled(false);
        rl_big_back.setOnClickListener(this);

        StringUtils.operateCha(et_input_phone,rl_cha);
        StringUtils.operateCha(et_input_validate_code, rl_cha_validate_code);

        et_input_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Checks both fields, not only this one, because the button needs a phone number and
            // an SMS code together; for example, typing a phone number while the code field is
            // empty keeps the button disabled.
            @Override
            public void afterTextChanged(Editable s) {
                //校验有无手机号和短信验证码
                if (!StringUtils.isEmpty(et_input_validate_code.getText().toString()) &&
                        !StringUtils.isEmpty(et_input_phone.getText().toString())) {
                    tv_next.setEnabled(true);
                } else {
                    tv_next.setEnabled(false);
                }
            }
        });

        et_input_validate_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Same two-field check as the phone watcher, so clearing either field disables the
            // next button again.
            @Override
            public void afterTextChanged(Editable s) {
                //校验有无手机号和短信验证码
                if (!StringUtils.isEmpty(et_input_validate_code.getText().toString()) &&
                        !StringUtils.isEmpty(et_input_phone.getText().toString())) {
                    tv_next.setEnabled(true);
                } else {
                    tv_next.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void destroy() {
        // Removes pending countdown ticks so the handler stops updating this view after it is
        // destroyed.
        registerFirstPresenter.removeHd();
    }

    @Override
    public void resume() {

    }

    // Each early return calls trackViewOnClick itself, because returning skips the shared tracking
    // call at the end of the method.
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v.equals(rl_cha)) {
            et_input_phone.setText("");
        } else if (v.equals(rl_cha_validate_code)) {
            et_input_validate_code.setText("");
        } else if (v.equals(rl_get_validate_code)) {
            // Get-code path: the presenter first checks the number with the server, then requests
            // the SMS code together with the image code.
            if (et_input_phone==null){SensorsDataAutoTrackHelper.trackViewOnClick(v);return;}

            if (et_input_phone.getText()==null){SensorsDataAutoTrackHelper.trackViewOnClick(v);return;}
            if (et_input_validate_code2==null){SensorsDataAutoTrackHelper.trackViewOnClick(v);return;}
            registerFirstPresenter.checkPhoneIsRegistered(et_input_phone.getText().toString(),et_input_validate_code2.getText().toString());
        } else if (v.equals(tv_agreement)) {
            toActivity(AgreementActivity.class);
        }else if (v.equals(tv_next)) {
            // Next path: the presenter validates both values locally, verifies the SMS code with
            // the server and then moves to the second step.
            if (et_input_phone==null){SensorsDataAutoTrackHelper.trackViewOnClick(v);return;}
            if (et_input_phone.getText()==null){SensorsDataAutoTrackHelper.trackViewOnClick(v);return;}

            if (et_input_validate_code==null){SensorsDataAutoTrackHelper.trackViewOnClick(v);return;}
            if (et_input_validate_code.getText()==null){SensorsDataAutoTrackHelper.trackViewOnClick(v);return;}
            registerFirstPresenter.toNext(et_input_phone.getText().toString(),et_input_validate_code.getText().toString());
        }else if (v.equals(rl_big_back)) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void setValidateCodeClickable(boolean clickable) {
        // Driven by the presenter: false while its countdown runs, and true once the countdown
        // ends or an SMS request fails in transport.
        rl_get_validate_code.setClickable(clickable);
    }

    @Override
    public void toActivity(Class mClass) {
        Intent intent = new Intent(RegisterFirstActivity.this, mClass);
        Log.e("devuser", "code:-------first------->");
        startActivity(intent);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void getImageCheck(String imageCheck) {

    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    @Override
    public int getFlag() {
        return flag;
    }

    @Override
    public void toActivity(Class mClass, String code) {
        Intent intent = new Intent(RegisterFirstActivity.this, mClass);
        Log.e("devuser", "code:-------first------->" + code);
        // The target activity reads the value from the "code" extra.
        intent.putExtra("code", code);
        startActivity(intent);
    }

    @Override
    public void getValidateFocus() {
        // Called after an SMS code is sent, so the user can type it straight away.
        et_input_validate_code.requestFocus();
    }

    @Override
    public void setValidateText(String text) {
        // Receives countdown text such as "59S" each second, and the original label once the
        // countdown ends.
        tv_get_captcha.setText(text);

    }
}
