/*
 * Order list screen with six status tabs, pull-to-refresh and paged loading. initView builds the
 * tab strip and swipe layout and reads the starting tab from the intent. doBusiness registers for
 * EventBus and, when the user is logged in, selects that tab, which resets to page 1 and asks the
 * presenter for orders. The presenter answers through orderlist, which replaces the adapter on
 * page 1 and appends on later pages. The tab, refresh, load-more and event paths all share pageNo,
 * status, TOTAL_SIZE and mIsMore. After-sale reasons arrive through aftersaleReasonList, and the
 * chosen reason either cancels the order or requests a refund.
 */
package com.garlavio.haihang.bazaar.order.ordersearch;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.order.DSOrderTabAdapter;
import com.garlavio.haihang.bazaar.sensors_data.SensorsDataManager;
import com.garlavio.haihang.bazaar.sensors_data.data.CancelPayOrderData;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.check.aftersale.Bean.ApplyAfterSaleCauseListBean;
import com.garlavio.p2p.check.aftersale.ChooseRefoundWindow;
import com.garlavio.p2p.check.orderlist.OrderListBean;
import com.garlavio.p2p.check.orderlist.OrderListPresenter;
import com.garlavio.p2p.check.orderlist.OrderListPresenterImpl;
import com.garlavio.p2p.check.orderlist.OrderListView;
import com.garlavio.p2p.check.orderlist.OrderRecycleViewNewAdapter;
import com.garlavio.p2p.check.orderlist.OrderTabAdapter;
import com.garlavio.p2p.check.orderlist.OrderTabBean;
import com.garlavio.p2p.check.orderoinfo.OrderInfoBean;
import com.garlavio.p2p.eventbus.EventMessage;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.MessageUtil;
import com.garlavio.p2p.utils.NumberParseUtil;
import com.garlavio.p2p.views.swiprefreshview.OdySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BazzarOrder extends BaseActivity implements OrderListView, OrderTabAdapter.ItemClickListener,
        OrderRecycleViewNewAdapter.OnOrderItemClick, ChooseRefoundWindow.ItemCallBack {

    private LinearLayout mLinearLayoutllLogin;
    private TextView mTextViewNoLogin;
    private LinearLayout mLinearLayoutNone;
    private RecyclerView mRecyclerViewBazzar;
    /**
     * Tab definitions filled by setTabs; each entry's position in this list is the index that
     * setCurrentAdapter maps to a status.
     */
    private List<OrderTabBean> tabs;
    protected OrderRecycleViewNewAdapter mAdapter;
    private RecyclerView rv_order_tab;
    private OrderTabAdapter tabAdapter;
    /**
     * Page to request next. Tab changes, pull-to-refresh and the refresh event reset it to 1, and
     * each load-more raises it by one.
     */
    private int pageNo = 1;
    /**
     * Backend order status code sent with each request, not the tab index: tab 4 sends 8 and tab 5
     * sends 4.
     */
    private int status = 0;
    /**
     * Total order count reported by the first page of the current status; later pages compare the
     * loaded count against it.
     */
    private int TOTAL_SIZE = 0;
    /**
     * True once nothing more should be loaded; onLoadMore requests a page only while it is false.
     */
    private boolean mIsMore = false;
    /**
     * Kept so chooseItem can dismiss the reason popup that aftersaleReasonList opened.
     */
    private ChooseRefoundWindow mPopupwindow;
    private ImageView iv_head_back, iv_order_search, iv_order_more;
    protected OrderListPresenter presenter;
    private TextView mTextViewGo;
    protected OdySwipeRefreshLayout odySwipeRefreshLayout;


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initView(View view) {
        // The list must exist before setTabs fills it and before the tab adapter receives it.
        tabs = new ArrayList<>();
        rv_order_tab = view.findViewById(R.id.rv_order_tab);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_order_tab.setLayoutManager(manager);
        setTabs();
        tabAdapter = new DSOrderTabAdapter(getContext());
        tabAdapter.setData(tabs);
        tabAdapter.setOnItemClickListener(this);
        rv_order_tab.setAdapter(tabAdapter);
        rv_order_tab.smoothScrollToPosition(0);
        odySwipeRefreshLayout = view.findViewById(R.id.swipeLayout);
        // The zero alpha byte makes the header background fully transparent.
        odySwipeRefreshLayout.setHeaderViewBackgroundColor(0x00FFFFFF);
        odySwipeRefreshLayout.setTargetScrollWithLayout(true);
        odySwipeRefreshLayout.setOdyDefaultView(true);
        odySwipeRefreshLayout.setLoadMore(true);

        // With no "orderlist_Key" extra this is 0, the all-orders tab; doBusiness later passes the
        // value to setSpecOrder as a tab index.
        status = getIntent().getIntExtra("orderlist_Key", 0);

        odySwipeRefreshLayout.setOnPullRefreshListener(new OdySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                pageNo = 1;
                // No adapter exists until a non-empty first page has arrived, hence the null
                // check.
                if (mAdapter != null) {
                    mAdapter.addFooter(false);
                }
                // presenter is used here without a null check, so initPresenter or
                // setCurrentAdapter must already have created it.
                presenter.orderlist(pageNo, status);
            }

            @Override
            public void onPullDistance(int i) {

            }

            @Override
            public void onPullEnable(boolean b) {

            }
        });

        odySwipeRefreshLayout.setOnPushLoadMoreListener(new OdySwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Once the last page is in, mIsMore is true and further pushes do nothing.
                // Otherwise page 1 becomes 2, then 3, and so on, always with the current status.
                if (mIsMore == false) {
                    pageNo++;
                    presenter.orderlist(pageNo, status);
                }
            }

            @Override
            public void onPushDistance(int i) {

            }

            @Override
            public void onPushEnable(boolean b) {

            }
        });

        mRecyclerViewBazzar = view.findViewById(R.id.bazzar_order_list);
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewBazzar.setLayoutManager(manager2);
        mLinearLayoutNone = view.findViewById(R.id.fragment_bazzar_order_ll_none);
        mLinearLayoutllLogin = view.findViewById(R.id.fragment_bazzar_order_ll_login);
        mTextViewNoLogin = view.findViewById(R.id.fragment_bazzar_order_no_login);
        // This prompt is shown in place of the list whenever doBusiness or the refresh event finds
        // the user logged out.
        mTextViewNoLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到登录页面
                JumpUtils.ToActivity("login");
            }
        });

        mTextViewGo = view.findViewById(R.id.fragment_bazzar_order_go);
        mTextViewGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Bundle bundle = new Bundle();
                    // Opens the main screen with "coupon" set to "0". Any exception from the jump
                    // is printed and swallowed, so the tap does not crash the screen.
                    bundle.putString("coupon","0");
                    JumpUtils.ToActivity("main", bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        iv_head_back = view.findViewById(R.id.iv_head_back);
        iv_head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        iv_order_search = view.findViewById(R.id.iv_order_search);
        iv_order_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.ToActivity("ordersearch");
            }
        });

        iv_order_more = view.findViewById(R.id.iv_order_more);
        iv_order_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageUtil.setMegScan(getContext(), iv_order_more, "");
            }
        });
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_bazzar_order;
    }

    @Override
    public void destroy() {
        // Pairs with the registration in doBusiness. EventBus throws if the same subscriber
        // registers twice, so doBusiness must not run again before this.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void resume() {

    }

    @Override
    public void initPresenter() {
        // setCurrentAdapter makes the same check, so whichever runs first creates the single
        // presenter that both use.
        if (presenter == null) {
            presenter = new OrderListPresenterImpl(this);
        }
    }

    @Override
    public void doBusiness(Context context) {
        // Registered for the screen's life; destroy unregisters.
        EventBus.getDefault().register(this);
        // The login flag decides between loading orders and showing the login prompt; when the
        // user is logged out, no request is made.
        if (OdyApplication.getValueByKey("loginState", false) == true) {
            mLinearLayoutllLogin.setVisibility(View.VISIBLE);
            mTextViewNoLogin.setVisibility(View.GONE);
            // Because the value is treated as an index, an intent value of 4 opens the completed
            // tab and requests status 8.
            setSpecOrder(status);
        } else {
            mTextViewNoLogin.setVisibility(View.VISIBLE);
            mLinearLayoutllLogin.setVisibility(View.GONE);
        }
    }

    private void setTabs() {
        // Tabs in display order with their status codes: all 0, unpaid 1, undelivered 2,
        // unreceived 3, completed 8, uncommented 4.
        OrderTabBean orderTabBean = new OrderTabBean();
        orderTabBean.orderStatus = 0;
        orderTabBean.orderStatusName = getString(R.string.my_order_all);
        tabs.add(orderTabBean);
        OrderTabBean orderTabBean1 = new OrderTabBean();
        orderTabBean1.orderStatus = 1;

        orderTabBean1.orderStatusName = getString(R.string.my_order_un_pay);
        tabs.add(orderTabBean1);
        OrderTabBean orderTabBean2 = new OrderTabBean();
        orderTabBean2.orderStatus = 2;
        orderTabBean2.orderStatusName = getString(R.string.my_order_un_delivery);
        tabs.add(orderTabBean2);
        OrderTabBean orderTabBean3 = new OrderTabBean();
        orderTabBean3.orderStatus = 3;
        orderTabBean3.orderStatusName = getString(R.string.my_order_un_receive);
        tabs.add(orderTabBean3);
        OrderTabBean orderTabBean4 = new OrderTabBean();
        orderTabBean4.orderStatus = 8;
        orderTabBean4.orderStatusName = getString(R.string.my_order_completed);
        tabs.add(orderTabBean4);
        OrderTabBean orderTabBean5 = new OrderTabBean();
        orderTabBean5.orderStatus = 4;
        orderTabBean5.orderStatusName = getString(R.string.my_order_un_comment);
        tabs.add(orderTabBean5);
    }

    @Override
    public void onItemClicklistener(int position, OrderTabBean tab) {
        // Uses the tab's position rather than tab.orderStatus; the mapping in setCurrentAdapter
        // yields the same code for every tab built by setTabs.
        setCurrentAdapter(position);
    }

    public void setSpecOrder(int order) {
        setCurrentAdapter(order);
    }

    private void setCurrentAdapter(int currentIndex) {
        // Highlights the tab and restarts paging, so switching tabs always loads page 1.
        tabAdapter.setChecked(currentIndex);
        pageNo = 1;
        // Maps the index as setTabs does: 0 to 3 pass through, 4 becomes 8 and 5 becomes 4. Any
        // other index leaves status at its previous value.
        if (currentIndex == 0) {
            status = 0;
        } else if (currentIndex == 1) {
            status = 1;
        } else if (currentIndex == 2) {
            status = 2;
        } else if (currentIndex == 3) {
            status = 3;
        } else if (currentIndex == 4) {
            status = 8;
        } else if (currentIndex == 5) {
            status = 4;
        }
        // Creating the presenter here too lets a tab load run even if initPresenter has not run
        // yet.
        if (presenter == null) {
            presenter = new OrderListPresenterImpl(this);
        }
        presenter.orderlist(pageNo, status);
    }

    @Override
    public void orderlist(OrderListBean result) {

        if (result.data.orderList != null && result.data.orderList.size() > 0) {
            odySwipeRefreshLayout.setVisibility(View.VISIBLE);
            mLinearLayoutNone.setVisibility(View.GONE);
            // Page 1 builds a fresh adapter, so orders from the previous tab or refresh are
            // dropped, and load more is re-enabled.
            if (pageNo == 1) {
                mIsMore = false;
                odySwipeRefreshLayout.setCanLoadMore(true);
                TOTAL_SIZE = result.data.totalCount;
                mAdapter = new OrderRecycleViewNewAdapter(result.data.orderList, this, presenter);
                mAdapter.setListener(this);
                mRecyclerViewBazzar.setAdapter(mAdapter);
            } else {
                // For example, with a total of 25, a list grown to 20 rows keeps load more on, and
                // one grown to 25 turns it off.
                mAdapter.addItemLast(result.data.orderList);
                // Paging stops once every order of the total recorded on page 1 is shown.
                if (mAdapter.getDatas().size() >= TOTAL_SIZE) {
                    odySwipeRefreshLayout.setCanLoadMore(false);
                    mIsMore = true;
                } else {
                    odySwipeRefreshLayout.setCanLoadMore(true);
                    mIsMore = false;
                }
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // An empty first page clears any old rows and shows the empty view; an empty later
            // page keeps the rows already loaded on screen.
            if (pageNo == 1) {
                TOTAL_SIZE = result.data.totalCount;
                if (mAdapter != null) {
                    mAdapter.removeAll();
                }
                odySwipeRefreshLayout.setVisibility(View.GONE);
                mLinearLayoutNone.setVisibility(View.VISIBLE);
            } else {
                odySwipeRefreshLayout.setVisibility(View.VISIBLE);
                mLinearLayoutNone.setVisibility(View.GONE);
            }
            // In both cases an empty page means there are no further pages, so load more is
            // switched off.
            odySwipeRefreshLayout.setCanLoadMore(false);
            mIsMore = true;
        }
    }

    @Override
    public void refreshlist() {
        // 刷新列表
        pageNo = 1;
        // Reuses the current status, so the selected tab is kept across refreshes.
        presenter.orderlist(pageNo, status);
    }

    @Override
    public void aftersaleReasonList(List<ApplyAfterSaleCauseListBean.OrderAfterSalesCauseVOs> listBeans, String orderode, String packageCode, String packageId) {
        // With no reasons, nothing is shown, so chooseItem cannot be reached from this call.
        if (listBeans != null&&listBeans.size()>0) {
            mPopupwindow = new ChooseRefoundWindow(getContext(), listBeans, orderode, packageCode, packageId);
            mPopupwindow.setItemCallBack(this);
            // Anchored to the order list, so the popup opens at the bottom center of that window.
            mPopupwindow.showAtLocation(mRecyclerViewBazzar,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    public void cancelOrderSuccess(OrderInfoBean.DataBean data) {
        // Here cancellation only reports the analytics event.
        trackCancelPayOrder(data);
    }

    private void trackCancelPayOrder(OrderInfoBean.DataBean data) {
        // With no data, no event is recorded.
        if (data == null) return;
        CancelPayOrderData cancelPayOrderData = new CancelPayOrderData(data.orderCode);
        // Amount fields arrive as strings and go through NumberParseUtil.parseDouble before being
        // recorded.
        cancelPayOrderData.setOrderAmount(NumberParseUtil.parseDouble(data.amount))//订单总金额
                .setActualPaymentAmount(NumberParseUtil.parseDouble(data.paymentAmount))//实付金额
                .setPaymentMethod(data.payMethod);//支付方式
        cancelPayOrderData.setTransportationCosts(NumberParseUtil.parseDouble(data.orderDeliveryFeeAccounting));
        double orderPaidByCoupon = NumberParseUtil.parseDouble(data.orderPaidByCoupon);
        cancelPayOrderData.setDiscountAmount(orderPaidByCoupon);//优惠券优惠金额
        // Coupon use is inferred from the coupon amount: 5.0 marks the order as discounted, while
        // 0 does not.
        if (orderPaidByCoupon > 0) {
            cancelPayOrderData.setIfUseDiscount(true);//是否使用优惠券
        } else {
            cancelPayOrderData.setIfUseDiscount(false);//是否使用优惠券
        }
        cancelPayOrderData.setDeliveryMethod(data.deliveryModeName);
        cancelPayOrderData.setOrderType("商品订单");
        SensorsDataManager.trackCancelPayOrder(cancelPayOrderData);
    }

    @Override
    public void onOrderItemClickListener(OrderListBean.DataBean.OrderListItemBean mList) {
        //查看订单详情
        Bundle bundle = new Bundle();
        // The detail screen receives the order code under "order_id".
        bundle.putString("order_id", mList.orderCode);
        JumpUtils.ToActivity("orderdetail", bundle);
    }

    @Override
    public void chooseItem(ApplyAfterSaleCauseListBean.OrderAfterSalesCauseVOs afterSaleReasonBean, String orderCode, String packageCode, String packageId) {
        // The popup dismissed here is the one that aftersaleReasonList stored in mPopupwindow.
        mPopupwindow.dismiss();
        // The chosen reason cancels the order when it is unpaid (status 1), on any tab; for any
        // other order it requests a refund.
        int orderStatus = 0;
        // Looks up the order among the loaded rows, and the last match wins. If orderCode is not
        // among them, orderStatus stays 0 and a refund is requested.
        for (OrderListBean.DataBean.OrderListItemBean order : mAdapter.getDatas()) {
            if (order.orderCode.equals(orderCode)) orderStatus = order.orderStatus;
        }
        // For cancellation, the reason's key is sent as a string alongside its value.
        if (orderStatus == 1) {
            //取消订单
            presenter.cancelOrder(orderCode, packageCode, packageId, afterSaleReasonBean.getKey() + "", afterSaleReasonBean.getValue());
        } else {
            presenter.applyRefund(orderCode);
        }
    }

    @Subscribe
    public void onEventMainThread(EventMessage event) {
        // Only the REFRESH_ORDER_LIST flag is handled; other events are ignored.
        if (event.flag == EventMessage.REFRESH_ORDER_LIST) {
            // Login is checked again, so a logout since the screen opened shows the login prompt
            // instead of requesting orders.
            if (OdyApplication.getValueByKey("loginState", false) == true) {
                mLinearLayoutllLogin.setVisibility(View.VISIBLE);
                mTextViewNoLogin.setVisibility(View.GONE);
                refreshlist();
            } else {
                mTextViewNoLogin.setVisibility(View.VISIBLE);
                mLinearLayoutllLogin.setVisibility(View.GONE);
            }
        }
    }

}
