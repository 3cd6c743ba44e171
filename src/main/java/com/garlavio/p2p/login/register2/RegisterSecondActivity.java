/*
 * Binds the password screen, then hands both typed passwords and the step-1 code to
 * RegisterSecondPresenterImpl when finish is tapped. The presenter calls back through the
 * RegisterSecondView methods here. It uses checkPsd to stop bad input and getAddPsd and
 * getInviterMobile to build the request. It then reports the outcome through showToast, setAlias,
 * loginSucceed or finishActivity. addPsd is the screen's only state and defaults to 0, which means
 * registration.
 */
package com.garlavio.p2p.login.register2;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.login.R;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Registration step 2 (route registersecond): the password for the phone checked in step 1 ("registerPhone"),
 * with the SMS code of step 1 as the extra "captchas" when there is one, then login and "main".
 * With addPsd 1 it sets a password for the logged-in account instead.
 */
public class RegisterSecondActivity extends BaseActivity implements RegisterSecondView, View.OnClickListener {
    protected RegisterSecondPresenter registerSecondPresenter;
    protected int addPsd;
    protected RelativeLayout rl_big_back, rl_ds_inviter;
    protected View v_divide_line4;
    protected TextView tv_name, tv_psd, tv_finish;
    protected EditText et_input_psd, et_input_psd2, et_inviter_mobile;

    @Override
    public int bindLayout() {
        return R.layout.activity_register2;
    }

    @Override
    public void initView(View view) {
        rl_big_back = (RelativeLayout) view.findViewById(R.id.rl_big_back);
        rl_ds_inviter = (RelativeLayout) view.findViewById(R.id.rl_ds_inviter);
        v_divide_line4 = view.findViewById(R.id.v_divide_line4);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_psd = (TextView) view.findViewById(R.id.tv_psd);
        tv_finish = (TextView) view.findViewById(R.id.tv_finish);
        et_input_psd = (EditText) view.findViewById(R.id.et_input_psd);
        et_input_psd2 = (EditText) view.findViewById(R.id.et_input_psd2);
        et_inviter_mobile = (EditText) view.findViewById(R.id.et_inviter_mobile);
        tv_name.setText(R.string.register);
        rl_big_back.setOnClickListener(this);
        tv_finish.setOnClickListener(this);
        StringUtils.limitInputType(et_input_psd);
        StringUtils.limitInputType(et_input_psd2);
    }

    @Override
    public void initPresenter() {
        registerSecondPresenter = new RegisterSecondPresenterImpl(this);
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
    public void onClick(View v) {
        if (v == rl_big_back) {
            finish();
        } else if (v == tv_finish) {
            // getStringExtra gives null when step 1 passed no code, so in that case the presenter
            // gets null rather than an empty string.
            registerSecondPresenter.finishRegister(et_input_psd.getText().toString(), et_input_psd2.getText().toString(),
                    getIntent().getStringExtra("captchas"));
        }
    }

    @Override
    public boolean checkPsd(String psd1, String psd2) {
        // The checks run in order and stop at the first failure, each with its own toast: empty
        // fields, then length, then match.
        if (StringUtils.isEmpty(psd1) || StringUtils.isEmpty(psd2)) {
            showToast("密码不能为空");
            return false;
        }
        // Only the first password's length is checked. The second must equal the first, so a bad
        // second one fails the match instead: "abcdef" with "abc" passes length and fails the
        // match.
        if (!StringUtils.checkPsdLength(psd1)) {
            showToast("密码长度应在6到18个字符之间,请重新输入密码");
            return false;
        }
        if (!psd1.equals(psd2)) {
            showToast("密码不一致，请重新输入");
            return false;
        }
        return true;
    }

    @Override
    public int getAddPsd() {
        return addPsd;
    }

    @Override
    public String getInviterMobile() {
        // Returned as typed; an empty field gives an empty string.
        return et_inviter_mobile.getText().toString();
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void finishActivity() {
        // Closes only this screen, unlike loginSucceed, which also posts the event that closes the
        // SMS login screen.
        finish();
    }

    @Override
    public void loginSucceed() {
        // registered and logged in: the SMS login screen that led here closes too
        EventBus.getDefault().post("smsloginfinish");
        JumpUtils.ToActivity("main");
    }

    @Override
    public void setAlias(String alias) {
        EventBus.getDefault().post("alias=" + alias);
    }
}
