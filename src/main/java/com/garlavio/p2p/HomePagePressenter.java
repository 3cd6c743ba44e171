/*
 * Declares five presenter operations; only wallet registration takes an argument.
 */
package com.garlavio.p2p;

public interface HomePagePressenter {

    void getUserInfo();

    void getSummary();

    void userOrderDateNode();

    void selectUserAccountByMobile();

    void registerJklWallet(String walletId);
}
