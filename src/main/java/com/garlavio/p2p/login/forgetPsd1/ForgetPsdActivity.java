/*
 * Screen for resetting or changing a password. The user enters a phone number and the code sent to
 * it, and the Next button hands both to a presenter. The presenter validates them through this
 * view's check methods, verifies the code with the server, then routes onward. initPresenter
 * creates the presenter and immediately requests an image captcha, which comes back through
 * getImageCheck. The intent extra isModify switches the screen to change-password mode with the
 * stored login phone locked in, the flag field picks the next screen, and the presenter's
 * countdown drives the get-code button through setValidateText and setValidateCodeClickable until
 * destroy cancels it.
 */
package com.garlavio.p2p.login.forgetPsd1;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.campusapp.router.annotation.RouterMap;

import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.login.R;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 忘记密码，如果是修改密码的话就传递一个Boolean值，确定是修改密码还是忘记密码，请注意
 */
@RouterMap("activity://forgetPsd")
public class ForgetPsdActivity extends BaseActivity implements ForgetPsdView, View.OnClickListener {

    protected EditText et_input_phone;
    protected ImageView iv_cha;
    protected EditText et_input_validate_code;
    protected EditText et_input_validate_code2;
    protected ImageView iv_cha_validate_code;
    protected TextView tv_get_captcha;
    protected TextView tv_next;
    protected RelativeLayout rl_big_back;
    protected TextView tv_name;
    protected RelativeLayout rl_validate_code_title2;
    protected ImageView activity_login_image_captcha;
    protected ForgetPsdPresenter forgetPsdPresenter;
    /**
     * Read from the intent in initView, false when the extra is absent; the presenter forwards it
     * to the next screen for flags 2 and 3.
     */
    protected boolean isModify;
    /**
     * Route selector read by the presenter once the code is verified: 1, 2 and 3 each open a
     * different router target, and any other value, including the default 0, opens
     * ForgetPsdSecondActivity.
     */
    protected int flag;

    @Override
    public void initPresenter() {
        // The image captcha is requested as soon as the presenter exists, so the captcha view
        // fills in when the response arrives.
        forgetPsdPresenter = new ForgetPsdPresenterImpl(this);
        forgetPsdPresenter.getIgraphicCode();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_forget_psd1;
    }

    @Override
    public void initView(View view) {

        tv_name = (TextView) view.findViewById(R.id.tv_name);

        et_input_phone = (EditText) view.findViewById(R.id.et_input_phone);
        iv_cha = (ImageView) view.findViewById(R.id.iv_cha);
        et_input_validate_code = (EditText) view.findViewById(R.id.et_input_validate_code);
        et_input_validate_code2 = (EditText) view.findViewById(R.id.et_input_validate_code2);
        iv_cha_validate_code = (ImageView) view.findViewById(R.id.iv_cha_validate_code);
        tv_get_captcha = (TextView) view.findViewById(R.id.tv_get_captcha);
        tv_next = (TextView) view.findViewById(R.id.tv_next);
        rl_big_back = (RelativeLayout) view.findViewById(R.id.rl_big_back);
        rl_validate_code_title2 = (RelativeLayout) view.findViewById(R.id.rl_validate_code_title2);
        activity_login_image_captcha = (ImageView) view.findViewById(R.id.activity_login_image_captcha);


        // Read before the mode branch below, which depends on it.
        isModify = getIntent().getBooleanExtra("isModify", false);

        //设置点击事件
        rl_big_back.setOnClickListener(this);
        tv_get_captcha.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        iv_cha.setOnClickListener(this);
        iv_cha_validate_code.setOnClickListener(this);
        activity_login_image_captcha.setOnClickListener(this);
        //设置显示小叉叉
        StringUtils.operateCha(et_input_phone, iv_cha);
        StringUtils.operateCha(et_input_validate_code, iv_cha_validate_code);
        /**
         * 如果是修改密码的话，默认显示是自己手机的号码
         */
        if (isModify) {
            // The phone field is made read-only and its clear button hidden, so the number stored
            // under loginPhone (empty if none is stored) cannot be edited, and focus goes straight
            // to the code field.
            tv_name.setText(R.string.modify_psd2);
            String loginPhone = OdyApplication.getValueByKey("loginPhone", "");
            et_input_phone.setText(loginPhone);
            et_input_phone.setEnabled(false);
            iv_cha.setVisibility(View.GONE);
            et_input_validate_code.requestFocus();
        } else {
            tv_name.setText(R.string.find_password);

        }

    }

    @Override
    public void doBusiness(Context mContext) {
        pageCode = 4;
    }

    @Override
    public boolean checkPhone(String phone) {

        // Empty input and a number failing StringUtils.checkMobile each show their own toast and
        // return false; the presenter stops at the first false without sending any request.
        if (StringUtils.isEmpty(phone)) {
            showToast(getString(R.string.telephone_number_can_not_be_null));
            return false;
        }
        if (!StringUtils.checkMobile(phone)) {
            showToast("该手机号有误，请检查手机号");
            return false;
        }
        return true;
    }

    @Override
    public void setValidateCodeClickable(boolean b) {
        tv_get_captcha.setClickable(b);
    }

    @Override
    public void setValidateText(String string) {
        tv_get_captcha.setText(string);
    }

    @Override
    public boolean checkValidateCode(String getyanzhengma) {
        // Only emptiness is checked here; whether the code is correct is decided by the server
        // call in the presenter's toNext.
        if (StringUtils.isEmpty(getyanzhengma)) {
            showToast("验证码不能为空");
            return false;
        }
        return true;
    }

    @Override
    public void toActivity(Class activity) {
        mBaseOperation.forward(activity);
    }

    @Override
    public void showToast(String tips) {
        ToastUtils.showShort(tips);
    }

    @Override
    public void destroy() {


        // Drops pending countdown ticks so the presenter's handler stops calling back into this
        // view after it is destroyed.
        forgetPsdPresenter.removeHd();
    }

    @Override
    public void getValidateFocus() {
        et_input_validate_code.requestFocus();
    }

    @Override
    public void finishActivity() {

        finish();
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    @Override
    public int getFlag() {
        return flag;
    }

    @Override
    public boolean isModify() {
        return isModify;
    }

    @Override
    public void getImageCheck(String imageMsg) {
        // An empty payload leaves the current image in place; otherwise the string is turned into
        // a bitmap by the inherited stringtoBitmap.
        if (!StringUtils.isEmpty(imageMsg)) {
            activity_login_image_captcha.setImageBitmap(
                    stringtoBitmap(imageMsg));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each early return below reports the click to the analytics helper before leaving, so
        // every path out of this method, like the final line, records the click exactly once.
        if (v.equals(rl_big_back)) {
            finish();
        } else if (v.equals(tv_next)) {
            // These null checks guard the toString calls passed to the presenter, which is reached
            // only when both fields and their text are present.
            if (et_input_phone == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (et_input_phone.getText() == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (et_input_validate_code == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (et_input_validate_code.getText() == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            forgetPsdPresenter.toNext(et_input_phone.getText().toString(),
                    et_input_validate_code.getText().toString());
        } else if (v.equals(iv_cha)) {
            et_input_phone.setText("");
        } else if (v.equals(iv_cha_validate_code)) {
            et_input_validate_code.setText("");
        } else if (v.equals(activity_login_image_captcha)) {
            // Tapping the captcha image requests a fresh one, and the bitmap is replaced when the
            // response arrives.
            forgetPsdPresenter.getIgraphicCode();

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void resume() {

    }
}
