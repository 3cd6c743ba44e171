/*
 * Order list screen whose tabs drive a pager that cannot be swiped. Each tab gets its own
 * DSOrderFragment, keyed by the tab's order status, and tapping a tab checks it and moves the
 * pager to it.
 */
package com.garlavio.haihang.bazaar.order;

import android.view.View;

import com.garlavio.p2p.check.orderlist.OrderListActivity;
import com.garlavio.p2p.check.orderlist.OrderTabBean;

public class DSOrderListActivity extends OrderListActivity {

    @Override
    public void initView(View view) {
        super.initView(view);
        /**
         * 不允许viewpager左右滑动
         */
        viewPager.setNoScroll(true);
    }

    /**
     * 追加待评价Tab
     */
    @Override
    public void setTabs() {
        super.setTabs();
        OrderTabBean bean = new OrderTabBean();
        // The status-4 tab is appended after the base tabs, so it is always the last tab.
        bean.orderStatus = 4;
        bean.orderStatusName = "待评价";
        tabs.add(bean);
    }

    /**
     * 为每个Tab创建订单Fragment
     */
    @Override
    protected void makeupFragmentList() {
        if (tabs.size() > 0) {
            for (int i = 0; i < tabs.size(); i++) {
                DSOrderFragment fragment = new DSOrderFragment();
                // Fragments are built in tab order, so pager page i shows tab i; getInstance
                // receives the new fragment together with the tab's status.
                mFragmentList.add(DSOrderFragment.getInstance(tabs.get(i).orderStatus, fragment));

            }
        }
    }

    @Override
    protected void setTabAdapter() {
        tabAdapter = new DSOrderTabAdapter(this);
    }

    /**
     * 这个也即显示了订单的第几页，又给了设置了订单的页面
     */
    @Override
    public void onItemClicklistener(int position, OrderTabBean bean) {
        tabAdapter.setChecked(position);
        viewPager.setCurrentItem(position);
    }
}
