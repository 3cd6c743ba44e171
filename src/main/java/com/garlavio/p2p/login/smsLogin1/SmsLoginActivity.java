/*
 * SMS-code login and registration screen that also offers WeChat login. initPresenter creates the
 * SMS presenter, loads the first image captcha and registers for EventBus before it creates the
 * login presenter; destroy stops the presenter's handler and unregisters. A shared onClick handles
 * the tappable views: it sends the phone and code to the SMS presenter or starts WeChat
 * authorization through ShareSDK, whose onComplete hands the openId and token to the login
 * presenter. Presenters call back through the LoginView and SmsLoginView methods. EventBus strings
 * trigger the SMS request after a swipe captcha and close the screen when login finishes.
 */
package com.garlavio.p2p.login.smsLogin1;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.campusapp.router.annotation.RouterMap;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.base.User;
import com.garlavio.p2p.eventbus.EventMessage;
import com.garlavio.p2p.login.R;
import com.garlavio.p2p.login.login.LoginBean;
import com.garlavio.p2p.login.login.LoginPresenter;
import com.garlavio.p2p.login.login.LoginPresenterImpl;
import com.garlavio.p2p.login.login.LoginView;
import com.garlavio.p2p.login.login.ThirdLoginLogoBean;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@RouterMap("activity://smsLogin")
public class SmsLoginActivity extends BaseActivity implements LoginView, SmsLoginView, PlatformActionListener, View.OnClickListener {
    public LoginPresenter loginPresenter;
    public SmsLoginPresenter smsLoginPresenter;
    public View head;
    public TextView tv_name, tv_right_text, tv_psd_login, tv_login, tv_get_captcha, text_xy;
    public EditText et_input_phone, et_input_validate_code, et_input_validate_code2;
    public RelativeLayout rl_big_back, rl_get_validate_code, rl_cha, rl_cha_validate_code;
    public CheckBox checkbox1;
    public ImageView activity_login_image_captcha;
    public LinearLayout ll_wechat;

    @Override
    public void initPresenter() {
        //短信登录/注册、设置密码的presenter
        smsLoginPresenter = new SmsLoginPresenterImpl(this);
        // changeFlag runs before the first captcha request. The EventBus registration made here is
        // undone in destroy.
        smsLoginPresenter.changeFlag();
        smsLoginPresenter.getIgraphicCode();
        EventBus.getDefault().register(this);
        // Used only for the union login in onComplete.
        loginPresenter = new LoginPresenterImpl(this);
    }

    @Override
    public void resume() {

    }

    @Override
    public void setThirdLoginLogo(List<ThirdLoginLogoBean.LogoData.Logos> logos) {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_sms_login1;
    }

    @Override
    public void doBusiness(Context context) {

        //点击el 显示del图标
        StringUtils.operateCha(et_input_phone, rl_cha);
        StringUtils.operateCha(et_input_validate_code, rl_cha_validate_code);

    }

