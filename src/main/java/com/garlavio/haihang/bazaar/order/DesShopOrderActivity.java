/*
 * Shop order screen with six status tabs over a view pager. The first five tabs each get a
 * DSShopOrderFragment at the same index, keyed by the tab's orderStatus. The last tab, "售后服务", has
 * no fragment and opens the after-sale list activity instead. Tab taps move the pager directly,
 * and header buttons handle back, the more menu and the shop order search.
 */
package com.garlavio.haihang.bazaar.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.aftersale.ShopAfterSaleListActivity;
import com.garlavio.p2p.check.orderlist.OrderListActivity;
import com.garlavio.p2p.check.orderlist.OrderTabBean;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.MessageUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DesShopOrderActivity extends OrderListActivity {
    @Override
    public void initView(View view) {
        super.initView(view);
        tv_title.setText("店铺订单");
        viewPager.setNoScroll(true);
    }

    @Override
    public void setTabs() {
        // Tab order matters: tab positions double as pager indexes in onItemClicklistener, and the
        // after-sale tab must stay last.
        OrderTabBean orderTabBean = new OrderTabBean();
        orderTabBean.orderStatus = 0;
        orderTabBean.orderStatusName = "全部";
        tabs.add(orderTabBean);

        OrderTabBean orderTabBean2 = new OrderTabBean();
        orderTabBean2.orderStatus = 2;
        orderTabBean2.orderStatusName = "待发货";
        tabs.add(orderTabBean2);

        OrderTabBean orderTabBean3 = new OrderTabBean();
        orderTabBean3.orderStatus = 1;
        orderTabBean3.orderStatusName = "待付款";
        tabs.add(orderTabBean3);

        OrderTabBean orderTabBean4 = new OrderTabBean();
        orderTabBean4.orderStatus = 3;
        orderTabBean4.orderStatusName = "待收货";
        tabs.add(orderTabBean4);

        OrderTabBean orderTabBean5 = new OrderTabBean();
        orderTabBean5.orderStatus = 8;
        orderTabBean5.orderStatusName = "已完成";
        tabs.add(orderTabBean5);

        OrderTabBean orderTabBean6 = new OrderTabBean();
        // -1 is a placeholder status for a tab that never gets a fragment.
        orderTabBean6.orderStatus = -1;
        orderTabBean6.orderStatusName = "售后服务";
        tabs.add(orderTabBean6);
    }

    @Override
    protected void makeupFragmentList() {
        if (tabs.size() > 0) {
            // The bound is tabs.size() - 1, so the last tab is skipped: six tabs give five
            // fragments at indexes 0 to 4.
            for (int i = 0; i < tabs.size() - 1; i++) {
                DSShopOrderFragment orderFragment = new DSShopOrderFragment();
                mFragmentList.add(DSShopOrderFragment.getInstance(tabs.get(i).orderStatus, orderFragment));
            }
        }
    }

    @Override
    protected void setTabAdapter() {
        tabAdapter = new DSOrderTabAdapter(this);
    }

    @Override
    public void onItemClicklistener(int adapterPosition, OrderTabBean orderTabBean) {
        // Only the last position leaves this screen. Any other position selects that tab and the
        // pager page at the same index, which exists because each earlier tab has a fragment.
        if (adapterPosition == tabs.size() - 1) {
            startActivity(new Intent(this, ShopAfterSaleListActivity.class));
        } else {
            tabAdapter.setChecked(adapterPosition);
            viewPager.setCurrentItem(adapterPosition);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.iv_more) {
            MessageUtil.setMegScan(DesShopOrderActivity.this, iv_more);
        } else if (v.getId() == R.id.ibt_search) {
            Bundle bundle = new Bundle();
            // The "isFromShop" flag tells the "ordersearch" route that the search was opened from
            // the shop order list.
            bundle.putBoolean("isFromShop", true);
            JumpUtils.ToActivity("ordersearch", bundle);
        }
        // Tracking runs for every click, including ids that match no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
