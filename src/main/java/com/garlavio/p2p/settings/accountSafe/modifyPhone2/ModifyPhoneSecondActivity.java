/*
 * Screen for the second step of changing a phone: the user enters the new number and the image
 * captcha text, asks for an SMS code, then binds the number. Clicks go to
 * ModifyPhoneSecondPresenter, and the presenter calls back through ModifyPhoneSecondView to run
 * the countdown, set focus, show the captcha and finish. The token in ut decides which account is
 * bound.
 */
package com.garlavio.p2p.settings.accountSafe.modifyPhone2;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.base.User;
import com.garlavio.p2p.R;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.StringUtils;

/**
 * Binds a new phone to the account of ut (the logged-in user's, or a third-party login's that a subclass
 * sets): new phone, image captcha, SMS code, bind. The old phone comes as the extra "orgianlMobile".
 * canClick 1 lets the bind button be pressed from the start.
 */
public class ModifyPhoneSecondActivity extends BaseActivity implements ModifyPhoneSecondView, View.OnClickListener {
    protected ModifyPhoneSecondPresenter modifyPhoneSecondPresenter;
    protected int canClick;
    protected String ut;
    protected RelativeLayout rl_big_back;
    protected TextView tv_name, tv_get_captcha, tv_bind_phone;
    protected EditText et_phone, et_input_validate_code, et_input_validate_code2;
    protected ImageView activity_login_image_captcha;

    @Override
    public int bindLayout() {
        return R.layout.activity_modify_phone2;
    }

    @Override
    public void initView(View view) {
        // Starts from the logged-in user's token; a subclass can replace it afterwards for a
        // third-party account.
        ut = OdyApplication.getLoginUt();
        rl_big_back = (RelativeLayout) view.findViewById(R.id.rl_big_back);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_get_captcha = (TextView) view.findViewById(R.id.tv_get_captcha);
        tv_bind_phone = (TextView) view.findViewById(R.id.tv_bind_phone);
        et_phone = (EditText) view.findViewById(R.id.et_phone);
        et_input_validate_code = (EditText) view.findViewById(R.id.et_input_validate_code);
        et_input_validate_code2 = (EditText) view.findViewById(R.id.et_input_validate_code2);
        activity_login_image_captcha = (ImageView) view.findViewById(R.id.activity_login_image_captcha);
        // The enabled state is set only here, so canClick has to hold its value before initView
        // runs.
        tv_bind_phone.setEnabled(canClick == 1);
        // One listener handles all four views and tells them apart by reference in onClick.
        for (View v : new View[]{rl_big_back, tv_get_captcha, tv_bind_phone, activity_login_image_captcha}) {
            v.setOnClickListener(this);
        }
    }

    @Override
    public void initPresenter() {
        modifyPhoneSecondPresenter = new ModifyPhoneSecondPresenterImpl(this);
        modifyPhoneSecondPresenter.getIgraphicCode();
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
        // Removes pending countdown ticks so the presenter's Handler makes no more calls on this
        // screen after it is gone.
        modifyPhoneSecondPresenter.removeHd();
    }

    @Override
    public void onClick(View v) {
        if (v == rl_big_back) {
            finish();
        } else if (v == activity_login_image_captcha) {
            modifyPhoneSecondPresenter.getIgraphicCode();
        } else if (v == tv_get_captcha) {
            // The second code field holds the image captcha text, which is sent together with the
            // new phone.
            modifyPhoneSecondPresenter.checkPhoneIsRegistered(et_phone.getText().toString(), et_input_validate_code2.getText().toString());
        } else if (v == tv_bind_phone) {
            // The first code field holds the SMS code. The old phone may be null when the extra is
            // missing, and the presenter then leaves it out of the request.
            modifyPhoneSecondPresenter.bindPhone(getIntent().getStringExtra("orgianlMobile"), et_phone.getText().toString(),
                    et_input_validate_code.getText().toString());
        }
    }

    @Override
    public void setValidateCodeClickable(boolean clickable) {
        tv_get_captcha.setClickable(clickable);
    }

    @Override
    public void getValidateFocus() {
        et_input_validate_code.requestFocus();
    }

    @Override
    public void setValidateText(String text) {
        tv_get_captcha.setText(text);
    }

    @Override
    public void getImageCheck(String image) {
        if (!StringUtils.isEmpty(image)) {
            // An empty image string leaves the captcha picture already shown in place.
            activity_login_image_captcha.setImageBitmap(stringtoBitmap(image));
        }
    }

    @Override
    public String getUnionUt() {
        return ut;
    }

    @Override
    public void toAccountSafeActivity() {
        // a third-party account is logged in once its phone is bound
        if (ut != null && !ut.equals(OdyApplication.getLoginUt())) {
            // The new session keeps the token that was bound and the phone just entered, then the
            // app goes to "main". When ut is the logged-in user's own token, nothing happens here
            // and the presenter's finishActivity closes the screen.
            OdyApplication.login(new User().setLoginMethod(User.LOGIN_IN_BY_THIRD_PLATFORM).setUt(ut).setTelephone(et_phone.getText().toString()));
            JumpUtils.ToActivity("main");
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }
}
