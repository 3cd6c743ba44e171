/*
 * Callbacks the presenter uses to update the avatar and the password-related UI.
 */
package com.garlavio.haihang.bazaar.personalCenter.settings;

public interface DSSettingsView {
    public void showHead(String headPicUrl);
    public void changeUIByPsd(String hasPsd);
}
