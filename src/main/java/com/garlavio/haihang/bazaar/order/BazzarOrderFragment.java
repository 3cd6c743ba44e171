/*
 * Shows the signed-in user's orders under six status tabs, with pull-to-refresh and paged loading.
 * A tab click, setSpecOrder or onResume resets pageNo to 1 and calls presenter.orderlist with the
 * current status code. The orderlist callback then rebuilds the list on page 1 or appends on later
 * pages. It stops loading more once the shown count reaches the totalCount from page 1, or when a
 * page comes back empty. pageNo, status, TOTAL_SIZE and mIsMore are shared by the request and
 * response paths, so a request must follow any change to them.
 */
package com.garlavio.haihang.bazaar.order;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseFragment;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.check.aftersale.Bean.ApplyAfterSaleCauseListBean;
import com.garlavio.p2p.check.orderlist.OrderListBean;
import com.garlavio.p2p.check.orderlist.OrderListPresenter;
import com.garlavio.p2p.check.orderlist.OrderListPresenterImpl;
import com.garlavio.p2p.check.orderlist.OrderListView;
import com.garlavio.p2p.check.orderlist.OrderRecycleViewNewAdapter;
import com.garlavio.p2p.check.orderlist.OrderTabAdapter;
import com.garlavio.p2p.check.orderlist.OrderTabBean;
import com.garlavio.p2p.check.orderoinfo.OrderInfoBean;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.views.swiprefreshview.OdySwipeRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter calls back through OrderListView. The tab strip reports clicks through
 * ItemClickListener, and order rows report taps through OnOrderItemClick.
 */
public class BazzarOrderFragment extends BaseFragment implements OrderListView, OrderTabAdapter.ItemClickListener, OrderRecycleViewNewAdapter.OnOrderItemClick {


    protected OdySwipeRefreshLayout odySwipeRefreshLayout;
    protected OrderRecycleViewNewAdapter mAdapter;
    protected OrderListPresenter presenter;
    private RecyclerView rv_order_tab;
    private OrderTabAdapter tabAdapter;
    private List<OrderTabBean> tabs;
    /**
     * Pages are counted from 1. Page 1 tells orderlist to replace the adapter, and any later page
     * tells it to append.
     */
    private int pageNo = 1;
    /**
     * The order status code sent with each request. Tabs 0 to 5 map to codes 0, 1, 2, 3, 8 and 4.
     */
    private int status = 0;
    private RecyclerView mRecyclerViewBazzar;
    private LinearLayout mLinearLayoutNone;
    private LinearLayout mLinearLayoutllLogin;
    private TextView mTextViewNoLogin;
    private TextView mTextViewGo;
    /**
     * totalCount from the latest page-1 response. Later pages compare the loaded row count against
     * it.
     */
    private int TOTAL_SIZE = 0;
    /**
     * true means no further page should be requested. onLoadMore checks it before raising pageNo.
     */
    private boolean mIsMore = false;

