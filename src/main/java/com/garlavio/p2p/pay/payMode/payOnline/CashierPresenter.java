/*
 * Contract for the cashier screen's requests: listing pay types for an order, fetching prepay data
 * two ways, and loading order timing.
 */
package com.garlavio.p2p.pay.payMode.payOnline;

public interface CashierPresenter
{
    public void getPayList(String orderCode);
    public void getPayList(String orderCode,String businessType);
    public void getPayInfoByNum(String orderNo, String money, String userId,String paymentConfigId,String orderType);
    public void getPayInfo(String paymentConfigId,String orderCode, String promotionId);
    void getPayTime(String ordercode);
}
