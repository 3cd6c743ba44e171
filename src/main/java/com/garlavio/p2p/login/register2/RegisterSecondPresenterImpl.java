/*
 * Completes a phone registration or adds a password to an account, then logs in and registers the
 * device. finishRegister has the view validate the two passwords, builds a form from stored values
 * and view input, and posts it to one of two endpoints chosen by getAddPsd. After a successful
 * registration it calls login, which stores the user and then calls bindGuid. bindGuid passes the
 * returned alias to the view and closes the view. The view is set once in the constructor and is
 * used for toasts, navigation and closing.
 */
package com.garlavio.p2p.login.register2;

import android.util.Log;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.base.User;
import com.garlavio.p2p.eventbus.RecorderEventMessage;
import com.garlavio.p2p.eventbus.SensorsDataMessage;
import com.garlavio.p2p.login.login.LoginBean;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterSecondPresenterImpl implements RegisterSecondPresenter {
    private RegisterSecondView registerSecondView;

    public RegisterSecondPresenterImpl(RegisterSecondView registerSecondView) {
        this.registerSecondView = registerSecondView;
    }


    @Override
    public void finishRegister(String psdFirst, final String psdSecond, String token) {
        // The view's own check decides, and nothing is sent when it fails.
        if (!registerSecondView.checkPsd(psdFirst, psdSecond)) {
            return;
        }
        // Phone read from application storage under registerPhone, with null as the default. It is
        // also captured for the login that follows registration.
        final String phone = OdyApplication.getValueByKey("registerPhone", null);
        Map<String, String> map = new HashMap<String, String>();
        // Any getAddPsd value other than 1 means a full registration; 1 sends only the new
        // password.
        if (registerSecondView.getAddPsd() != 1) {
            String shareCode = OdyApplication.getValueByKey("shareCode", "");
            // A stored share code wins over an inviter mobile, so with both present only
            // inviteCode is sent.
            if (!StringUtils.isEmpty(shareCode)) {
                map.put("inviteCode", shareCode);
            } else if (!StringUtils.isEmpty(registerSecondView.getInviterMobile())) {
                map.put("inviteMobile", registerSecondView.getInviterMobile());
            }
            map.put("mobile", phone);
            map.put("confirmPassword", psdSecond);
            map.put("password", psdFirst);
            if (!StringUtils.isEmpty(token)) {
                map.put("captchas", token);
            }


        } else {
            map.put("password", psdFirst);
        }
        // The stored session token is attached as ut whenever one exists, in both modes.
        if (!StringUtils.isEmpty(OdyApplication.getValueByKey("token", ""))) {
            map.put("ut", OdyApplication.getValueByKey("token", ""));
        }
        final String url;
        // This is the same test as above, so the form and the endpoint always match. onResponse
        // compares url to tell the two modes apart.
        if (registerSecondView.getAddPsd() != 1) {
            url = Constants.REGISTER_SECOND;
        } else {
            url = Constants.UNION_ADD_PSD;
        }
        OkHttpManager.postAsyn(url,
                new OkHttpManager.ResultCallback<BaseRequestBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e("test", "finishRegister  onError==" + request.toString());
                    }

                    @Override
                    public void onResponse(BaseRequestBean response) {
                        if (url.equals(Constants.REGISTER_SECOND)) {
                            // response.code is parsed as an integer, and 0 means success.
                            if (Integer.valueOf(response.code) == 0) {
                                registerSecondView.showToast(response.message);
                                SensorsDataMessage message = new SensorsDataMessage();
                                message.flag = SensorsDataMessage.MSG_SIGNUP_BY_TELEPHONE;
                                org.greenrobot.eventbus.EventBus.getDefault().post(message);
                                // Logs straight in with the confirmation password after a
                                // successful registration.
                                login(phone, psdSecond);
                            } else {
                                ToastUtils.showShort(response.message);
                            }
                        } else {//新增密码注册
                            // In add-password mode, success only closes the page and no login
                            // follows.
                            if (Integer.valueOf(response.code) == 0) {
                                registerSecondView.finishActivity();//关闭注册页面
                            } else {
                                ToastUtils.showShort(response.message);
                            }
                        }
                    }
                }

                , map);
    }

    //调用登录
    public void login(final String userName, String pwd) {
        // Posts the credentials to the login endpoint. On code 0 it stores a User with login
        // method 1011, the returned ut and the phone, then registers the device, notifies the view
        // and posts a signUp recorder event.
        Map<String, String> map = new HashMap<String, String>();
        map.put("username", userName);
        map.put("password", pwd);
        OkHttpManager.postAsyn(Constants.LOGIN,
                new OkHttpManager.ResultCallback<LoginBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showShort(request.toString());
                    }

                    @Override
                    public void onResponse(LoginBean response) {
                        if (Integer.valueOf(response.code) == 0) {

                            User user = new User();
                            user.setLoginMethod(1011).setUt(response.ut).setTelephone(userName);
                            OdyApplication.login(user);
                            registerSecondView.showToast(response.message);
                            // bindGuid reads the token from storage, so it runs after
                            // OdyApplication.login.
                            bindGuid();
                            registerSecondView.loginSucceed();//登录成功回调
                            RecorderEventMessage message = new RecorderEventMessage();
                            message.setAction("signUp");
                            org.greenrobot.eventbus.EventBus.getDefault().post(message);
                        } else {
                            ToastUtils.showShort(response.message);
                        }
                    }
                }, map);
    }

    /**
     * Posts the stored token, this device's GUID and appType 1 to the alias endpoint. Any
     * non-empty data field in the reply is handed to the view as its alias.
     */
    private void bindGuid() {

        Map<String, String> map = new HashMap<>();
        map.put("ut", OdyApplication.getValueByKey("token", ""));
        map.put("deviceNo", OdyApplication.getGUID());
        map.put("appType", "1");
        OkHttpManager.postAsyn(Constants.BUNDLE_ALIAS, new OkHttpManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onFailed(String result, String resultNote) {
                super.onFailed(result, resultNote);
                ToastUtils.showShort(resultNote);
            }

            @Override
            public void onFinish() {
                // Closing the page is tied to onFinish, not to a successful response.
                super.onFinish();
                registerSecondView.finishActivity();
            }

            @Override
            public void onResponse(String response) {
                try {
                    // optString yields an empty string when data is missing, which the next check
                    // skips. Malformed JSON is only printed.
                    String data = new JSONObject(response).optString("data");
                    if (!StringUtils.isEmpty(data)) {
                        registerSecondView.setAlias(data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, map);
    }
}
