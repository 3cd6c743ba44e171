/*
 * Screen callbacks that the cashier presenter calls with the pay list, the prepay data, the order
 * details and the countdown.
 */
package com.garlavio.p2p.pay.payMode.payOnline;

import com.garlavio.p2p.base.BaseView;

public interface CashierView extends BaseView
{
    public void setPayList(PayTypeListBean bean);
    public void startPay(PrePayInfoBean response);
    void countdowntime(OrderDetailInfo response, boolean isScanQrCode);

    void setOrderInfo(OrderDetailInfo.OrderDetailData orderDetail);
}
