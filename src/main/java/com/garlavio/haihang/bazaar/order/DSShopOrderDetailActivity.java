/*
 * Detail screen for a shop order, built on the shared order info activity. The presenter is
 * pointed at the shop order info endpoint before any load happens. The amount fields are
 * recolored, and the header background and bottom actions are chosen from orderStatus. Order info
 * is fetched again on every resume, and item rows come from DSOrderListAdapter.
 */
package com.garlavio.haihang.bazaar.order;

import android.os.Bundle;
import android.view.View;

import com.garlavio.haihang.bazaar.DesConstants;
import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.check.orderoinfo.OrderInfoActivity;
import com.garlavio.p2p.check.orderoinfo.OrderInfoBean;
import com.garlavio.p2p.check.orderoinfo.OrderListAdapter;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;

public class DSShopOrderDetailActivity extends OrderInfoActivity {
    @Override
    public void initPresenter() {
        super.initPresenter();
        // This must follow super.initPresenter(), since mPressenter is used here and may not exist
        // before the base call.
        mPressenter.setOrderinfoUrl(DesConstants.SHOP_ORDER_INFO);
    }

    @Override
    public void initView(View view) {
        // The base initView has to run first, because the amount TextViews recolored below are
        // used right after it.
        super.initView(view);

        tv_productAmmount.setTextColor(getResources().getColor(R.color.des_theme_yellow));
        tv_promotionAmount.setTextColor(getResources().getColor(R.color.des_theme_yellow));
        tv_taxAmount.setTextColor(getResources().getColor(R.color.des_theme_yellow));
        tv_orderDeliveryFeeAccounting.setTextColor(getResources().getColor(R.color.des_theme_yellow));
        pay_amount.setTextColor(getResources().getColor(R.color.des_theme_yellow));
        tv_coupon.setTextColor(getResources().getColor(R.color.des_theme_yellow));
        tv_gift_card.setTextColor(getResources().getColor(R.color.des_theme_yellow));
        tv_points.setTextColor(getResources().getColor(R.color.des_theme_yellow));
        tv_brokage.setTextColor(getResources().getColor(R.color.des_theme_yellow));

    }

    @Override
    protected void setTopStyle(int status) {
        // Status 1 gets the red gradient, 8 and 10 get the cancel gradient, and every other status
        // gets the yellow one. Status 8 therefore shares the cancel look here, even though
        // showByOrderstatus treats it like status 4.
        if (status==1){
            linear_orderback.setBackgroundResource(R.drawable.red_gradual_change_orderinfp);
        }else if (status ==10||status==8){
            linear_orderback.setBackgroundResource(R.drawable.cancel_order_gradient);
        }else {
            linear_orderback.setBackgroundResource(R.drawable.yellow_gradual_change_orderinfo);
        }
    }

    @Override
    public void initOrderInfo(OrderInfoBean.DataBean data) {
        super.initOrderInfo(data);
    }

    @Override
    protected void showByOrderstatus(OrderInfoBean.DataBean data) {
        if (data.orderStatus == 1) {
            tv_order_message.setText("等待买家付款");
            ll_bottom.setVisibility(View.GONE);
        } else if (data.orderStatus == 2) { //待发货
            tv_order_message.setText("请尽快审核，为买家打包发货");
            ll_bottom.setVisibility(View.GONE);
        } else if (data.orderStatus == 3 || data.orderStatus == 4 || data.orderStatus == 8) { //待收货、交易完成
            if (data.orderStatus == 3) {
                tv_order_message.setText("订单已发出，等待买家收货");
            } else {
                tv_order_message.setText("买家已确认收货");
            }
            ll_bottom.setVisibility(View.VISIBLE);

            //查看物流
            tv_one.setVisibility(View.GONE);
            tv_more.setVisibility(View.GONE);
            tv_two.setVisibility(View.VISIBLE);
            tv_two.setText("查看物流");
            tv_two.setBackgroundResource(R.drawable.grey_stroke_white_solid);
            tv_two.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    //查看物流
                    Bundle bundle = new Bundle();
                    // The tabs field comes from the base activity and is not filled in this class.
                    // It is serialized as the logistics package list, with the same keys and route
                    // the list adapter uses.
                    bundle.putSerializable("packageList", (Serializable) tabs);
                    bundle.putInt("Logisticstype", 2);
                    JumpUtils.ToActivity("logistics", bundle);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            // Every status not handled above, not only 10, lands here and shows the cancellation
            // reason. StringUtils.getString wraps a field that may be missing.
            tv_order_message.setText("取消原因:" + StringUtils.getString(data.orderCanceOperateTypeContext));
            ll_bottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void resume() {
        // Reloads the order each time the screen resumes, so changes made on other screens appear
        // on return.
        mPressenter.getOrderInfo(ordercode);
    }

    @Override
    protected OrderListAdapter getOrderlistAdapter() {
        return new DSOrderListAdapter();
    }
}
