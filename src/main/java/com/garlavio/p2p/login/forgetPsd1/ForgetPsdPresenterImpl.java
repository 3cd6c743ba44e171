/*
 * Drives the phone-and-code step of password recovery: input is validated through ForgetPsdView,
 * posted to the server with OkHttpManager, and results come back as toasts or view updates.
 * Sending a code is a two-step chain: a registration check that answers code "2" leads to the
 * captcha request, and a successful send starts a 60-second countdown on the handler hd that locks
 * and relabels the get-code button. The shared counter number blocks new send requests while it is
 * above zero. toNext verifies the entered code, saves the phone, picks the next screen from the
 * view's flag and finishes the view, while the image captcha request keeps its key both here and
 * in OdyApplication.
 */
package com.garlavio.p2p.login.forgetPsd1;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.login.forgetPsd2.ForgetPsdSecondActivity;
import com.garlavio.p2p.login.login.IsRepeatPhoneBean;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码、忘记密码，输入正确的手机号码和验证码到下一步
 */
public class ForgetPsdPresenterImpl implements ForgetPsdPresenter {

    /**
     * Every result is pushed back through this view, which the presenter holds for its whole life;
     * removeHd stops the countdown's callbacks into it.
     */
    private ForgetPsdView forgetPsdView;
    //密钥
    private String imageKey;
    //是否在发送验证码
    boolean flage = true;
    //计数
    int number;

    public ForgetPsdPresenterImpl(ForgetPsdView forgetPsdView) {
        this.forgetPsdView = forgetPsdView;
    }

