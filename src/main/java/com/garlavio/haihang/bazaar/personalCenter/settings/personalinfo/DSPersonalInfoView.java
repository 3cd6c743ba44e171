/*
 * Callbacks the personal-info presenter uses for the loaded profile, the uploaded avatar URL and a
 * completed save.
 */
package com.garlavio.haihang.bazaar.personalCenter.settings.personalinfo;

public interface DSPersonalInfoView {
    void initUserInfo(UserInfoBean.Data data);

    /** The uploaded avatar's URL. */
    void getPhotoPath(String photoPath);

    /** The profile was saved. */
    void finishActivity();
}