    @Override
    public void initView(View view) {
        //share SDK初始化
        ShareSDK.initSDK(this);
        head = view.findViewById(R.id.head);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_right_text = (TextView) view.findViewById(R.id.tv_right_text);
        rl_big_back = (RelativeLayout) view.findViewById(R.id.rl_big_back);

        tv_psd_login = (TextView) view.findViewById(R.id.tv_psd_login);
        et_input_phone = (EditText) view.findViewById(R.id.et_input_phone);
        et_input_validate_code2 = (EditText) view.findViewById(R.id.et_input_validate_code2);
        rl_cha = (RelativeLayout) view.findViewById(R.id.rl_cha);
        et_input_validate_code = (EditText) view.findViewById(R.id.et_input_validate_code);
        rl_cha_validate_code = (RelativeLayout) view.findViewById(R.id.rl_cha_validate_code);
        rl_get_validate_code = (RelativeLayout) view.findViewById(R.id.rl_get_validate_code);
        tv_login = (TextView) view.findViewById(R.id.tv_login);
        tv_get_captcha = (TextView) view.findViewById(R.id.tv_get_captcha);
        activity_login_image_captcha = (ImageView) view.findViewById(R.id.activity_login_image_captcha);
        ll_wechat = (LinearLayout) view.findViewById(R.id.ll_wechat);
        ll_wechat.setOnClickListener(this);
        text_xy = (TextView) view.findViewById(R.id.text_xy);
        checkbox1 = (CheckBox) view.findViewById(R.id.checkbox1);
        tv_name.setText(R.string.login);
        tv_right_text.setText("密码登录");
        tv_right_text.setTextColor(mContext.getResources().getColor(R.color.textColor3));
        rl_big_back.setOnClickListener(this);
        tv_psd_login.setOnClickListener(this);
        rl_get_validate_code.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        tv_right_text.setOnClickListener(this);
        text_xy.setOnClickListener(this);
        rl_cha.setOnClickListener(this);
        rl_cha_validate_code.setOnClickListener(this);
        activity_login_image_captcha.setOnClickListener(this);
        checkbox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Ticking the agreement box enables the login button with the pressed background;
                // unticking disables it and restores the normal background.
                if (b) {
                    tv_login.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_login_press));
                    tv_login.setEnabled(true);
                } else {
                    tv_login.setEnabled(false);
                    tv_login.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_login_normal));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
            }
        });
        // setChecked fires the listener only when the state changes, so the button is also enabled
        // directly below in case the box is already checked.
        checkbox1.setChecked(true);
        //初始化登录按钮
        tv_login.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_login_press));
        tv_login.setEnabled(true);

    }

    @Override
    public void destroy() {
        //关闭定时器
        smsLoginPresenter.removeHd();
        EventBus.getDefault().unregister(this);
    }


    //校验手机号
    @Override
    public boolean checkPhone(String mobile) {
        // An empty number and an invalid format get different toasts, and either one returns false
        // so the caller stops.
        if (StringUtils.isEmpty(mobile)) {
            showToast(getString(R.string.telephone_number_can_not_be_null));
            return false;
        } else if (!StringUtils.checkMobile(mobile)) {
            showToast("该手机号有误，请检查手机号");
            return false;
        }
        return true;
    }

    @Override
    public boolean checkPsd(String psd) {
        // Accepts any password.
        return true;
    }

    @Override
    public void setValidateCodeClickable(boolean b) {
        rl_get_validate_code.setClickable(b);
    }

    @Override
    public void showToast(String content) {
        ToastUtils.showShort(content);
    }

    @Override
    public boolean checkValidateCode(String validateCode) {
        if (StringUtils.isEmpty(validateCode)) {
            showToast("验证码不能为空");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void toActivity(Class className) {
        mBaseOperation.forward(className);
    }

    @Override
    public void setAlias(String alias) {
        // Broadcasts the alias as an "alias=" string. This screen's own String subscriber also
        // receives it, but it matches neither of that subscriber's messages, so it is ignored.
        EventBus.getDefault().post("alias=" + alias);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void loginResult(LoginBean response) {
        // A null response gets a failure toast and hides the loading indicator.
        if (response == null) {
            ToastUtils.showShort("登录失败！");
            hideLoading();
            return;
        }
        // Code 0 logs in a User with login method 1013, the returned ut and the phone typed in the
        // field, then jumps to the main route.
        if (Integer.valueOf(response.code) == 0) {
            User user = new User();
            user.setLoginMethod(1013).setUt(response.ut).setTelephone(et_input_phone.getText().toString());
            OdyApplication.login(user);
            //跳转首页
            JumpUtils.ToActivity("main");

        } else {
            ToastUtils.showShort(response.message);
        }

    }

    @Override
    public void getImageCheck(String imageCode) {
        // stringtoBitmap decodes the captcha string from the presenter; an empty string leaves the
        // old image in place.
        if (!StringUtils.isEmpty(imageCode)) {
            activity_login_image_captcha.setImageBitmap(stringtoBitmap(imageCode));

        }
    }

    @Override
    public int getFlag() {
        // Always reports flag 0 to the presenter.
        return 0;
    }

    @Override
    public Context context() {
        return getContext();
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
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The checks are separate ifs rather than a chain, and the analytics click is tracked once
        // at the end.
        if (v.equals(ll_wechat)) {
            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            wechat.SSOSetting(false);
            wechat.setPlatformActionListener(this);
            // Drops any saved WeChat authorization so that showUser asks again. A missing client
            // gets a toast instead of the loading indicator.
            if (wechat.isAuthValid()) {
                wechat.removeAccount(true);
            }
            if (wechat.isClientValid()) {
                showLoading();
                wechat.showUser(null);
            } else {
                ToastUtils.showShort("没有安装微信");
            }
        }
        if (v.getId() == R.id.rl_big_back) {
            finish();
        }
        if (v.getId() == R.id.text_xy) {
            //用户协议
            JumpUtils.ToWebActivity("h5", OdyApplication.H5URL + "/cms/view/h5/article/1022077201000342.html", 2, -1, "用户协议");
        }
        if (v.getId() == R.id.tv_login) {//短信登录或注册
            // Each early return records the click itself, because returning skips the tracking
            // call at the end.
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
            // Passes the raw phone and code to the presenter, which handles both login and
            // registration.
            smsLoginPresenter.setPsdOrLogin(et_input_phone.getText().toString(), et_input_validate_code.getText().toString());
        }
        if (v.getId() == R.id.tv_right_text) {//密码登录
            JumpUtils.ToActivity("login2");
        }
        if (v.getId() == R.id.rl_cha) {//手机号码后面的clean 按钮
            et_input_phone.setText("");
        }
        if (v.getId() == R.id.rl_cha_validate_code) {//验证码清除
            et_input_validate_code.setText("");
        } else if (v.equals(activity_login_image_captcha)) {//图形验证码
            smsLoginPresenter.getIgraphicCode();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    //eventBus 滑动验证成功回调
    @Subscribe
    public void onEventMainThread(String msg) {
        // A successful swipe captcha requests the SMS code for the phone currently typed.
        if (msg.equals("SwipeCaptchaActivity")) {
            smsLoginPresenter.getValidateCode(et_input_phone.getText().toString());
        }
        //登录 or 注册 成功
        if (msg.equals("smsloginfinish")) {
            // Login or registration finished elsewhere, so this screen closes.
            finishActivity();
        }
    }

    //接收事件
    @Subscribe
    public void onEventMainThread(EventMessage message) {
        // A REFRESH_UT event closes this screen.
        if (message.flag == EventMessage.REFRESH_UT) {
            finish();
        }
    }


    //成功之后

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Log.e("testplatform", "成功");
        // The token and user id from ShareSDK's stored platform data become the union login
        // credentials. QQ maps to type 1 and Wechat to type 2; any other platform name is ignored.
        String token = platform.getDb().getToken();
        String openId = platform.getDb().getUserId();
        String platformNname = platform.getDb().getPlatformNname();
        if ("QQ".equals(platformNname)) {
            loginPresenter.unionLogin("QQ_APP_ID", openId, token, 1);
        } else if ("Wechat".equals(platformNname)) {
            loginPresenter.unionLogin("WECHAT_APP_ID", openId, token, 2);
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Failure and cancel both hide the loading indicator shown when authorization started.
        Log.e("testplatform", "onError+++" + throwable.toString());
        hideLoading();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        ToastUtils.showShort("登录已取消!");
        hideLoading();
    }
}
