/*
 * Finds orders by a typed keyword and shows them in pages, with pull to refresh and push to load
 * more. The keyword is fixed when the search button is tapped. search records the page asked for,
 * and orderlist either replaces or appends depending on it. Row actions use the same
 * OrderListPresenter and cancel-reason popup as the order lists, and tapping a row opens the order
 * detail.
 */
package com.garlavio.p2p.check.ordersearch;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.check.R;
import com.garlavio.p2p.check.aftersale.Bean.ApplyAfterSaleCauseListBean;
import com.garlavio.p2p.check.aftersale.ChooseRefoundWindow;
import com.garlavio.p2p.check.orderlist.OrderListBean;
import com.garlavio.p2p.check.orderlist.OrderListPresenter;
import com.garlavio.p2p.check.orderlist.OrderListPresenterImpl;
import com.garlavio.p2p.check.orderlist.OrderListView;
import com.garlavio.p2p.check.orderlist.OrderRecycleViewNewAdapter;
import com.garlavio.p2p.check.orderoinfo.OrderInfoBean;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.views.swiprefreshview.OdySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds orders by order code or product name (getSearchurl), paged; the rows act as in the lists.
 */
public class OrdersearchActivity extends BaseActivity implements OrderListView, OrderRecycleViewNewAdapter.OnOrderItemClick,
        ChooseRefoundWindow.ItemCallBack {
    protected EditText et_search;
    protected TextView tv_search, tv_empty;
    protected OdySwipeRefreshLayout swipeLayout;
    protected RecyclerView rv_order;
    protected OrderRecycleViewNewAdapter mAdapter;
    /**
     * Handed to the adapter in setAdapter; orderlist clears it for page 1 and then appends through
     * the adapter.
     */
    protected List<OrderListBean.DataBean.OrderListItemBean> mData = new ArrayList<>();
    protected OrderListPresenter presenter;
    private ChooseRefoundWindow mPopupwindow;
    /**
     * Set only by the search button, so refresh and load-more repeat the last search and not what
     * is now typed.
     */
    private String keyword;
    /**
     * The last page requested; orderlist reads it to decide whether to replace or append.
     */
    private int pageNo = 1;

    @Override
    public int bindLayout() {
        return R.layout.activity_order_search;
    }

    @Override
    public void initView(View view) {
        et_search = (EditText) view.findViewById(R.id.et_search);
        tv_search = (TextView) view.findViewById(R.id.tv_search);
        tv_empty = (TextView) view.findViewById(R.id.tv_empty);
        swipeLayout = (OdySwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        rv_order = (RecyclerView) view.findViewById(R.id.rv_order);
        rv_order.setLayoutManager(new LinearLayoutManager(this));
        swipeLayout.setOdyDefaultView(true);
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so input made only of spaces counts as empty and gives the prompt.
                keyword = et_search.getText().toString().trim();
                if (StringUtils.isEmpty(keyword)) {
                    ToastUtils.showShort("请输入订单号或商品名称");
                } else {
                    // A new search always starts at page 1, so orderlist replaces the old results.
                    search(1);
                }
            }
        });
        swipeLayout.setOnPullRefreshListener(new OdySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                refreshlist();
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
            }
        });
        swipeLayout.setOnPushLoadMoreListener(new OdySwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the page after the last one requested, for example page 3 after pages 1
                // and 2.
                search(pageNo + 1);
            }

            @Override
            public void onPushDistance(int distance) {
            }

            @Override
            public void onPushEnable(boolean enable) {
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter = new OrderListPresenterImpl(this);
        // The list URL comes from the overridable getSearchurl, which lets a subclass search
        // elsewhere.
        presenter.setOrderListUrl(getSearchurl());
    }

    @Override
    public void doBusiness(Context context) {
        // setAdapter passes the presenter, so it must run after initPresenter has set it.
        setAdapter();
        mAdapter.setListener(this);
        rv_order.setAdapter(mAdapter);
    }

    protected String getSearchurl() {
        return Constants.SEARCH_ORDER_LIST;
    }

    protected void setAdapter() {
        mAdapter = new OrderRecycleViewNewAdapter(mData, this, presenter);
    }

    private void search(int page) {
        // Refresh and load-more also come through here and are ignored while no keyword has been
        // taken from the search button.
        if (StringUtils.isEmpty(keyword)) {
            return;
        }
        // Set before the request, so the answer is read against the page asked for.
        pageNo = page;
        // Sends the keyword and page number to the presenter.
        presenter.searchOrder(keyword, page);
    }

    @Override
    public void orderlist(OrderListBean bean) {
        // Page 1 is a new search or a refresh, so the earlier rows are dropped before the new ones
        // are added.
        if (pageNo == 1) {
            mData.clear();
        }
        mAdapter.addItemLast(bean.data.orderList);
        // Load-more stays on while fewer rows are held than totalCount. For example, 20 of 25
        // keeps it on; after the next page brings 25 of 25 it turns off.
        swipeLayout.setCanLoadMore(mData.size() < bean.data.totalCount);
        // The empty hint shows only when the search returned no rows at all.
        tv_empty.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refreshlist() {
        search(1);
    }

    @Override
    public void aftersaleReasonList(List<ApplyAfterSaleCauseListBean.OrderAfterSalesCauseVOs> list, String orderCode, String first, String second) {
        // No popup is shown for a null or empty reason list.
        if (list != null && list.size() > 0) {
            mPopupwindow = new ChooseRefoundWindow(this, list, orderCode, first, second);
            mPopupwindow.setItemCallBack(this);
            mPopupwindow.showAtLocation(rv_order, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    public void chooseItem(ApplyAfterSaleCauseListBean.OrderAfterSalesCauseVOs cause, String orderCode, String first, String second) {
        mPopupwindow.dismiss();
        // The cause key is sent as a string, with its value, as the cancel reason.
        presenter.cancelOrder(orderCode, first, second, cause.getKey() + "", cause.getValue());
    }

    @Override
    public void cancelOrderSuccess(OrderInfoBean.DataBean data) {
    }

    @Override
    public void onOrderItemClickListener(OrderListBean.DataBean.OrderListItemBean itemBean) {
        Bundle bundle = new Bundle();
        // Sent under "order_id", the extra OrderInfoActivity reads its order code from.
        bundle.putString("order_id", itemBean.orderCode);
        JumpUtils.ToActivity("orderdetail", bundle);
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }
}
