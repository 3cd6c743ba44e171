/*
 * Order search screen. When it is started with the "isFromShop" extra set, it searches through the
 * shop order endpoint and opens shop order details; otherwise it uses the general order list
 * endpoint and the plain detail screen. Results are shown through DSOrderAdapter.
 */
package com.garlavio.haihang.bazaar.order.ordersearch;

import android.os.Bundle;
import android.view.View;

import com.garlavio.haihang.bazaar.DesConstants;
import com.garlavio.haihang.bazaar.order.DSOrderAdapter;
import com.garlavio.p2p.Constants;
import com.garlavio.p2p.check.orderlist.OrderListBean;
import com.garlavio.p2p.check.ordersearch.OrdersearchActivity;
import com.garlavio.p2p.utils.JumpUtils;

public class DSOrderSearchActivity extends OrdersearchActivity {

    private boolean isFromShop = false;

    @Override
    public void initView(View view) {
        super.initView(view);

        // Read after super.initView; until then isFromShop is false, so getSearchurl returns the
        // general endpoint.
        isFromShop = getIntent().getBooleanExtra("isFromShop", false);
    }

    /**
     * 重写
     */
    @Override
    protected String getSearchurl() {
        if (isFromShop) {
            return DesConstants.SEARCH_ORDER_SEARCH;
        } else {
            return Constants.SEARCH_ORDER_LIST;
        }
    }

    @Override
    protected void setAdapter() {
        mAdapter = new DSOrderAdapter(mData, this, presenter);
    }

    @Override
    public void onOrderItemClickListener(OrderListBean.DataBean.OrderListItemBean mList) {
        // Both routes pass the order code under "order_id"; only the destination screen differs.
        if (isFromShop) {
            //查看订单详情
            Bundle bundle = new Bundle();
            bundle.putString("order_id", mList.orderCode);
            JumpUtils.ToActivity("shoporderdetail", bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("order_id", mList.orderCode);
            JumpUtils.ToActivity("orderdetail", bundle);
        }
    }
}
