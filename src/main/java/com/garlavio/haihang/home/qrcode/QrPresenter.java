/*
 * Contract for requesting the shop info and share info for the QR screen.
 */
package com.garlavio.haihang.home.qrcode;

public interface QrPresenter {
    void getShopInfo();

    void getShare();

}
