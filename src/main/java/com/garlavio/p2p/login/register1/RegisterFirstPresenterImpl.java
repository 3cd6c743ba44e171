/*
 * Drives the first registration step against the server through asynchronous OkHttpManager posts
 * and reports back through a RegisterFirstView. A get-code request first checks the phone with the
 * server, then asks for an SMS code with the image code, and on success starts a 60-second
 * countdown run by a Handler that posts itself a message every second. The shared counter number
 * both feeds the countdown text and blocks new SMS requests while it is above zero. Verifying the
 * SMS code stores the phone in OdyApplication, routes to the next step according to the view's
 * flag and stops the countdown; the image captcha fetch stores its key in OdyApplication.
 */
package com.garlavio.p2p.login.register1;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.login.login.IsRepeatPhoneBean;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterFirstPresenterImpl implements RegisterFirstPresenter {
    private RegisterFirstView registerFirstView;

    public RegisterFirstPresenterImpl(RegisterFirstView registerFirstView) {
        this.registerFirstView = registerFirstView;
    }

    /**
     * Key returned with the image captcha; it is also stored in OdyApplication.
     */
    String imageKey;
    /**
     * Seconds left in the SMS countdown; while above zero it blocks new SMS requests, and it drops
     * to -1 when the countdown ends.
     */
    int number;
    boolean flage = true;

    @Override
    public void checkPhoneIsRegistered(final String mPhone,final String mCode) {
        // An invalid phone stops here, before the loading indicator is shown or any request is
        // sent.
        if (!StringUtils.checkPhone(mPhone)) {
            return;
        } else if (number > 0) {
            registerFirstView.setValidateCodeClickable(false);
        } else {
            registerFirstView.showLoading();
            Map<String, String> param = new HashMap<>();
            param.put("mobile", mPhone);
            OkHttpManager.postAsyn(Constants.IS_REPEAT_PHONE, new OkHttpManager.ResultCallback<BaseRequestBean>() {

                @Override
                public void onError(Request request, Exception e) {

                }

                @Override
                public void onFailed(String code, String message) {
                    super.onFailed(code, message);
                    ToastUtils.showShort(message);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    registerFirstView.hideLoading();
                }

                @Override
                public void onResponse(BaseRequestBean data) {
                    // data.code must be a numeric string, since Integer.valueOf throws otherwise;
                    // only code 0 moves on to the SMS request, and any other code shows the server
                    // message.
                    int code = Integer.valueOf(data.code);
                    if (code == 0) {
                        getValidateCode(mPhone,mCode);
                    } else {

                        ToastUtils.showShort(data.message);
                    }
                }

            }, param);
        }
    }


    /**
     * Called from the registration check's success callback; it repeats the countdown guard
     * because a countdown may have started while that check was in flight.
     */
    public void getValidateCode(String mPhone,String mCode) {
        if (number>0){
            registerFirstView.setValidateCodeClickable(false);
        }else{

            registerFirstView.showLoading();
            Map<String, String> param = new HashMap<>();
            param.put("mobile",mPhone);

            // An empty image code closes the loading indicator that was just shown and prompts for
            // the image code instead of sending a request.
            if (StringUtils.isEmpty(mCode)){
                registerFirstView.hideLoading();
                ToastUtils.showShort("请输入图形验证码");
                return;
            }

            param.put("checkImageCode", mCode);

            OkHttpManager.postAsyn(Constants.GET_CAPTCHA, new OkHttpManager.ResultCallback<IsRepeatPhoneBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    // A transport error turns the button back on so the user can retry.
                    registerFirstView.setValidateCodeClickable(true);
                    ToastUtils.showShort(request.toString());
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    registerFirstView.hideLoading();
                }

                @Override
                public void onFailed(String code, String message) {
                    super.onFailed(code, message);
                    ToastUtils.showShort(message);
                }

                @Override
                public void onResponse(IsRepeatPhoneBean data) {
                    int code=Integer.valueOf(data.code);

                    if (code==0) {
                        ToastUtils.showShort(data.message);
                        // Starts the countdown at 60: the handler shows 60S down to 0S, one step
                        // per second, then restores the button on the next tick, when number is
                        // -1.
                        number=60;
                        flage=true;
                        registerFirstView.getValidateFocus();
                        // Drops any pending tick first, so a second success cannot run two
                        // countdowns at once.
                        hd.removeMessages(1);
                        hd.sendEmptyMessage(1);
                    } else {
                        ToastUtils.showShort(data.message);
                    }
                }
            }, param);
        }

    }

    @Override
    public void toNext(final String mPhone, final String mCode) {

        // Both local checks must pass before the loading indicator is shown or the request is
        // sent.
        if (!StringUtils.checkPhone(mPhone)) {
            return;
        }

        if (!StringUtils.checkValidateCode(mCode)){
            return;
        }


        registerFirstView.showLoading();
        Map<String, String> param = new HashMap<>();
        param.put("mobile",mPhone);
        param.put("captchas",mCode);

        OkHttpManager.postAsyn(Constants.CHECK_CAPTCHA, new OkHttpManager.ResultCallback<IsRepeatPhoneBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShort(request.toString());
            }

            @Override
            public void onFailed(String code, String message) {
                ToastUtils.showShort(message);
                super.onFailed(code, message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                registerFirstView.hideLoading();
            }

            @Override
            public void onResponse(IsRepeatPhoneBean data) {
                int code=Integer.valueOf(data.code);

                if (code==0) {
                    // Stores the verified phone for the next step; only the flag-1 route also gets
                    // the SMS code in the bundle.
                    OdyApplication.putValueByKey("registerPhone", mPhone);
                    Bundle bundle = new Bundle();
                    bundle.putString("captchas", mCode);
                    if (registerFirstView.getFlag() == 1) {
                        JumpUtils.ToActivity("dsregistersecond", bundle);
                    } else {
                        JumpUtils.ToActivity("registersecond");
                    }
                    // Stops the countdown before finishing the screen, so no further tick reaches
                    // the finished view.
                    hd.removeMessages(1);
                    registerFirstView.finishActivity();
                }
                // Shown on success and on failure alike.
                ToastUtils.showShort(data.message);
            }
        }, param);
    }

    @Override
    public void removeHd() {
        // Called from the activity's destroy; it removes only the pending ticks, so number keeps
        // its value.
        hd.removeMessages(1);
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the presenter, and each tick updates the view.
     */
    Handler hd = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Example with number at 1: this tick shows 1S and sets number to 0, the next
                    // shows 0S and sets it to -1, and the one after that restores the label and
                    // makes the button clickable.
                    if (number < 0) {
                        registerFirstView.setValidateText("获取验证码");
                        registerFirstView.setValidateCodeClickable(true);
                        hd.removeMessages(1);
                    } else {
                        registerFirstView.setValidateCodeClickable(false);
                        registerFirstView.setValidateText((number--)+"S");
                        hd.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
            }
        }
    };

    class MyThread extends Thread{
        @Override
        public void run() {
            while (flage){
                try {
                    sleep(1000);
                     hd.sendEmptyMessageDelayed(1,1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }
    }
    @Override
    public void getIgraphicCode() {
        Map<String, String> param = new HashMap<>();
        // Requests a 160 by 80 image with a code count of 4, with the numbers sent as strings.
        param.put("width", 160 + "");
        param.put("height", 80 + "");
        param.put("codeCount", 4 + "");
        param.put("codeNmInSession", "vicode");

        OkHttpManager.postAsyn(Constants.CHECK_IMAGE, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailed(String code, String message) {
                ToastUtils.showShort(message);
                super.onFailed(code, message);
            }

            @Override
            public void onResponse(BaseRequestBean data) {

            }

            // Parses the raw JSON body, because the typed bean override above is empty; a missing
            // image or imageKey throws JSONException, which is only printed, and imageKey keeps
            // its old value.
            @Override
            public void onResponse(String json) {
                super.onResponse(json);
                try {
                    JSONObject object = new JSONObject(json);
                    String base64 = object.getString("image");
                    imageKey = object.getString("imageKey");
                    registerFirstView.getImageCheck("" + base64);
                    OdyApplication.setRegisterImageKey(imageKey);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, param);
    }


}
