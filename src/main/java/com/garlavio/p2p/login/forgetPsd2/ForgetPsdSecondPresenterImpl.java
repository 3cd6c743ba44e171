/*
 * Checks the two password entries and sends them to the server. When the user is already logged
 * in, it then logs in again with the new password. checkPsd is the entry point: it checks the
 * length, then equality, then picks modifyPsd for type 1 or modifyPayPsd for any other type. On
 * success, modifyPsd either returns to the login page or calls login, which stores a User and
 * hands the bean to the view. The view's loginResult then calls synHistory and bindGuid. All
 * results reach the screen through the view passed to the constructor.
 */
package com.garlavio.p2p.login.forgetPsd2;

import android.util.Log;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.base.User;
import com.garlavio.p2p.login.login.DSUnionLoginBean;
import com.garlavio.p2p.login.login.LoginBean;
import com.garlavio.p2p.login.login.ModifyPayBean;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPsdSecondPresenterImpl implements ForgetPsdSecondPresenter{

    /**
     * Set once in the constructor; every request callback reports through it.
     */
    private ForgetPsdSecondView forgetPsdSecondView;

    public ForgetPsdSecondPresenterImpl(ForgetPsdSecondView forgetPsdSecondView) {
        this.forgetPsdSecondView = forgetPsdSecondView;
    }

    @Override
    public void checkPsd(String phone, String psd1, String psd2, String captchas, int type) {
        // Length is checked first. On failure, type 2 gets the six-digit message and any other
        // type gets the 6-to-18-character one, and no request is sent.
        if (!StringUtils.checkPsdLength(psd1)) {
            if (type == 2) {
                forgetPsdSecondView.showToast("请输入6位数密码");
            } else {
                forgetPsdSecondView.showToast("密码长度应在6到18个字符之间,请重新输入密码");
            }
            return;
        }
        // Example: "abc123" and "abc124" pass the length check but differ, so only the mismatch
        // toast appears.
        if (!psd1.equals(psd2)) {
            forgetPsdSecondView.showToast("密码不一致，请重新输入");
        } else {
            // Any type other than 1, including 2, takes the pay-password path.
            if (type == 1) {//如果是登录密码
                modifyPsd(phone, psd1, psd2, captchas);
            } else {
                modifyPayPsd(phone, psd1, psd2, captchas);
            }
        }
    }

    public void modifyPsd(final String phone, final String psd1, final String psd2, String captchas) {
        //        mobile	String		手机号
        //        password1	String		密码
        //        password2	String		确认密码
        //        captchas	String		短信验证码
        Map<String, String> commentParams = new HashMap<String, String>();
        // Both entries are sent, even though checkPsd has already found them equal.
        commentParams.put("mobile", phone);
        commentParams.put("password1", psd1);
        commentParams.put("password2", psd2);
        commentParams.put("captchas", captchas);
        OkHttpManager.postAsyn(Constants.MODIFY_PSD, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onFailed(String code, String message) {
                super.onFailed(code, message);
                ToastUtils.showShort(message);
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                // Only code "0" counts as success and shows the server message; a null response or
                // any other code does nothing in this callback.
                if (response != null && response.code.equals("0")) {
                    ToastUtils.showShort(response.message);
                    // Not logged in: just close the screen. Logged in: log in again with the new
                    // password so a fresh ut is obtained and stored.
                    if (!OdyApplication.getIsLogin()) {
                        forgetPsdSecondView.change2loginPage();
                    } else {
                        // psd2 equals psd1 here, because checkPsd refused any mismatch.
                        login(phone, psd2);
                    }
                }
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        }, commentParams);
    }

    public void modifyPayPsd(String phone, String psd1, String psd2, String captchas) {//修改支付密码
        Map<String, String> commentParams = new HashMap<String, String>();
        // The request carries only newPwd.
        commentParams.put("newPwd", psd1);
        OkHttpManager.postAsyn(Constants.MODIFY_PAY_PSD, new OkHttpManager.ResultCallback<ModifyPayBean>() {
            @Override
            public void onFailed(String code, String message) {
                super.onFailed(code, message);
                ToastUtils.showShort(message);
            }

            @Override
            public void onResponse(ModifyPayBean response) {
                if (response != null && response.code.equals("0")) {

                    // The screen leaves through the main route first, then the result message from
                    // the response data is shown.
                    forgetPsdSecondView.finishActivity();
                    ToastUtils.showShort(response.data.getResultMsg());
                } else {
                    ToastUtils.showShort("重置密码失败,请重试");
                }
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        }, commentParams);
    }

    public void login(final String phone, String psd) {
        Map<String, String> commentParams = new HashMap<String, String>();
        commentParams.put("username", phone);
        commentParams.put("password", psd);
        OkHttpManager.postAsyn(Constants.LOGIN, new OkHttpManager.ResultCallback<LoginBean>() {
            @Override
            public void onResponse(LoginBean response) {
                // The User is stored and loginResult is called only for code "0"; other codes
                // leave the login state unchanged here.
                if (response != null && response.code.equals("0")) {
                    User user = new User();
                    // The new session records the phone used for the reset and the ut returned by
                    // this login.
                    user.setLoginMethod(1011)
                            .setUt(response.ut)
                            .setTelephone(phone);
                    OdyApplication.login(user);
                    forgetPsdSecondView.loginResult(response);
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                Log.e("test", "LOGIN  onError===" + request.toString());
            }

            @Override
            public void onFailed(String code, String message) {
                super.onFailed(code, message);
                ToastUtils.showShort(message);
            }
        }, commentParams);
    }

    @Override
    public void bindGuid() {
        //        ut	String	Y	用户令牌
        //        deviceNo	String	Y	用户设备id
        Map<String, String> params = new HashMap<String, String>();
        // Token read from the "token" key, or an empty string if it is absent.
        params.put("ut", OdyApplication.getValueByKey("token", ""));
        params.put("deviceNo", OdyApplication.getGUID());
        params.put("appType", "1");
        OkHttpManager.postAsyn(Constants.BUNDLE_ALIAS, new OkHttpManager.ResultCallback<String>() {
            @Override
            public void onFailed(String code, String message) {
                super.onFailed(code, message);
                ToastUtils.showShort(message);
            }

            @Override
            public void onResponse(String response) {
                try {
                    // The alias is the "data" string of the JSON reply. An empty or missing alias
                    // is ignored, and unparsable JSON is caught without any message.
                    JSONObject jo = new JSONObject(response);
                    String alias = jo.optString("data");
                    if (!StringUtils.isEmpty(alias)) {
                        forgetPsdSecondView.setAlias(alias);
                    }
                } catch (JSONException e) {
                }
            }

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Leaving the screen is tied to this callback rather than onResponse, so it does
                // not depend on an alias being returned.
                forgetPsdSecondView.finishActivity();
            }

        }, params);

    }

    //历史浏览信息与服务端进行数据同步
    @Override
    public void synHistory(String histories) {
        Map<String, String> params = new HashMap<String, String>();
        // Unlike bindGuid, a missing token yields null here rather than an empty string.
        params.put("ut", OdyApplication.getValueByKey("token", null));
        params.put("infoJson", histories);
        OkHttpManager.postAsyn(Constants.HISTORY_SYN, new OkHttpManager.ResultCallback<DSUnionLoginBean>() {
            @Override
            public void onFailed(String code, String message) {
                super.onFailed(code, message);
                ToastUtils.showShort(message);
            }

            @Override
            public void onResponse(DSUnionLoginBean response) {
                if (response != null && response.code.equals("0")) {
                    // The stored history is cleared only after the server accepts it, so a failed
                    // sync leaves it for the next login to resend.
                    OdyApplication.putValueByKey("history", null);
                }
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        }, params);
    }
}
