/*
 * Actions the first registration screen delegates to its presenter.
 */
package com.garlavio.p2p.login.register1;

public interface RegisterFirstPresenter {
    void checkPhoneIsRegistered(String mPhone,String mCode);

    void toNext(String phone, String captchas);

    void getIgraphicCode();

    void removeHd();
}
