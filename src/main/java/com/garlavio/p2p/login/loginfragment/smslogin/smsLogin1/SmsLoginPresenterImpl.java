/*
 * Runs the SMS login screen. It first asks the server whether the phone is registered, then, on
 * submit, either checks the code to begin registration or logs the user in. A successful login
 * stores a User through OdyApplication and then binds the device GUID to get a push alias. It also
 * fetches a graphic captcha and keeps its key. Shared state: `number` blocks new code requests
 * while it is above zero. `flag` picks the submit route, so checkPhoneIsRegistered or changeFlag
 * must succeed before setPsdOrLogin; otherwise `flag` stays 0 and login is taken.
 */
package com.garlavio.p2p.login.loginfragment.smslogin.smsLogin1;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.base.User;
import com.garlavio.p2p.login.login.IsRepeatPhoneBean;
import com.garlavio.p2p.login.login.LoginBean;
import com.garlavio.p2p.login.loginfragment.smslogin.smsLogin2.SmsLoginSecondFragment;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsLoginPresenterImpl implements SmsLoginPresenter {
    SmsLoginView smsLoginView;
    /**
     * Set to 60 by ValidateCodeCallback after a code is sent; while above zero, code requests only
     * disable the button.
     */
    int number;
    int flag = 0;//不登陆的情况下判断用户是否已经注册并设置密码，1：注册，其他：登陆
    /**
     * Key returned with the captcha image; it is also handed to
     * OdyApplication.setRegisterImageKey.
     */
    private String imageKey;
    boolean flage = true;

    public SmsLoginPresenterImpl(SmsLoginView smsLoginView) {
        this.smsLoginView = smsLoginView;
    }


    @Override
    public void checkPhoneIsRegistered(String mobile) {
        // Nothing is sent if the view rejects the number; the view is expected to give its own
        // feedback.
        if (!smsLoginView.checkPhone(mobile)) return;
        if (number > 0) {
            smsLoginView.setValidateCodeClickable(false);
        } else {
            final HashMap<String, String> map = new HashMap<>();
            map.put("mobile", mobile);
            //先判断用户是否已经注册
            OkHttpManager.postAsyn(Constants.IS_REPEAT_PHONE, new OkHttpManager.ResultCallback<IsRepeatPhoneBean>() {
                @Override
                public void onError(Request request, Exception e) {
                }

                @Override
                public void onResponse(IsRepeatPhoneBean isRepeatPhoneBean) {
                    // `flag` changes only on a successful reply; onError keeps the previous value,
                    // so a failed check leaves the earlier route in place.
                    getValidateCode(mobile);
                    flag = isRepeatPhoneBean.flag;
                }
            }, map);
        }
    }

    /**
     * Checks `number` again because it runs later, from the registration-check callback, by which
     * time a code may already have been sent.
     */
    public void getValidateCode(String mobile) {

        if (number > 0) {
            smsLoginView.setValidateCodeClickable(false);
        } else {
            final Map<String, String> map = new HashMap<>();
            map.put("mobile", mobile);

            // Rather than requesting an SMS code, it prompts the user for the graphic code first.
            smsLoginView.showToast("请输入图形验证码");

        }
    }

    @Override
    public void setPsdOrLogin(String phone, String code) {
        // Both inputs must pass the view's checks before any request; either failure stops here.
        if (!smsLoginView.checkPhone(phone)) return;
        if (!smsLoginView.checkValidateCode(code)) return;
        // For example, a server flag of 1 goes to setPsd; 0 or any other value goes to login.
        if (flag == 1) {
            setPsd(phone, code);
        } else {
            login(phone, code);
        }
    }

    @Override
    public void setPsd(final String phone, String code) {
        // The phone and code are sent for checking; on success the phone is stored under
        // "smsRegisterPhone" for the next screen.
        final Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("captchas", code);
        OkHttpManager.postAsyn(Constants.CHECK_CAPTCHA, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onFailed(String errorCode, String errorMessage) {

                // The server's error text is shown before the base handling runs.
                ToastUtils.showShort(errorMessage);
                super.onFailed(errorCode, errorMessage);
            }

            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(BaseRequestBean baseRequestBean) {
                // The phone is stored before navigating so the next screen can read it.
                OdyApplication.putValueByKey("smsRegisterPhone", phone);
                smsLoginView.showToast(baseRequestBean.message);
                smsLoginView.toActivity(SmsLoginSecondFragment.class);
            }
        }, map);


    }

    @Override
    public void login(String phone, String smsCode) {
        final Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("captchas", smsCode);
        OkHttpManager.postAsyn(Constants.LOGIN, new OkHttpManager.ResultCallback<LoginBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(LoginBean loginBean) {
                User data = new User();
                // The user record carries the ut token from the response and the phone; it is
                // stored by OdyApplication.login before bindGuid runs.
                data.setLoginMethod(1013).setUt(loginBean.ut)
                        .setTelephone(phone);

                OdyApplication.login(data);
                smsLoginView.showToast(loginBean.message);
                bindGuid();
            }
        }, map);

    }



    private void bindGuid() {
        final Map<String, String> map = new HashMap<>();
        // The token is read from stored values, defaulting to "", not taken from the login
        // response.
        map.put("ut", OdyApplication.getValueByKey("token", ""));
        map.put("deviceNo", OdyApplication.getGUID());
        map.put("appType", "1");

        OkHttpManager.postAsyn(Constants.BUNDLE_ALIAS, new OkHttpManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // optString gives "" when "data" is absent, so the empty check below skips
                    // setAlias.
                    String alias = jsonObject.optString("data");

                    if (!StringUtils.isEmpty(alias)){
                        //绑定推送Alias
                        smsLoginView.setAlias(alias);
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged; no alias is set and the screen stays open.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                super.onFailed(errorCode, errorMessage);
                // In this callback only the failure path closes the activity.
                smsLoginView.finishActivity();
            }


        }, map);
    }


    @Override
    public void changeFlag() {
        // Uses GET on the same endpoint as the registration check but sends no mobile, and only
        // refreshes `flag`.
        OkHttpManager.getAsyn(Constants.IS_REPEAT_PHONE, new OkHttpManager.ResultCallback<IsRepeatPhoneBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(IsRepeatPhoneBean isRepeatPhoneBean) {

                flag = isRepeatPhoneBean.flag;
            }
        });
    }

    @Override
    public void removeHd() {

    }

    @Override
    public void getIgraphicCode() {

        final HashMap<String, String> map = new HashMap<>();

        // Requests a 160 by 80 image with 4 characters; the last parameter names where the server
        // keeps the code.
        map.put("width", "160");
        map.put("height", "80");
        map.put("codeCount", "4");
        map.put("codeNmInSession", "vicode");

        OkHttpManager.postAsyn(Constants.CHECK_IMAGE, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }


            @Override
            public void onFailed(String errorCode, String errorMessage) {

                ToastUtils.showShort(errorMessage);
                super.onFailed(errorCode, errorMessage);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // getString throws if "image" or "imageKey" is missing, so the view is not
                    // updated and the key is not stored.
                    String icode = jsonObject.getString("image");
                    imageKey = jsonObject.getString("imageKey");
                    smsLoginView.getImageCheck("" + icode);
                    OdyApplication.setRegisterImageKey(imageKey);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(BaseRequestBean baseRequestBean) {

            }
        },map);
    }
}
