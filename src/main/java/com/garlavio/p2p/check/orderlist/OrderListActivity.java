/*
 * Builds the order screen from a fixed set of statuses: one tab and one OrderFragment per status,
 * both in the same order, so a tab's position is also its page's position. Tab clicks move the
 * pager, and page changes mark the matching tab, keeping both in step. The intent extra
 * "orderlist_Key" names the position to open on; the back, more and search icons finish, show a
 * message menu, or jump to order search.
 */
package com.garlavio.p2p.check.orderlist;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.check.R;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.MessageUtil;
import com.garlavio.p2p.views.viewpager.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders by status: a tab row over a pager with one OrderFragment per tab; the extra
 * "orderlist_Key" picks the tab shown first.
 */
public class OrderListActivity extends BaseActivity implements OrderTabAdapter.ItemClickListener, View.OnClickListener {
    protected NoScrollViewPager viewPager;
    protected RecyclerView rv_order_tab;
    protected ImageView iv_back, iv_more, ibt_search;
    protected List<OrderTabBean> tabs = new ArrayList<>();
    /**
     * Filled by makeupFragmentList from tabs, so index i here and in tabs belong to the same
     * status.
     */
    protected List<Fragment> mFragmentList = new ArrayList<>();
    protected OrderTabAdapter tabAdapter;

    @Override
    public int bindLayout() {
        return R.layout.activity_order_list;
    }

    @Override
    public void initView(View view) {
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        iv_back = (ImageView) view.findViewById(R.id.iv_back);
        iv_more = (ImageView) view.findViewById(R.id.iv_more);
        ibt_search = (ImageView) view.findViewById(R.id.ibt_search);
        viewPager = (NoScrollViewPager) view.findViewById(R.id.vp_order);
        rv_order_tab = (RecyclerView) view.findViewById(R.id.rv_order_tab);
        rv_order_tab.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        iv_back.setOnClickListener(this);
        iv_more.setOnClickListener(this);
        ibt_search.setOnClickListener(this);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void doBusiness(Context context) {
        setTabs();
        setTabAdapter();
        tabAdapter.setData(tabs);
        tabAdapter.setOnItemClickListener(this);
        rv_order_tab.setAdapter(tabAdapter);
        makeupFragmentList();
        // The pager returns the prebuilt fragments rather than creating new ones, so getCount and
        // getItem follow mFragmentList.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }
        });
        // Swiping or setCurrentItem both end here, keeping the checked tab on the shown page.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabAdapter.setChecked(position);
            }
        });
        // Position 0 is already shown by default, and a position outside the fragment list is
        // ignored; e.g. 2 opens the "to deliver" tab, while 7 leaves the first tab.
        int first = getIntent().getIntExtra("orderlist_Key", 0);
        if (first > 0 && first < mFragmentList.size()) {
            onItemClicklistener(first, tabs.get(first));
        }
    }

    public void setTabs() {
        // Tab labels are all, unpaid, to deliver, to receive and completed; statuses pairs each
        // with the orderStatus sent to the server, 0 standing for all orders.
        String[] names = {"全部", "待付款", "待发货", "待收货", "已完成"};
        int[] statuses = {0, 1, 2, 3, 8};
        for (int i = 0; i < names.length; i++) {
            OrderTabBean tab = new OrderTabBean();
            tab.orderStatus = statuses[i];
            tab.orderStatusName = names[i];
            tabs.add(tab);
        }
    }

    protected void setTabAdapter() {
        tabAdapter = new OrderTabAdapter(this);
    }

    protected void makeupFragmentList() {
        for (OrderTabBean tab : tabs) {
            // Each fragment gets its tab's status as the "status" argument, which it sends with
            // every page request.
            mFragmentList.add(OrderFragment.getInstance(tab.orderStatus, new OrderFragment()));
        }
    }

    @Override
    public void onItemClicklistener(int position, OrderTabBean tab) {
        // Marks the tab at once instead of waiting for the page-change callback, so the initial
        // selection from the intent shows even before any swipe.
        tabAdapter.setChecked(position);
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.iv_more) {
            MessageUtil.setMegScan(this, iv_more);
        } else if (v.getId() == R.id.ibt_search) {
            JumpUtils.ToActivity("ordersearch");
        }
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }
}
