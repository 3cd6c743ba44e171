/*
 * Order detail screen built on OrderInfoActivity that recolors amounts and action buttons and
 * sends a cancel-order analytics event. Each override runs the base method first and then applies
 * its own colors. showByOrderstatus picks the look of tv_one from orderStatus and commentStatus.
 * getOrderlistAdapter switches the item, package and product adapters to their DS variants. A
 * successful cancel reads mCurrentOrder, held by the base class, to build the event for
 * SensorsDataManager.
 */
package com.garlavio.haihang.bazaar.order;

import android.view.View;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.sensors_data.SensorsDataManager;
import com.garlavio.haihang.bazaar.sensors_data.data.CancelPayOrderData;
import com.garlavio.p2p.check.orderoinfo.OrderInfoActivity;
import com.garlavio.p2p.check.orderoinfo.OrderInfoBean;
import com.garlavio.p2p.check.orderoinfo.OrderListAdapter;
import com.garlavio.p2p.utils.NumberParseUtil;

public class DSOrderDetailActivity extends OrderInfoActivity {

    @Override
    public void initView(View view) {
        super.initView(view);
        // Each amount and summary field, plus tv_more, gets the cart price color once the base has
        // bound the views.
        tv_productAmmount.setTextColor(getResources().getColor(R.color.cart_price));
        tv_promotionAmount.setTextColor(getResources().getColor(R.color.cart_price));
        tv_taxAmount.setTextColor(getResources().getColor(R.color.cart_price));
        tv_orderDeliveryFeeAccounting.setTextColor(getResources().getColor(R.color.cart_price));
        tv_pack_cost.setTextColor(getResources().getColor(R.color.cart_price));
        pay_amount.setTextColor(getResources().getColor(R.color.cart_price));
        tv_more.setTextColor(getResources().getColor(R.color.cart_price));
        tv_coupon.setTextColor(getResources().getColor(R.color.cart_price));
        tv_gift_card.setTextColor(getResources().getColor(R.color.cart_price));
        tv_points.setTextColor(getResources().getColor(R.color.cart_price));
        tv_brokage.setTextColor(getResources().getColor(R.color.cart_price));
    }

    /**
     * 设置头部topbar的样式，统一使用红色渐变背景
     */
    @Override
    protected void setTopStyle(int orderStatus) {

        // The orderStatus argument is ignored, so every status gets the same background.
        linear_orderback.setBackgroundResource(R.drawable.red_gradual_change_orderinfp);
    }

    /**
     * 一些默认显示
     */
    @Override
    public void initOrderInfo(OrderInfoBean.DataBean data) {
        super.initOrderInfo(data);

    }

    /**
     * 还是根据订单状态来显示
     */
    @Override
    protected void showByOrderstatus(OrderInfoBean.DataBean data) {
        super.showByOrderstatus(data);
        // Runs after the base method and overrides its button look. Statuses 1 and 3 give tv_one a
        // solid red background with white text.
        if (data.orderStatus == 1) {//待付款
            tv_one.setBackgroundResource(R.drawable.radus_solid_red_btn);
            tv_one.setTextColor(getResources().getColor(R.color.white));
        } else if (data.orderStatus == 4 || data.orderStatus == 8) {//待评价
            // For statuses 4 and 8, only commentStatus 1 (solid red) and 2 (grey outline and grey
            // text) are restyled. Within those two cases only, tv_more is recolored when
            // isAftersale is 1.
            if (data.commentStatus == 1 || data.commentStatus == 2) {
                if (data.commentStatus == 1) {//待评价
                    tv_one.setBackgroundResource(R.drawable.radus_solid_red_btn);//设置一个按钮为红色
                    tv_one.setTextColor(getResources().getColor(R.color.white));
                } else if (data.commentStatus == 2) {//已评价，按钮置灰
                    tv_one.setBackgroundResource(R.drawable.grey_stroke_white_solid);
                    tv_one.setTextColor(getResources().getColor(R.color.textColor6));//字体颜色置灰
                }
                if (isAftersale == 1) {
                    tv_more.setTextColor(getResources().getColor(R.color.cart_price));
                }
            }
        } else if (data.orderStatus == 3) {
            tv_one.setBackgroundResource(R.drawable.radus_solid_red_btn);
            tv_one.setTextColor(getResources().getColor(R.color.white));
        }

    }

    @Override
    protected OrderListAdapter getOrderlistAdapter() {
        // Returning DSOrderListAdapter chains the DS package and product adapters into the item
        // list.
        return new DSOrderListAdapter();
    }

    @Override
    protected void onCancelOrderSucceeded() {
        super.onCancelOrderSucceeded();
        // The event is sent only after the base cancel handling has run.
        trackCancelPayOrder();
    }

    private void trackCancelPayOrder() {
        // No event is sent when the current order was never loaded.
        if (mCurrentOrder == null) {
            return;
        }
        CancelPayOrderData data = new CancelPayOrderData(mCurrentOrder.orderCode);
        data.setOrderAmount(NumberParseUtil.parseDouble(mCurrentOrder.amount))
                .setActualPaymentAmount(NumberParseUtil.parseDouble(mCurrentOrder.paymentAmount))
                .setPaymentMethod(mCurrentOrder.payMethod);
        data.setTransportationCosts(NumberParseUtil.parseDouble(mCurrentOrder.orderDeliveryFeeAccounting));
        //折扣相关
        double coupon = NumberParseUtil.parseDouble(mCurrentOrder.orderPaidByCoupon);
        data.setDiscountAmount(coupon);
        // Zero or negative coupon amounts count as no discount used.
        if (coupon > 0) {
            data.setIfUseDiscount(true);
        } else {
            data.setIfUseDiscount(false);
        }
        data.setDeliveryMethod(mCurrentOrder.deliveryModeName);
        data.setOrderType("商品订单");
        SensorsDataManager.trackCancelPayOrder(data);
    }

    @Override
    public void onApplyReturnSuccess() {
        super.onApplyReturnSuccess();
    }
}
