/*
 * Checks input through the screen, posts the login form with OkHttpManager, and on success stores
 * the user with OdyApplication.login before anything reads the token. Both flows then go to the
 * main route and call bindGuid, which sends the stored token with the device id; its onFinish
 * closes the screen. LoginCallback gives both login requests the same refusal toast and the same
 * dialog closing.
 */
package com.garlavio.p2p.login.login;

import android.os.Bundle;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.base.User;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.StringUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Password login and third-party login: a token the server gives is stored through OdyApplication.login,
 * then the device is bound to the user for push (BUNDLE_ALIAS) and the screen closes.
 */
public class LoginPresenterImpl implements LoginPresenter {
    private static final String UNION_LOGIN = "/ouser-web/unionLogin/login.do";
    private LoginView loginView;

    public LoginPresenterImpl(LoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void login(final String phone, String psd) {
        // A failed check stops here, before the dialog opens, so there is nothing to close.
        if (!loginView.checkPhone(phone) || !loginView.checkPsd(psd)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("username", phone);
        map.put("password", psd);
        loginView.showLoading();
        OkHttpManager.postAsyn(Constants.LOGIN, new LoginCallback<LoginBean>() {
            @Override
            public void onResponse(LoginBean response) {
                // Stored first, because bindGuid reads the token back through getLoginUt, so the
                // storing must come before that call.
                OdyApplication.login(new User().setLoginMethod(User.LOGIN_IN_BY_PASSWORD).setUt(response.ut).setTelephone(phone));
                loginView.loginResult(response);
                bindGuid();
            }
        }, map);
    }

    @Override
    public void unionLogin(String appId, String openId, String accessToken, int type) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("openId", openId);
        map.put("accessToken", accessToken);
        map.put("type", String.valueOf(type));
        // No showLoading here: LoginActivity opened the dialog before authorization, and
        // LoginCallback's onFinish closes it.
        OkHttpManager.postAsyn(UNION_LOGIN, new LoginCallback<DSUnionLoginBean>() {
            @Override
            public void onResponse(DSUnionLoginBean response) {
                // No phone bound yet: the account gets one first, with the token the union login gave.
                if (StringUtils.isEmpty(response.data.mobile)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ut", response.data.ut);
                    // The user is not stored and bindGuid is skipped; the token travels only in
                    // the bundle to the binding route.
                    JumpUtils.ToActivity("unionbindphone", bundle);
                    return;
                }
                OdyApplication.login(new User().setLoginMethod(User.LOGIN_IN_BY_THIRD_PLATFORM).setUt(response.data.ut).setTelephone(response.data.mobile));
                JumpUtils.ToActivity("main");
                bindGuid();
            }
        }, map);
    }

    /** A login's answer: a refusal is shown, the loading dialog (the screen shows it first) ends with the answer. */
    private abstract class LoginCallback<T> extends OkHttpManager.ResultCallback<T> {
        @Override
        public void onError(Request request, Exception e) {
        }

        @Override
        public void onFailed(String code, String message) {
            // A refusal shows the server's message; onError shows nothing.
            loginView.showToast(message);
        }

        @Override
        public void onFinish() {
            loginView.hideLoading();
        }
    }

    private void bindGuid() {
        Map<String, String> map = new HashMap<>();
        // Reads the token stored by the login that just succeeded.
        map.put("ut", OdyApplication.getLoginUt());
        map.put("deviceNo", OdyApplication.getGUID());
        map.put("appType", "1");
        OkHttpManager.postAsyn(Constants.BUNDLE_ALIAS, new OkHttpManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    // The alias is the answer's data string; optString gives an empty string when
                    // data is missing, and that case is skipped like an empty alias.
                    String alias = new JSONObject(response).optString("data");
                    if (!StringUtils.isEmpty(alias)) {
                        loginView.setAlias(alias);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                // The screen closes in onFinish, not onResponse, so it also closes when the answer
                // is unparsable or carries no alias.
                loginView.finishActivity();
            }
        }, map);
    }
}
