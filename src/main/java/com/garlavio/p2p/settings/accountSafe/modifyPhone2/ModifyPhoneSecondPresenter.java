/*
 * Actions of the phone-binding screen, called from its clicks and its lifecycle.
 */
package com.garlavio.p2p.settings.accountSafe.modifyPhone2;

public interface ModifyPhoneSecondPresenter {
    void getIgraphicCode();

    /** Sends an SMS code to a phone that has no account yet, after the image captcha. */
    void checkPhoneIsRegistered(String phone, String imgCode);

    void bindPhone(String oldPhone, String newPhone, String validateCode);

    /**
     * Cancels the code countdown; the view calls it when it is destroyed.
     */
    void removeHd();
}