    @Override
    public void onResume() {
        super.onResume();
        // The login flag is read on every resume. A signed-in user gets the list shown again and
        // reloaded.
        boolean mIsLogin = OdyApplication.getValueByKey("loginState", false);
        if (mIsLogin) {
            mLinearLayoutllLogin.setVisibility(View.VISIBLE);
            mTextViewNoLogin.setVisibility(View.GONE);
            // The presenter is created lazily here, as in initPresenter and setCurrentAdapter, so
            // a request never goes through a null presenter.
            if (presenter==null){
                presenter = new OrderListPresenterImpl(this);
            }
            // Reloads from page 1 of the current status, since a later page would be appended
            // again.
            pageNo = 1;
            presenter.orderlist(pageNo, status);
        } else {
            mTextViewNoLogin.setVisibility(View.VISIBLE);
            mLinearLayoutllLogin.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the horizontal tab strip, the refresh layout with its pull and push listeners, the
     * vertical order list, and the login and empty-state buttons.
     */
    @Override
    public void initView(View view) {
        tabs = new ArrayList<>();
        rv_order_tab = view.findViewById(R.id.rv_order_tab);
        //RecyclerView天生支持仿ListView、Grid、瀑布流布局
        LinearLayoutManager layoutManagerTab = new LinearLayoutManager(getContext());
        //设置为横向滑动
        layoutManagerTab.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_order_tab.setLayoutManager(layoutManagerTab);
        //设置数据
        setTabs();
        // tabs must be filled before setData. Tab position i must match the status that
        // setCurrentAdapter picks for i.
        tabAdapter = new DSOrderTabAdapter(getContext());
        tabAdapter.setData(tabs);
        tabAdapter.setOnItemClickListener(this);
        rv_order_tab.setAdapter(tabAdapter);
        rv_order_tab.smoothScrollToPosition(0);
        odySwipeRefreshLayout = view.findViewById(R.id.swipeLayout);
        // The alpha byte is 00, so the header background is fully transparent.
        odySwipeRefreshLayout.setHeaderViewBackgroundColor(0x00ffffff);
        odySwipeRefreshLayout.setTargetScrollWithLayout(true);
        odySwipeRefreshLayout.setOdyDefaultView(true);
        odySwipeRefreshLayout.setLoadMore(true);
        odySwipeRefreshLayout.setOnPullRefreshListener(new OdySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again from page 1 of the current status, and orderlist then
                // swaps in a new adapter.
                pageNo = 1;
                if (mAdapter != null) {
                    mAdapter.addFooter(false);
                }
                presenter.orderlist(pageNo, status);
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });

        odySwipeRefreshLayout.setOnPushLoadMoreListener(new OdySwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Once the last page has been reached, pageNo is left alone and no request is
                // sent. Otherwise pageNo goes up before the request, so the response lands on the
                // append path.
                if (!mIsMore) {
                    pageNo++;
                    presenter.orderlist(pageNo, status);
                }
            }

            @Override
            public void onPushDistance(int distance) {

            }

            @Override
            public void onPushEnable(boolean enable) {

            }
        });

