/*
 * Callbacks the registration presenter uses to drive the screen: button state, countdown text,
 * focus, navigation, the flag and the captcha image.
 */
package com.garlavio.p2p.login.register1;

import com.garlavio.p2p.base.BaseView;

public interface RegisterFirstView extends BaseView {
    void setValidateCodeClickable(boolean flag);

    void toActivity(Class mClass);

    void finishActivity();

    void getImageCheck(String imgCode);

    int getFlag();

    void toActivity(Class mClass, String code);

    void getValidateFocus();

    void setValidateText(String text);
}
