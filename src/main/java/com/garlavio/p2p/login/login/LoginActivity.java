/*
 * Runs the password and QQ/WeChat login screen: initView binds the views and clicks, and each tap
 * either calls LoginPresenterImpl or opens another route. A QQ or WeChat tap starts that
 * platform's authorization through ShareSDK, whose callbacks come back to this activity and, on
 * completion, hand the account to unionLogin. After a password login the presenter stores the
 * token and calls loginResult. It then binds the push alias through setAlias and closes the screen
 * through finishActivity.
 */
package com.garlavio.p2p.login.login;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.login.R;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Password login (route login2). A success opens "main" and closes the SMS login screen below too.
 */
public class LoginActivity extends BaseActivity implements LoginView, View.OnClickListener, PlatformActionListener {
    protected LoginPresenter loginPresenter;
    /**
     * Screen variant that the presenter reads through getFlag; it is 0 until setFlag is called.
     */
    protected int flag;
    protected RelativeLayout rl_big_back, rl_cha, rl_visiable_psd;
    protected TextView tv_name, tv_login, tv_forget_psd, tv_register, tv_third_logos_title;
    protected EditText et_input_phone, et_input_psd;
    protected ImageView iv_visible_psd;
    protected LinearLayout ll_third_logos, ll_third_logos_title, ll_sina_weibo, ll_zhifubao, ll_qq, ll_wechat;
    /**
     * Whether the password shows in clear text; it starts false and flips on each tap of the eye.
     */
    private boolean psdVisible;

    @Override
    public int bindLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initView(View view) {
        // ShareSDK is set up here, before onClick fetches any platform.
        ShareSDK.initSDK(this);
        rl_big_back = (RelativeLayout) view.findViewById(R.id.rl_big_back);
        rl_cha = (RelativeLayout) view.findViewById(R.id.rl_cha);
        rl_visiable_psd = (RelativeLayout) view.findViewById(R.id.rl_visiable_psd);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_login = (TextView) view.findViewById(R.id.tv_login);
        tv_forget_psd = (TextView) view.findViewById(R.id.tv_forget_psd);
        tv_register = (TextView) view.findViewById(R.id.tv_register);
        tv_third_logos_title = (TextView) view.findViewById(R.id.tv_third_logos_title);
        et_input_phone = (EditText) view.findViewById(R.id.et_input_phone);
        et_input_psd = (EditText) view.findViewById(R.id.et_input_psd);
        iv_visible_psd = (ImageView) view.findViewById(R.id.iv_visible_psd);
        ll_third_logos = (LinearLayout) view.findViewById(R.id.ll_third_logos);
        ll_third_logos_title = (LinearLayout) view.findViewById(R.id.ll_third_logos_title);
        ll_sina_weibo = (LinearLayout) view.findViewById(R.id.ll_sina_weibo);
        ll_zhifubao = (LinearLayout) view.findViewById(R.id.ll_zhifubao);
        ll_qq = (LinearLayout) view.findViewById(R.id.ll_qq);
        ll_wechat = (LinearLayout) view.findViewById(R.id.ll_wechat);
        tv_name.setText(R.string.login);
        // Only these eight views get this activity as their click listener, and onClick tells them
        // apart by identity.
        for (View v : new View[]{rl_big_back, rl_cha, rl_visiable_psd, tv_login, tv_forget_psd, tv_register, ll_qq, ll_wechat}) {
            v.setOnClickListener(this);
        }
        StringUtils.operateCha(et_input_phone, rl_cha);
        StringUtils.limitInputType(et_input_psd);
    }

    @Override
    public void initPresenter() {
        loginPresenter = new LoginPresenterImpl(this);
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

    public void setFlag(int flag) {
        this.flag = flag;
    }

    @Override
    public int getFlag() {
        return flag;
    }

    @Override
    public Context context() {
        return getContext();
    }

    @Override
    public boolean checkPhone(String phone) {
        // An empty phone and a malformed phone each get their own toast, and false makes the
        // presenter drop the request.
        if (StringUtils.isEmpty(phone)) {
            showToast(getString(R.string.telephone_number_can_not_be_null));
            return false;
        } else if (!StringUtils.checkMobile(phone)) {
            showToast("该手机号有误，请检查手机号");
            return false;
        }
        return true;
    }

    @Override
    public boolean checkPsd(String psd) {
        if (StringUtils.isEmpty(psd)) {
            showToast("密码不能为空");
            return false;
        }
        return true;
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void loginResult(LoginBean loginBean) {
        // Opens main right away; this screen closes later, in finishActivity, after the alias
        // request.
        JumpUtils.ToActivity("main");
    }

    @Override
    public void setAlias(String alias) {
        // The alias goes out as one string event: "alias=" followed by the value.
        EventBus.getDefault().post("alias=" + alias);
    }

    @Override
    public void finishActivity() {
        // the SMS login screen that opened this one closes as well
        EventBus.getDefault().post("smsloginfinish");
        finish();
    }

    @Override
    public void setThirdLoginLogo(List<ThirdLoginLogoBean.LogoData.Logos> logos) {
        // The third-party entries row shows only for a non-empty list; null and empty both hide
        // it.
        ll_third_logos.setVisibility(logos == null || logos.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v == rl_big_back) {
            finish();
        } else if (v == rl_cha) {
            et_input_phone.setText("");
        } else if (v == rl_visiable_psd) {
            // The flag flips first, so the field and the eye icon both follow the new state.
            psdVisible = !psdVisible;
            StringUtils.psdIsVisiable(et_input_psd, psdVisible);
            iv_visible_psd.setImageResource(psdVisible ? R.drawable.user_pwd_on : R.drawable.user_pwd_off);
        } else if (v == tv_login) {
            // The presenter checks both values through checkPhone and checkPsd before it sends any
            // request.
            loginPresenter.login(et_input_phone.getText().toString(), et_input_psd.getText().toString());
        } else if (v == tv_forget_psd) {
            JumpUtils.ToActivity("dsforgetpsdfirst");
        } else if (v == tv_register) {
            JumpUtils.ToActivity("registerFirst");
        } else if (v == ll_qq || v == ll_wechat) {
            // One branch serves both platforms: the tapped view picks QQ or WeChat, both here and
            // for the toast below.
            Platform platform = ShareSDK.getPlatform(v == ll_qq ? QQ.NAME : Wechat.NAME);
            platform.setPlatformActionListener(this);
            // The loading dialog opens only when the platform's client is installed. onError or
            // onCancel here close it, or else the presenter closes it once the union login request
            // finishes.
            if (platform.isClientValid()) {
                showLoading();
                platform.showUser(null);
            } else {
                showToast(v == ll_qq ? "没有安装QQ" : "没有安装微信");
            }
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        String name = platform.getDb().getPlatformNname();
        // The platform's own name goes in the appId slot, and type is 1 for QQ and 2 for any other
        // name, which here is WeChat.
        loginPresenter.unionLogin(name, platform.getDb().getUserId(), platform.getDb().getToken(), "QQ".equals(name) ? 1 : 2);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Authorization failed, so the dialog opened in onClick is closed and nothing is sent.
        hideLoading();
        showToast("登录失败");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        hideLoading();
        showToast("登录已取消!");
    }
}
