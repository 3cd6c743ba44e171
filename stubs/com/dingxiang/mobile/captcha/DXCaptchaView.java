// Stand-in for the DingXiang captcha SDK (not served by any registry): a plain view; no captcha service is rebuilt, so startToLoad reports no event by itself.
package com.dingxiang.mobile.captcha;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DXCaptchaView extends View {
    public DXCaptchaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(String appId) {
    }

    public void startToLoad(DXCaptchaListener listener) {
    }

    public void destroy() {
    }
}
