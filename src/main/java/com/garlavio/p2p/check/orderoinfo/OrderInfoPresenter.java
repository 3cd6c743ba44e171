/*
 * Loads one order's detail for an OrderInfoView, from a settable URL.
 */
package com.garlavio.p2p.check.orderoinfo;

public interface OrderInfoPresenter {
    void setOrderinfoUrl(String url);

    void getOrderInfo(String orderCode);
}
