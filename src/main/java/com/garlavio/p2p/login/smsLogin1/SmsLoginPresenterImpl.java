/*
 * Drives the SMS login screen: it checks whether a phone is registered, requests an SMS code, runs
 * a 60-second countdown on the code button, then either verifies the code and opens the
 * set-password step or logs in. Network calls go through OkHttpManager asynchronously, and their
 * callbacks update the screen through SmsLoginView. Shared fields tie the calls together: number
 * holds the seconds left, which the code requests test and the Handler counts down. flag, set by
 * checkPhoneIsRegistered or changeFlag, must be known before setPsdOrLogin picks its path. After
 * login, bindGuid registers the device and closes the screen.
 */
package com.garlavio.p2p.login.smsLogin1;

import android.os.Handler;
import android.os.Message;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.login.login.IsRepeatPhoneBean;
import com.garlavio.p2p.login.login.LoginBean;
import com.garlavio.p2p.login.smsLogin2.SmsLoginSecondActivity;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsLoginPresenterImpl implements SmsLoginPresenter {



    /**
     * View that receives every result; the presenter keeps it for its whole life and never clears
     * it.
     */
    private SmsLoginView smsLoginView;
    /**
     * Key of the last image captcha, kept here and also handed to
     * OdyApplication.setRegisterImageKey.
     */
    private String imageKey;

    public SmsLoginPresenterImpl(SmsLoginView smsLoginView) {
        this.smsLoginView = smsLoginView;
    }

    /**
     * 校验手机号是否注册
     */
    @Override
    public void checkPhoneIsRegistered(final String phone, final String imgCode) {
        if (!smsLoginView.checkPhone(phone)) {
            return;
        }

        // While a countdown is running, no check is sent and the code button stays disabled.
        if (number > 0) {
            smsLoginView.setValidateCodeClickable(false);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        OkHttpManager.postAsyn(Constants.IS_REPEAT_PHONE, new OkHttpManager.ResultCallback<IsRepeatPhoneBean>() {
            @Override
            public void onFailed(String code, String message) {
                super.onFailed(code, message);

                // A failure code of 0 or 2 still leads on to the SMS request, and code 2 also
                // forces login mode (flag 0). Any other code only shows the server message.
                if (code.equals("0")) {
                    getValidateCode(phone, imgCode);
                } else if (code.equals("2")) {
                    flag = 0;
                    getValidateCode(phone, imgCode);
                } else {
                    ToastUtils.showShort(message);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onResponse(IsRepeatPhoneBean baserequest) {
                if (null != baserequest) {
                    // The answer for this phone picks register (flag 1) or login for setPsdOrLogin.
                    flag = baserequest.flag;
                    // Same split as onFailed: codes 0 and 2 go on to request the SMS code and
                    // anything else shows the message, but flag has already been taken from the
                    // response.
                    if (baserequest.code.equals("0")) {
                        getValidateCode(phone, imgCode);
                    } else if (baserequest.code.equals("2")) {
                        getValidateCode(phone, imgCode);
                    } else {
                        ToastUtils.showShort(baserequest.message);
                    }
                }
            }

            @Override
            public void onError(Request request, Exception e) {
            }
        }, map);
    }


    /**
     * Seconds left on the code-button countdown; 0 or less lets a new code be requested. It is set
     * to 60 on a successful request and decremented by the Handler once per tick.
     */
    int number;
    /**
     * 获取短信验证码
     */
    public void getValidateCode(String phone, String imgCode) {
        if (number > 0) {
            smsLoginView.setValidateCodeClickable(false);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("token", imgCode);
        map.put("captchasType","3");
        map.put("merchantId", OdyApplication.getValueByKey("merchantId",""));
        OkHttpManager.postAsyn(Constants.GET_CAPTCHA_WITH_TOKEN, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // On a network error the button is made clickable again so the user can retry.
                smsLoginView.setValidateCodeClickable(true);
            }

            @Override
            public void onFailed(String code, String message) {
                super.onFailed(code, message);
            }

            @Override
            public void onResponse(BaseRequestBean result) {
                smsLoginView.showToast(result.message);
                // Starts the countdown. Removing pending ticks first keeps a single one-second
                // chain; two chains would make the label count down twice as fast.
                number = 60;
                flage = true;
                smsLoginView.getValidateFocus();
                hd.removeMessages(1);
                hd.sendEmptyMessage(1);
            }
        }, map);
    }

    @Override
    public void getValidateCode(String phone) {
        if (number > 0) {
            smsLoginView.setValidateCodeClickable(false);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);

        OkHttpManager.postAsyn(Constants.GET_CAPTCHA, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
                smsLoginView.setValidateCodeClickable(true);
            }

            @Override
            public void onResponse(BaseRequestBean result) {
                smsLoginView.showToast(result.message);
                number = 60;
                flage = true;
                smsLoginView.getValidateFocus();
                hd.removeMessages(1);
                hd.sendEmptyMessage(1);
            }
        }, map);
    }

    @Override
    public void setPsdOrLogin(String phone, String validateCode) {
        if (!smsLoginView.checkPhone(phone)) {
            return;
        }
        if (!smsLoginView.checkValidateCode(validateCode)) {
            return;
        }

        if (flag == 1) {
            setPsd(phone, validateCode);
        } else {
            login(phone, validateCode);
        }

    }

    @Override
    public void setPsd(final String phone, final String validateCode) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("captchas", validateCode);
        OkHttpManager.getAsyn(Constants.CHECK_CAPTCHA, map, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            public void onFailed(String code, String message) {
                ToastUtils.showShort(message);
                super.onFailed(code, message);
            }

            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(BaseRequestBean result) {
                OdyApplication.putValueByKey("smsRegisterPhone", phone);
                smsLoginView.showToast(result.message);
                smsLoginView.toActivity(SmsLoginSecondActivity.class);
                hd.removeMessages(1);
            }
        });
    }

    @Override
    public void login(String phone, String validateCode) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("captchas", validateCode);
        OkHttpManager.postAsyn(Constants.LOGIN, new OkHttpManager.ResultCallback<LoginBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onFailed(String code, String message) {
                smsLoginView.showToast(message);
            }

            @Override
            public void onResponse(LoginBean loginBean) {
                if (loginBean != null) {
                    smsLoginView.loginResult(loginBean);
                }
                bindGuid();
            }
        }, map);

    }

    /**
     * Sends the stored token as ut, the device GUID and appType 1 to bind the device. The screen
     * is closed from onFinish, so the close does not hinge on the response carrying a usable
     * alias.
     */
    private void bindGuid() {
        Map<String, String> map = new HashMap<>();
        map.put("ut", OdyApplication.getValueByKey("token", ""));
        map.put("deviceNo", OdyApplication.getGUID());
        map.put("appType", "1");
        OkHttpManager.postAsyn(Constants.BUNDLE_ALIAS, new OkHttpManager.ResultCallback<String>() {
            @Override
            public void onFinish() {
                super.onFinish();
                smsLoginView.finishActivity();
            }

            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // optString gives an empty string when data is missing, and an empty alias is
                    // not passed on; a body that is not JSON is only logged.
                    String alias = json.optString("data");

                    if (!StringUtils.isEmpty(alias)) {
                        smsLoginView.setAlias(alias);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, map);
    }

    /**
     * Mode for setPsdOrLogin: 1 means the verify-and-set-password path, any other value means
     * login. It starts at 0.
     */
    int flag = 0;
    boolean flage = true;

    @Override
    public void changeFlag() {
        // Sends IS_REPEAT_PHONE as a GET with no parameters and copies the returned flag.
        OkHttpManager.getAsyn(Constants.IS_REPEAT_PHONE, new OkHttpManager.ResultCallback<IsRepeatPhoneBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(IsRepeatPhoneBean result) {
                // Sent before a phone is typed; checkPhoneIsRegistered sets the mode from the answer
                // for the phone itself.
                flag = result.flag;
            }
        });
    }

    @Override
    public void removeHd() {
        // Stops the countdown ticks; number keeps whatever value it had.
        hd.removeMessages(1);
    }

    @Override
    public void getIgraphicCode() {
        // Asks for a 160 by 80 image captcha with 4 characters and codeNmInSession set to vicode.
        Map<String, String> map = new HashMap<String, String>();
        map.put("width", "160");
        map.put("height", "80");
        map.put("codeCount", "4");
        map.put("codeNmInSession", "vicode");
        OkHttpManager.postAsyn(Constants.CHECK_IMAGE, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(BaseRequestBean result) {

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            public void onFailed(String code, String message) {
                ToastUtils.showShort(message);
                super.onFailed(code, message);
            }

            // Reads image and imageKey from the JSON. If either is missing, getString throws
            // before the view is called, and the exception is only logged.
            public void onResponse(String result) {
                super.onResponse(result);
                try {
                    JSONObject json = new JSONObject(result);
                    String image = json.getString("image");
                    imageKey = json.getString("imageKey");
                    smsLoginView.getImageCheck(image+"");
                    OdyApplication.setRegisterImageKey(imageKey);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, map);

    }

    /**
     * Countdown ticks arrive as message 1 on the Looper of the thread that built the presenter.
     * The presenter must be built on a Looper thread such as the main thread, because the
     * no-argument Handler throws otherwise.
     */
    Handler hd = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Example: from 60 the label goes 60S, 59S … 0S, leaving number at -1, and the
                // next tick restores the label and the button. That makes 61 labelled ticks one
                // second apart.
                if (number < 0) {
                    smsLoginView.setValidateText("获取验证码");
                    smsLoginView.setValidateCodeClickable(true);
                    hd.removeMessages(1);
                } else {
                    smsLoginView.setValidateCodeClickable(false);
                    smsLoginView.setValidateText(number-- + "S");
                    hd.sendEmptyMessageDelayed(1, 1000);
                }
            }
        }
    };


    class MyThread extends Thread {
        @Override
        public void run() {
            while (flage) {
                try {
                    sleep(1000);
                    hd.sendEmptyMessageDelayed(1, 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }


}
