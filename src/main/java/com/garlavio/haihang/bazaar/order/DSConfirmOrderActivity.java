package com.garlavio.haihang.bazaar.order;

import android.view.View;

import cn.campusapp.router.annotation.RouterMap;

import com.garlavio.haihang.bazaar.sensors_data.SensorsDataManager;
import com.garlavio.haihang.bazaar.sensors_data.data.SubmitOrderData;
import com.garlavio.p2p.check.myorder.ConfirmOrderActivity;
import com.garlavio.p2p.check.myorder.ConfirmOrderBean;
import com.garlavio.p2p.check.myorder.SubmitOrderBean;
import com.garlavio.p2p.utils.NumberParseUtil;

@RouterMap("activity://confirmorder")
public class DSConfirmOrderActivity extends ConfirmOrderActivity {

    @Override
    public void initView(View view) {
        super.initView(view);
        // Shows ll_dozen and hides rl_order_delivery, both bound by super.initView.
        ll_dozen.setVisibility(View.VISIBLE);
        rl_order_delivery.setVisibility(View.GONE);
    }

    @Override
    protected void onSubmitOrderSucceeded(SubmitOrderBean.Data orderData) {
        super.onSubmitOrderSucceeded(orderData);
        // Tracking runs after the base success handling.
        trackSubmitOrder(orderData);
    }

    private void trackSubmitOrder(SubmitOrderBean.Data orderData) {
        // Without the confirmed order or the submit response there is nothing to report, so no
        // event is sent.
        if (mCurrentOrder == null || orderData == null) {
            return;
        }
        SubmitOrderData data = new SubmitOrderData(orderData.orderCode);
        // Amount fields are strings parsed through NumberParseUtil; the order amount reported is
        // productAmount.
        data.setOrderAmount(NumberParseUtil.parseDouble(mCurrentOrder.productAmount));
        if(mCurrentOrder.receiver != null){
            data.setReceiverProvince(mCurrentOrder.receiver.provinceName).setReceiverCity(mCurrentOrder.receiver.cityName).setReceiverArea(mCurrentOrder.receiver.areaName);
        }
        data.setTransportationCosts(NumberParseUtil.parseDouble(mCurrentOrder.totalDeliveryFee));
        //折扣相关
        double couponAmount = NumberParseUtil.parseDouble(mCurrentOrder.couponAmount);
        data.setDiscountAmount(couponAmount);
        //存在代金券的情况
        if (couponAmount > 0 && mCurrentOrder.allCoupon != null && mCurrentOrder.allCoupon.orderCoupons != null) {
            for (ConfirmOrderBean.DataEntity.CouponEntity orderCoupon : mCurrentOrder.allCoupon.orderCoupons) {
                //找出被选中的代金券
                if (orderCoupon.isAvailable() && orderCoupon.isSelected()) {
                    data.setDiscountName(orderCoupon.themeTitle);
                    if (orderCoupon.isPingTaiQuan()) {
                        data.setDiscountType("平台券");
                    } else if (orderCoupon.isShangJiaQuan()) {
                        data.setDiscountType("商家券");
                    } else {
                        //其余情况按平台券处理
                        data.setDiscountType("平台券");
                    }
                }
            }
        }
        data.setOrderType("商品订单");
        SensorsDataManager.trackSubmitOrder(data);
    }
}
