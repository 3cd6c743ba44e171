/*
 * Runs the phone-binding flow against the server through OkHttpManager. It fetches an image
 * captcha, then checks the new phone and requests an SMS code, which starts a countdown kept in
 * number and driven by the Handler hd. Last, it posts the bind request and tells the view to move
 * on. Every result comes back through ModifyPhoneSecondView.
 */
package com.garlavio.p2p.settings.accountSafe.modifyPhone2;

import android.os.Handler;
import android.os.Message;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.login.login.IsRepeatPhoneBean;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds a new phone to the account of the view's token: image captcha, a code to the new phone (which must
 * have no account yet, 60 s before the next), then the binding with that code.
 */
public class ModifyPhoneSecondPresenterImpl implements ModifyPhoneSecondPresenter {
    static final String BIND_MOBILE = "/api/user/bindMobile";
    private ModifyPhoneSecondView view;
    /**
     * Seconds left before another SMS code may be requested. It is 0 at start, set to 60 when a
     * code is sent, and ends at -1 when the countdown finishes.
     */
    private int number;

    public ModifyPhoneSecondPresenterImpl(ModifyPhoneSecondView view) {
        this.view = view;
    }

    @Override
    public void getIgraphicCode() {
        Map<String, String> map = new HashMap<>();
        // Asks for a 160 by 80 captcha image with 4 characters.
        map.put("width", "160");
        map.put("height", "80");
        map.put("codeCount", "4");
        map.put("codeNmInSession", "vicode");
        OkHttpManager.postAsyn(Constants.CHECK_IMAGE, new OkHttpManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // The image key is stored application-wide before the picture is handed to the
                    // view. A response missing either field is only logged, and the old picture
                    // stays.
                    OdyApplication.setRegisterImageKey(json.getString("imageKey"));
                    view.getImageCheck(json.getString("image"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, map);
    }

    @Override
    public void checkPhoneIsRegistered(final String phone, final String imgCode) {
        if (!StringUtils.checkMobile(phone)) {
            ToastUtils.showShort("该手机号有误，请检查手机号");
            return;
        }
        if (StringUtils.isEmpty(imgCode)) {
            ToastUtils.showShort("请输入图形验证码");
            return;
        }
        // While a countdown is above zero, a new request is refused and the button is kept
        // disabled.
        if (number > 0) {
            view.setValidateCodeClickable(false);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        OkHttpManager.postAsyn(Constants.IS_REPEAT_PHONE, new OkHttpManager.ResultCallback<IsRepeatPhoneBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onFailed(String code, String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onResponse(IsRepeatPhoneBean response) {
                // Only a successful check goes on to request the code; onFailed shows the server's
                // message and stops there.
                getValidateCode(phone, imgCode);
            }
        }, map);
    }

    private void getValidateCode(String phone, String imgCode) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("checkImageCode", imgCode);
        OkHttpManager.postAsyn(Constants.GET_CAPTCHA, new OkHttpManager.ResultCallback<IsRepeatPhoneBean>() {
            @Override
            public void onError(Request request, Exception e) {
                view.setValidateCodeClickable(true);
            }

            @Override
            public void onFailed(String code, String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onResponse(IsRepeatPhoneBean response) {
                ToastUtils.showShort(response.message);
                // Starts the countdown. Each tick shows the number, then lowers it, so the label
                // goes 60S, 59S and so on down to 0S. One second later number is -1, and the label
                // and the button are restored.
                number = 60;
                view.getValidateFocus();
                // Dropping any pending tick first keeps two tick chains from running at once,
                // which would count down twice as fast.
                hd.removeMessages(1);
                hd.sendEmptyMessage(1);
            }
        }, map);
    }

    @Override
    public void bindPhone(String oldPhone, final String newPhone, String validateCode) {
        if (!StringUtils.checkMobile(newPhone)) {
            ToastUtils.showShort("该手机号有误，请检查手机号");
            return;
        }
        if (StringUtils.isEmpty(validateCode)) {
            ToastUtils.showShort("验证码不能为空");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The account comes from the view's token, and the old phone is sent only when there is
        // one.
        map.put("ut", view.getUnionUt());
        if (!StringUtils.isEmpty(oldPhone)) {
            map.put("oldMobile", oldPhone);
        }
        map.put("mobile", newPhone);
        map.put("captchas", validateCode);
        OkHttpManager.postAsyn(BIND_MOBILE, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onFailed(String code, String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                ToastUtils.showShort(response.message);
                // The stored login phone changes only for a logged-in session; a third-party
                // binding gets its phone in the view instead.
                if (OdyApplication.getIsLogin()) {
                    OdyApplication.putValueByKey("loginPhone", newPhone);
                }
                // Stops the countdown before the screen is left.
                hd.removeMessages(1);
                view.toAccountSafeActivity();
                view.finishActivity();
            }
        }, map);
    }

    @Override
    public void removeHd() {
        hd.removeMessages(1);
    }

    /**
     * Created without a Looper argument, so it runs on the thread that built the presenter; every
     * tick then calls the view on that thread.
     */
    private final Handler hd = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (number < 0) {
                view.setValidateText("获取验证码");
                view.setValidateCodeClickable(true);
            } else {
                view.setValidateCodeClickable(false);
                // Shows the current value, then lowers it, and schedules the next tick one second
                // later.
                view.setValidateText(number-- + "S");
                sendEmptyMessageDelayed(1, 1000);
            }
        }
    };
}
