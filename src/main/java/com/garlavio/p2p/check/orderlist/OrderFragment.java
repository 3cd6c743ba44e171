/*
 * Shows one status's orders in a paged, refreshable list backed by an OrderListPresenter. A
 * refresh or a refresh request from the presenter reloads page 1, and pushing past the end asks
 * for pageNo + 1. Each page the presenter returns is appended after the list is cleared for page
 * 1, and the counts decide whether more can load and whether the empty view shows. Cancelling is a
 * round trip: the presenter hands back cancel reasons, a bottom popup lets the user pick one, and
 * the choice goes back to presenter.cancelOrder with the same order code and passed-through
 * values.
 */
package com.garlavio.p2p.check.orderlist;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseFragment;
import com.garlavio.p2p.check.R;
import com.garlavio.p2p.check.aftersale.Bean.ApplyAfterSaleCauseListBean;
import com.garlavio.p2p.check.aftersale.ChooseRefoundWindow;
import com.garlavio.p2p.check.orderoinfo.OrderInfoBean;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.views.swiprefreshview.OdySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The orders of one status (the "status" argument), paged, with pull-to-refresh and an empty view.
 */
public class OrderFragment extends BaseFragment implements OrderListView, OrderRecycleViewNewAdapter.OnOrderItemClick,
        ChooseRefoundWindow.ItemCallBack {
    protected OdySwipeRefreshLayout odySwipeRefreshLayout;
    protected RecyclerView rv_order;
    protected OrderRecycleViewNewAdapter mAdapter;
    /**
     * The list handed to the adapter in setAdapter; orderlist clears it for page 1 and reads its
     * size for the load-more and empty-view decisions.
     */
    protected List<OrderListBean.DataBean.OrderListItemBean> mData = new ArrayList<>();
    protected OrderListPresenter presenter;
    private View mEmptyView;
    private ChooseRefoundWindow mPopupwindow;
    private int status;
    /**
     * The page last requested, recorded before the request so the response handler knows whether
     * it answers page 1.
     */
    private int pageNo = 1;

    /**
     * Takes the fragment instance from the caller, so a subclass instance can receive the same
     * "status" argument; the passed fragment is returned.
     */
    public static OrderFragment getInstance(int status, OrderFragment fragment) {
        Bundle args = new Bundle();
        args.putInt("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_order;
    }

    @Override
    public void initView(View view) {
        odySwipeRefreshLayout = (OdySwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        rv_order = (RecyclerView) view.findViewById(R.id.rv_order);
        rv_order.setLayoutManager(new LinearLayoutManager(getActivity()));
        odySwipeRefreshLayout.setOdyDefaultView(true);
        odySwipeRefreshLayout.setOnPullRefreshListener(new OdySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                load(1);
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
                // Loading more asks for the page after the last one requested, e.g. pageNo 2
                // requests page 3.
                load(pageNo + 1);
            }

            @Override
            public void onPushDistance(int distance) {
            }

            @Override
            public void onPushEnable(boolean enable) {
            }
        });
        // The empty view starts hidden and is added to the root, which must be a ViewGroup for the
        // cast to hold; orderlist toggles its visibility.
        mEmptyView = setOrderEmptyView();
        mEmptyView.setVisibility(View.GONE);
        ((ViewGroup) view).addView(mEmptyView);
    }

    @Override
    public void initPresenter() {
        // The presenter must exist before doBusiness, because setAdapter passes it to the adapter
        // and load calls it.
        presenter = new OrderListPresenterImpl(this);
        setOrderListUrl();
    }

    @Override
    public void doBusiness(Context context) {
        // With no arguments the status defaults to 0, the same value the tab for all orders uses.
        status = getArguments() == null ? 0 : getArguments().getInt("status");
        // Subclasses may override setAdapter, but the listener and the RecyclerView wiring below
        // assume mAdapter is set by it.
        setAdapter();
        mAdapter.setListener(this);
        rv_order.setAdapter(mAdapter);
        load(1);
    }

    protected void setAdapter() {
        mAdapter = new OrderRecycleViewNewAdapter(mData, getActivity(), presenter);
    }

    protected void setOrderListUrl() {
        presenter.setOrderListUrl(Constants.OEDER_LIST);
    }

    protected View setOrderEmptyView() {
        // Inflating against the refresh layout with attach false gives the empty view that
        // parent's layout params without adding it there; initView adds it to the root instead.
        return LayoutInflater.from(getActivity()).inflate(R.layout.empty_order_view, odySwipeRefreshLayout, false);
    }

    private void load(int page) {
        // pageNo changes even before the response arrives, so orderlist treats whatever comes next
        // as an answer to this page.
        pageNo = page;
        presenter.orderlist(page, status);
    }

    @Override
    public void orderlist(OrderListBean bean) {
        // Only a first-page response replaces the list; later pages are appended.
        if (pageNo == 1) {
            mData.clear();
        }
        mAdapter.addItemLast(bean.data.orderList);
        // With 10 orders per page and totalCount 23: after page 2 the list holds 20, 20 < 23, so
        // load-more stays on; after page 3 it holds 23 and load-more is turned off.
        odySwipeRefreshLayout.setCanLoadMore(mData.size() < bean.data.totalCount);
        // The empty view shows only when, after this page, the list has no orders at all.
        mEmptyView.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refreshlist() {
        load(1);
    }

    @Override
    public void aftersaleReasonList(List<ApplyAfterSaleCauseListBean.OrderAfterSalesCauseVOs> list, String orderCode, String first, String second) {
        // A null or empty reason list opens no popup, so the cancel flow stops silently there.
        if (list != null && list.size() > 0) {
            mPopupwindow = new ChooseRefoundWindow(getActivity(), list, orderCode, first, second);
            mPopupwindow.setItemCallBack(this);
            mPopupwindow.showAtLocation(rv_order, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    public void chooseItem(ApplyAfterSaleCauseListBean.OrderAfterSalesCauseVOs cause, String orderCode, String first, String second) {
        mPopupwindow.dismiss();
        // The reason key is turned into a string; a non-empty key makes cancelOrder cancel instead
        // of fetching reasons again.
        presenter.cancelOrder(orderCode, first, second, cause.getKey() + "", cause.getValue());
    }

    @Override
    public void cancelOrderSuccess(OrderInfoBean.DataBean data) {
    }

    @Override
    public void onOrderItemClickListener(OrderListBean.DataBean.OrderListItemBean itemBean) {
        Bundle bundle = new Bundle();
        // The order code travels to the "orderdetail" screen under the key "order_id".
        bundle.putString("order_id", itemBean.orderCode);
        JumpUtils.ToActivity("orderdetail", bundle);
    }
}
