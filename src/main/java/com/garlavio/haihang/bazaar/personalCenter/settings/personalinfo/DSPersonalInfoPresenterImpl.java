/*
 * Reuses the settings presenter's requests and overrides its three result hooks to forward each
 * result to a DSPersonalInfoView. The loaded profile goes to initUserInfo, the uploaded file's URL
 * to getPhotoPath, and a completed save to finishActivity.
 */
package com.garlavio.haihang.bazaar.personalCenter.settings.personalinfo;

import com.garlavio.haihang.bazaar.personalCenter.settings.DSSettingsPresenterImpl;

/**
 * The settings screen's profile calls, answering the personal-info screen: the whole profile, the uploaded
 * avatar's URL (which the screen saves) and the saved profile.
 */
public class DSPersonalInfoPresenterImpl extends DSSettingsPresenterImpl implements DSPersonalInfoPresenter {
    private final DSPersonalInfoView view;

    public DSPersonalInfoPresenterImpl(DSPersonalInfoView view) {
        // The parent gets no view. Results reach the screen only through the overridden hooks and
        // this class's own view field.
        super(null);
        this.view = view;
    }

    @Override
    protected void showUserInfo(UserInfoBean.Data data) {
        view.initUserInfo(data);
    }

    @Override
    protected void uploaded(String filePath) {
        view.getPhotoPath(filePath);
    }

    @Override
    protected void updated() {
        view.finishActivity();
    }
}
