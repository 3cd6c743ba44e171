/*
 * Contract for fetching payment info by order number and a payment gateway list.
 */
package com.garlavio.p2p.pay.payMode.payOnline;

public interface PayOnlinePresenter {
    void getPayInfoByNum(String  userId,String payToken,String orderNum,String lang);
    void getPayList(int payMcode);
}