    /**
     * Returns without a request when the phone fails the view's check, or while a countdown is
     * running (number above zero), in which case the button is just kept unclickable; imageCodeId
     * is passed on unchanged as the token of the captcha request.
     */
    @Override
    public void checkPhoneIsRegistered(final String phone, final String imageCodeId) {
        //检验手机号是否合法
        if (!forgetPsdView.checkPhone(phone)) return;
        //已经发送验证码，有弹出框提示，不可点击
        if (number > 0) {
            forgetPsdView.setValidateCodeClickable(false);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        // onResponse and onFailed handle the outcome the same way: code "2" goes on to request the
        // code, code "0" shows a not-registered toast, and anything else shows the server message,
        // while onError shows nothing.
        OkHttpManager.postAsyn(Constants.IS_REPEAT_PHONE, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                if (response.code.equals("2")) {
                    getValidateCode(phone, imageCodeId);
                } else {
                    if (response.code.equals("0"))
                        ToastUtils.showShort("该手机号还未注册");
                    else ToastUtils.showShort(response.message);
                }
            }

            @Override
            public void onFailed(String code, String message) {
                if (code.equals("2")) {
                    getValidateCode(phone, imageCodeId);
                } else {
                    if (code.equals("0"))
                        ToastUtils.showShort("该手机号还未注册");
                    else ToastUtils.showShort(message);
                }
            }
        }, map);
    }

    /**
     * 发送验证码
     *
     * @param phone
     */
    public void getValidateCode(final String phone, String token) {

        // The countdown guard is repeated here because this public method can also be called
        // directly, not only from checkPhoneIsRegistered.
        if (number > 0) {
            //已经发送验证码，有弹出框提示，不可点击
            forgetPsdView.setValidateCodeClickable(false);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);//手机号
        // ut is the stored login token, empty when nothing is stored, while token is whatever the
        // caller handed in.
        map.put("ut", OdyApplication.getValueByKey("token", ""));//ut
        map.put("token", token);

        //找回密码
        map.put("captchasType", "3");
        map.put("merchantId", OdyApplication.getValueByKey("merchantId", ""));
        OkHttpManager.postAsyn(Constants.GET_CAPTCHA_WITH_TOKEN, new OkHttpManager.ResultCallback<IsRepeatPhoneBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // A transport error makes the button clickable again so the user can retry.
                forgetPsdView.setValidateCodeClickable(true);
            }

            @Override
            public void onResponse(IsRepeatPhoneBean response) {

                // Code 0 means sent: the counter is set to 60, focus moves to the code field, and
                // any pending tick is removed before posting an immediate one, so only one
                // countdown chain runs even if an earlier one was still ticking.
                int code = Integer.valueOf(response.code);//0发送成功
                if (code == 0) {
                    number = 60;
                    flage = true;
                    forgetPsdView.getValidateFocus();
                    hd.removeMessages(1);
                    hd.sendEmptyMessage(1);
                } else {
                    // Any other code re-enables the button, and the server message is shown in
                    // both cases.
                    forgetPsdView.setValidateCodeClickable(true);
                }
                ToastUtils.showShort(response.message);
            }

            @Override
            public void onFailed(String code, String message) {
                super.onFailed(code, message);
                ToastUtils.showShort(message);
            }
        }, map);
    }

    /**
     * 验证进行下一步
     *
     * @param phone
     * @param validateCode
     */
    @Override
    public void toNext(final String phone, final String validateCode) {
        //检验手机号
        if (!forgetPsdView.checkPhone(phone)) return;
        //检验验证码
        if (!forgetPsdView.checkValidateCode(validateCode)) return;
        Map<String, String> map = new HashMap<>();
        //手机号
        map.put("mobile", phone);
        //验证码
        map.put("captchas", validateCode);
        OkHttpManager.postAsyn(Constants.CHECK_CAPTCHA, new OkHttpManager.ResultCallback<IsRepeatPhoneBean>(){
            @Override
            public void onError(Request request, Exception e) {

            }
            @Override
            public void onResponse(IsRepeatPhoneBean response) {
                // After a verified code the phone is saved under forgetPhone; the default route
                // passes no bundle, while flag 1 passes the phone in its bundle as orgianlMobile.
                int code = Integer.valueOf(response.code);//0发送成功
                if (code == 0) {
                    //保存，以便使用
                    OdyApplication.putValueByKey("forgetPhone", phone);
                    ToastUtils.showShort(response.message);
                    OdyApplication.putValueByKey("forgetPhone", phone);
                    // Example: flag 2 in change-password mode sends captchas and isModify true to
                    // the dsforgetpsdsecond route, and flag 0, the field's default, falls through
                    // to the else branch.
                    if (forgetPsdView.getFlag() == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orgianlMobile", phone);
                        bundle.putString("captchas", validateCode);
                        JumpUtils.ToActivity("dschangephonesec", bundle);
                    } else if (forgetPsdView.getFlag() == 2) {
                        Bundle bundle = new Bundle();
                        bundle.putString("captchas", validateCode);
                        bundle.putBoolean("isModify", forgetPsdView.isModify());
                        JumpUtils.ToActivity("dsforgetpsdsecond", bundle);
                    } else if (forgetPsdView.getFlag() == 3) {
                        Bundle bundle = new Bundle();
                        bundle.putString("captchas", validateCode);
                        bundle.putBoolean("isModify", forgetPsdView.isModify());
                        JumpUtils.ToActivity("dsforgetpaypsdsecond", bundle);
                    } else {
                        forgetPsdView.toActivity(ForgetPsdSecondActivity.class);
                    }
                    // The countdown is stopped before finishing so the handler no longer updates a
                    // closed view.
                    hd.removeMessages(1);
                    forgetPsdView.finishActivity();
                } else {
                    ToastUtils.showShort(response.message);
                }

            }

            @Override
            public void onFailed(String code, String message) {
                super.onFailed(code, message);
                ToastUtils.showShort(message);
            }
        }, map);
    }

    /**
     * 释放handler
     */
    @Override
    public void removeHd() {
        // Only pending messages are removed; number keeps its value, so a later send request on
        // this same presenter still sees any remaining count.
        hd.removeMessages(1);
    }


    /**
     * 获取图片验证码
     */
    @Override
    public void getIgraphicCode() {
        // Asks for a 160 by 80 image with 4 characters, with codeNmInSession set to vicode.
        Map<String, String> map = new HashMap<>();
        map.put("width", "160");
        map.put("height", "80");
        map.put("codeCount", "4");
        map.put("codeNmInSession", "vicode");
        OkHttpManager.postAsyn(Constants.CHECK_IMAGE, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onFinish() {
                super.onFinish();

            }


            @Override
            public void onResponse(BaseRequestBean response) {

            }

            @Override
            public void onFailed(String code, String message) {
                ToastUtils.showShort(message);
                super.onFailed(code, message);
            }

            // The payload is read from the raw JSON string, since the typed onResponse does
            // nothing; image and imageKey must both be present, otherwise the JSONException is
            // only printed and neither the shown image nor the stored key changes.
            @Override
            public void onResponse(String json) {
                super.onResponse(json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String image = jsonObject.getString("image");
                    imageKey = jsonObject.getString("imageKey");
                    forgetPsdView.getImageCheck("" + image);
                    OdyApplication.setRegisterImageKey(imageKey);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        }, map);
    }

    //进行倒计时
    Handler hd = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Built with the no-argument constructor, the handler runs on the looper of the thread
            // that creates the presenter. Each tick of message 1 shows the count, decrements it
            // and re-posts itself one second later: from 60 the label runs 60S, 59S down to 0S,
            // and on the next tick number is -1, so the label resets, the button is re-enabled and
            // the chain stops, 61 seconds after the send.
            if (msg.what == 1)
                if (number < 0) {
                    forgetPsdView.setValidateText("获取验证码");
                    forgetPsdView.setValidateCodeClickable(true);
                    hd.removeMessages(1);
                } else {
                    forgetPsdView.setValidateCodeClickable(false);
                    forgetPsdView.setValidateText(number-- + "S");
                    hd.sendEmptyMessageDelayed(1, 1000);
                }
        }
    };

    //进行倒计时
    class MyThread extends Thread {
        @Override
        public void run() {

            while (flage) {
                try {
                    Thread.sleep(1000);
                    hd.sendEmptyMessageDelayed(1, 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
