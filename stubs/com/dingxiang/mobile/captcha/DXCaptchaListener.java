// Stand-in for the DingXiang captcha SDK (not served by any registry): receives the captcha's events.
package com.dingxiang.mobile.captcha;

import android.webkit.WebView;

import java.util.Map;

public interface DXCaptchaListener {
    void handleEvent(WebView view, DXCaptchaEvent event, Map<String, String> extra);
}
