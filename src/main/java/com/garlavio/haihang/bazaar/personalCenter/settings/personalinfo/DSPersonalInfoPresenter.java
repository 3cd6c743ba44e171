package com.garlavio.haihang.bazaar.personalCenter.settings.personalinfo;

import com.garlavio.haihang.bazaar.personalCenter.settings.DSSettingsPresenter;

/**
 * The profile calls of the settings screen: getUserInfo, updateUserInfo, uploadFile.
 */
public interface DSPersonalInfoPresenter extends DSSettingsPresenter {
}
