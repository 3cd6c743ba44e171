/*
 * Operations the settings screen asks of its presenter: password check, avatar upload and user
 * info.
 */
package com.garlavio.haihang.bazaar.personalCenter.settings;

import java.util.Map;

public interface DSSettingsPresenter {
    void chechPsd();
    void uploadFile(String imagePath);
    void updateUserInfo(Map<String, String> map);
    void getUserInfo();
}
