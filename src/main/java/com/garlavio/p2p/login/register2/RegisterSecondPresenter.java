package com.garlavio.p2p.login.register2;

/**
 * Contract for completing registration from two password entries and a captcha token.
 */
public interface RegisterSecondPresenter {
    void finishRegister(String psdFirst, String psdSecond, String token);
}
