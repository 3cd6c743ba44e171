/*
 * Contract for finishing registration with a phone, SMS code and password.
 */
package com.garlavio.p2p.login.loginfragment.registeruser.registersetppassword;

public interface RegisterSetPasswordPresenter {

    void finishRegister(String phone, String code,String pwd);
}
