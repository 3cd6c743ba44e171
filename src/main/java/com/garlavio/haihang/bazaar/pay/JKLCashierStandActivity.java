/*
 * Adds analytics reporting to the base online cashier. After the base success handling, it copies
 * fields of the current order into a PayOrderData event and sends it through SensorsDataManager.
 * No event is sent when there is no current order.
 */
package com.garlavio.haihang.bazaar.pay;

import com.garlavio.haihang.bazaar.sensors_data.SensorsDataManager;
import com.garlavio.haihang.bazaar.sensors_data.data.PayOrderData;
import com.garlavio.p2p.pay.payMode.payOnline.CashierStandActivity;
import com.garlavio.p2p.utils.NumberParseUtil;

/**
 * 支付结果 SensorsData
 */
public class JKLCashierStandActivity extends CashierStandActivity {

  @Override protected void onPayResultSucceeded() {
    super.onPayResultSucceeded();
    trackPayOrder();
  }

  private void trackPayOrder() {
    // Reporting is skipped entirely when no order is held. The base success handling has already
    // run at this point.
    if (mCurrentOrder == null) return;
    final PayOrderData data = new PayOrderData(mCurrentOrder.orderCode);
    data.setOrderAmount(mCurrentOrder.amount)
        .setActualPaymentAmount(NumberParseUtil.parseDouble(mCurrentOrder.paymentAmount))
        .setPaymentMethod(mCurrentOrder.payMethod);
    // Receiver province, city and area are set only when a receiver is present. Otherwise they
    // stay unset on the event.
    if (mCurrentOrder.receiver != null){
      data.setReceiverProvince(mCurrentOrder.receiver.provinceName)
          .setReceiverCity(mCurrentOrder.receiver.cityName)
          .setReceiverArea(mCurrentOrder.receiver.areaName);
    }
    data.setTransportationCosts(mCurrentOrder.orderDeliveryFeeAccounting);
    // The coupon-paid amount doubles as the discount amount. Any value above zero marks the
    // discount as used, for example 5.0 gives true and 0.0 gives false.
    final double total_coupon = mCurrentOrder.orderPaidByCoupon;
    data.setDiscountAmount(total_coupon);
    if (total_coupon > 0) {
      data.setIfUseDiscount(true);
    } else {
      data.setIfUseDiscount(false);
    }
    data.setDeliveryMethod(mCurrentOrder.deliveryModeName);
    data.setSuccess(true);
    data.setOrderType("商品订单");
    SensorsDataManager.trackPayOrder(data);
  }
}
