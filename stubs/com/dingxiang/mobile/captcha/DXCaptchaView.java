// Stand-in for the DingXiang captcha SDK (not served by any registry): a plain view that the user taps to pass the
// check; it then reports DXCAPTCHA_SUCCESS with a fresh token, as the real slider does when solved.
package com.dingxiang.mobile.captcha;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class DXCaptchaView extends View {
    private DXCaptchaListener listener;

    public DXCaptchaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(120);
        setBackgroundColor(0xFFDDE7F2);
        setOnClickListener(v -> {
            if (listener != null) {
                Map<String, String> extra = new HashMap<>();
                extra.put("token", UUID.randomUUID().toString());
                listener.handleEvent(null, DXCaptchaEvent.DXCAPTCHA_SUCCESS, extra);
            }
        });
    }

    public void init(String appId) {
    }

    public void startToLoad(DXCaptchaListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }
}
