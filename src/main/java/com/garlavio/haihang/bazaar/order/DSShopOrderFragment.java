/*
 * One tab of the shop order list. It plugs the shop adapter, the shop list endpoint and a shop
 * empty view into the shared OrderFragment, and opens the shop order detail route when an order is
 * chosen.
 */
package com.garlavio.haihang.bazaar.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.garlavio.haihang.bazaar.DesConstants;
import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.check.orderlist.OrderFragment;
import com.garlavio.p2p.check.orderlist.OrderListBean;
import com.garlavio.p2p.utils.JumpUtils;

public class DSShopOrderFragment extends OrderFragment {

    @Override
    protected void setAdapter() {
        // The presenter is passed as the adapter's click handler, so row taps reach
        // OrderListPresenter.onOrderItemClickListener.
        mAdapter = new DSShopOrderAdapter(mData, getActivity(), presenter);
    }

    @Override
    protected void setOrderListUrl() {
        presenter.setOrderListUrl(DesConstants.SHOP_ORDER_LIST);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
    }

    @Override
    protected View setOrderEmptyView() {
        // The parent is passed with attachToRoot false, so layout params are resolved against the
        // refresh layout and the base class decides where the view is attached.
        return LayoutInflater.from(getActivity()).inflate(R.layout.empty_order_view, odySwipeRefreshLayout, false);
    }

    @Override
    public void onOrderItemClickListener(OrderListBean.DataBean.OrderListItemBean orderListItemBean) {
        Bundle bundle = new Bundle();
        // The detail screen is keyed by the order code under "order_id".
        bundle.putString("order_id", orderListItemBean.orderCode);
        JumpUtils.ToActivity("shoporderdetail", bundle);
    }
}
