// Stand-in for the DingXiang captcha SDK (not served by any registry): the captcha's outcomes.
package com.dingxiang.mobile.captcha;

public enum DXCaptchaEvent {
    DXCAPTCHA_SUCCESS,
    DXCAPTCHA_FAIL
}