        mRecyclerViewBazzar = view.findViewById(R.id.bazzar_order_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        //设置为纵向滑动
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewBazzar.setLayoutManager(layoutManager);
        mLinearLayoutNone = view.findViewById(R.id.fragment_bazzar_order_ll_none);
        mLinearLayoutllLogin = view.findViewById(R.id.fragment_bazzar_order_ll_login);
        mTextViewNoLogin =view. findViewById(R.id.fragment_bazzar_order_no_login);
        mTextViewNoLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                JumpUtils.ToActivity("login");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mTextViewGo = view.findViewById(R.id.fragment_bazzar_order_go);
        mTextViewGo.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                try {
                    // MainActivity is started through an explicit component with a "coupon" extra
                    // of "0". A failure only prints a stack trace, and the click is still tracked.
                    ComponentName componentName = new ComponentName(getActivity().getPackageName(), "com.garlavio.haihang.bazaar.MainActivity");
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("coupon", "0");
                    intent.putExtras(bundle);
                    intent.setComponent(componentName);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void initPresenter() {
        if (presenter==null){
            presenter = new OrderListPresenterImpl(this);
        }
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    /**
     * Adds six tabs in display order. Their orderStatus values repeat the mapping in
     * setCurrentAdapter, so the two must be changed together.
     */
    private void setTabs() {
        OrderTabBean bean0 = new OrderTabBean();
        bean0.orderStatus = 0;
        bean0.orderStatusName = "全部";
        tabs.add(bean0);

        OrderTabBean bean1 = new OrderTabBean();
        bean1.orderStatus = 1;
        bean1.orderStatusName = "待付款";
        tabs.add(bean1);

        OrderTabBean bean2 = new OrderTabBean();
        bean2.orderStatus = 2;
        bean2.orderStatusName = "待发货";
        tabs.add(bean2);

        OrderTabBean bean3 = new OrderTabBean();
        bean3.orderStatus = 3;
        bean3.orderStatusName = "待收货";
        tabs.add(bean3);

        OrderTabBean bean4 = new OrderTabBean();
        bean4.orderStatus = 8;
        bean4.orderStatusName = "已完成";
        tabs.add(bean4);

        OrderTabBean bean5 = new OrderTabBean();
        bean5.orderStatus = 4;
        bean5.orderStatusName = "待评价";
        tabs.add(bean5);

    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_bazzar_order;
    }

    @Override
    public void onItemClicklistener(int position, OrderTabBean data) {
        setCurrentAdapter(position);
    }

    /**
     * Lets callers outside the fragment select a tab by position. It then behaves exactly like a
     * tab click.
     */
    public void setSpecOrder(int currentTabItem) {
        setCurrentAdapter(currentTabItem);
    }

    /**
     * Checks the tab, resets to page 1 and maps the position to a status; for example, position 4
     * sends status 8. A position outside 0 to 5 keeps the previous status but still reloads page
     * 1.
     */
    private void setCurrentAdapter(int position) {
        tabAdapter.setChecked(position);
        pageNo = 1;
        if (position == 0) {
            status = 0;
        } else if (position == 1) {
            status = 1;
        } else if (position == 2) {
            status = 2;
        } else if (position == 3) {
            status = 3;
        } else if (position == 4) {
            status = 8;
        } else if (position == 5) {
            status = 4;
        }
        if (presenter==null){
            presenter = new OrderListPresenterImpl(this);
        }
        presenter.orderlist(pageNo, status);
    }


    @Override
    public void orderlist(OrderListBean orderListBean) {
        // orderListBean.data must be non-null. Only orderList is checked for null or empty.
        if (orderListBean.data.orderList != null && orderListBean.data.orderList.size() > 0) {
            odySwipeRefreshLayout.setVisibility(View.VISIBLE);
            mLinearLayoutNone.setVisibility(View.GONE);
            if (pageNo == 1) {
                mIsMore = false;
                odySwipeRefreshLayout.setCanLoadMore(true);
                TOTAL_SIZE = orderListBean.data.totalCount;
                // A new adapter replaces the old one, not a cleared one, so rows from the previous
                // status or refresh never mix in.
                mAdapter = new OrderRecycleViewNewAdapter(orderListBean.data.orderList, getActivity(), presenter);
                mAdapter.setListener(this);
                mRecyclerViewBazzar.setAdapter(mAdapter);
            } else {
                mAdapter.addItemLast(orderListBean.data.orderList);
                // Paging stops once every order of the total stored from page 1 is shown.
                if (mAdapter.getDatas().size() >= TOTAL_SIZE) {
                    odySwipeRefreshLayout.setCanLoadMore(false);
                    mIsMore = true;
                } else {
                    odySwipeRefreshLayout.setCanLoadMore(true);
                    mIsMore = false;
                }
                //refresh data
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // An empty first page clears the rows and shows the empty layout. An empty later page
            // keeps the rows already loaded. Both cases stop further loading.
            if (pageNo == 1) {
                TOTAL_SIZE = orderListBean.data.totalCount;
                if (mAdapter!=null) {
                    mAdapter.removeAll();
                }
                odySwipeRefreshLayout.setVisibility(View.GONE);
                mLinearLayoutNone.setVisibility(View.VISIBLE);
            } else {
                odySwipeRefreshLayout.setVisibility(View.VISIBLE);
                mLinearLayoutNone.setVisibility(View.GONE);
            }
            odySwipeRefreshLayout.setCanLoadMore(false);
            mIsMore = true;
        }
    }

    @Override
    public void refreshlist() {
        pageNo = 1;
        presenter.orderlist(pageNo, status);
    }

    @Override
    public void aftersaleReasonList(List<ApplyAfterSaleCauseListBean.OrderAfterSalesCauseVOs> orderAfterSalesCauseVOList, String imageUrl, String aftersalekey, String salePrice) {
    }

    @Override
    public void cancelOrderSuccess(OrderInfoBean.DataBean data) {
    }

    @Override
    public void onOrderItemClickListener(OrderListBean.DataBean.OrderListItemBean orderbean) {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", orderbean.orderCode);
        JumpUtils.ToActivity("orderdetail", bundle);
    }
}
