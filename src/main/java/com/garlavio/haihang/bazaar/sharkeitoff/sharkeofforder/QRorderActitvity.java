/*
 * Shows the user's scan-to-buy orders in a RecyclerView that pages with pull-to-refresh and
 * push-to-load-more. QRorderImpr loads pages of 10 and returns each one through orderListBack. The
 * pageNo field is shared between the listeners, which set it before each request, and that
 * callback, which uses it to choose between replacing and appending rows. Order actions from the
 * adapter go to OrderListPresenterImpl. After-sale reasons delivered to aftersaleReasonList open a
 * ChooseRefoundWindow, and the user's pick returns through chooseItem to start either a refund or
 * a cancellation.
 */
package com.garlavio.haihang.bazaar.sharkeitoff.sharkeofforder;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.check.aftersale.Bean.ApplyAfterSaleCauseListBean;
import com.garlavio.p2p.check.aftersale.ChooseRefoundWindow;
import com.garlavio.p2p.check.orderlist.OrderListBean;
import com.garlavio.p2p.check.orderlist.OrderListPresenter;
import com.garlavio.p2p.check.orderlist.OrderListPresenterImpl;
import com.garlavio.p2p.check.orderlist.OrderListView;
import com.garlavio.p2p.check.orderlist.OrderRecycleViewNewAdapter;
import com.garlavio.p2p.check.orderoinfo.OrderInfoBean;
import com.garlavio.p2p.recycleviewutils.RecycleUtils;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.views.swiprefreshview.OdySwipeRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class QRorderActitvity extends BaseActivity implements View.OnClickListener, QRorderView, OrderListView, ChooseRefoundWindow.ItemCallBack {
    private TextView mTvName;
    private RelativeLayout mRlBigBack;
    private RecyclerView mRecycleQrorder;
    /**
     * The 1-based page last requested. onLoadMore and onRefresh set it before asking QRorderImpr
     * for a page, and orderListBack reads it to replace the rows for page 1 or append them for
     * later pages.
     */
    private int pageNo=1;
    OdySwipeRefreshLayout mRefreshQrOrder;

    QRorderImpr mPressenter;
    OrderListPresenter orderListPresenter;//取消订单、退款接口
    /**
     * Built on the first non-empty page and reused afterwards, so the layout manager and the
     * item-click listener are set only once.
     */
    OrderRecycleViewNewAdapter oderAdapter;
    /**
     * Created in aftersaleReasonList and dismissed in chooseItem, which this window calls back
     * after setItemCallBack(this).
     */
    ChooseRefoundWindow mPopupwindow;

    @Override
    public int bindLayout() {
        return R.layout.activity_qrorder_actitvity;
    }

    @Override
    public void initView(View view) {
        mTvName = (TextView) view.findViewById(R.id.tv_name);
        mTvName.setText("扫码购订单");
        mRecycleQrorder = (RecyclerView) view.findViewById(R.id.recycle_qrorder);
        mRlBigBack=(RelativeLayout)view.findViewById(R.id.rl_big_back);
        mRefreshQrOrder=(OdySwipeRefreshLayout)view.findViewById(R.id.refresh_qr_order);
    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void doBusiness(Context mContext) {

        mRlBigBack.setOnClickListener(this);
        mRefreshQrOrder.setOdyDefaultView(true);
        mRefreshQrOrder.setOnPushLoadMoreListener(new OdySwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onPushEnable(boolean enable) {

            }

            @Override
            public void onPushDistance(int distance) {

            }

            @Override
            public void onLoadMore() {
                // Page number is advanced before the request; orderListBack takes it back when
                // the request fails.
                pageNo=pageNo+1;
                mPressenter.getQrOrderList(pageNo);
            }
        });

        mRefreshQrOrder.setOnPullRefreshListener(new OdySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1, so the response replaces the rows instead of being
                // appended.
                pageNo=1;
                mPressenter.getQrOrderList(pageNo);
            }

            @Override
            public void onPullEnable(boolean enable) {

            }

            @Override
            public void onPullDistance(int distance) {

            }
        });
    }

    @Override
    public void initPresenter() {
        mPressenter = new QRorderImpr(this);
        // The first page is requested as soon as the presenter exists; pageNo already starts at 1.
        mPressenter.getQrOrderList(1);
        orderListPresenter = new OrderListPresenterImpl(this);

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if(v.getId()==R.id.rl_big_back){
            finish();
        }
        // Every click is passed to the analytics helper, including the back click that has just
        // called finish.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Left empty; this screen receives its pages through orderListBack.
     */
    @Override
    public void orderlist(OrderListBean orderListBean) {

    }

    @Override
    public void orderListBack(OrderListBean.DataBean orderListBean) {
        if (orderListBean == null) {
            // A failed page is asked for again on the next push.
            if (pageNo > 1) pageNo--;
            return;
        }
        // The threshold matches the page size of 10: a totalCount of 23 turns push-to-load-more
        // on, and a totalCount of 7 turns it off.
        if(orderListBean.totalCount>=10){
            mRefreshQrOrder.setCanLoadMore(true);
        }else {
            mRefreshQrOrder.setCanLoadMore(false);
        }
        // An empty page returns before the adapter is touched, so the rows already shown stay,
        // even after a refresh.
        if (orderListBean.orderList == null || orderListBean.orderList.size() <= 0) {

            return;
        }
        if (oderAdapter == null) {
            oderAdapter = new OrderRecycleViewNewAdapter(orderListBean.orderList, getContext(),orderListPresenter);
            oderAdapter.setListener(new OrderRecycleViewNewAdapter.OnOrderItemClick() {
                @Override
                public void onOrderItemClickListener(OrderListBean.DataBean.OrderListItemBean entity) {
                    // Opens the order detail screen, passing the order code under "order_id".
                    Bundle bdl = new Bundle();
                    bdl.putString("order_id", entity.orderCode);
                    JumpUtils.ToActivity("orderdetail", bdl);
                }
            });
            mRecycleQrorder.setLayoutManager(RecycleUtils.getLayoutManager(getContext()));
            mRecycleQrorder.setAdapter(oderAdapter);
        } else {
            // Page 1, from the initial load, a refresh or refreshlist, replaces the data; any
            // later page is appended.
            if (pageNo == 1) {
                oderAdapter.setDatas(orderListBean.orderList);
            } else {
                oderAdapter.addItemLast(orderListBean.orderList);
            }
        }
    }

    @Override
    public void refreshlist() {
        // Resets paging and reloads the first page, so the response replaces the whole list.
        pageNo = 1;
        mPressenter.getQrOrderList(1);
    }

    @Override
    public void cancelOrderSuccess(OrderInfoBean.DataBean data) {

    }

    @Override
    public void aftersaleReasonList(List<ApplyAfterSaleCauseListBean.OrderAfterSalesCauseVOs> causeReturnVOList, String orderItemStatus, String orderItemCode, String shopCode) {
        // A null or empty reason list shows nothing.
        if (causeReturnVOList != null && causeReturnVOList.size() > 0) {
            mPopupwindow = new ChooseRefoundWindow(getContext(), causeReturnVOList, orderItemStatus, orderItemCode, shopCode);
            mPopupwindow.setItemCallBack(this);
            // Anchored to the order list and shown at the bottom centre.
            mPopupwindow.showAtLocation(mRecycleQrorder, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    public void chooseItem(ApplyAfterSaleCauseListBean.OrderAfterSalesCauseVOs orderAfterSalesCause, String causeReturnCode, String orderItemStatus, String orderCode) {
        // The window that delivered this call is the one stored in mPopupwindow, so the field is
        // set here.
        mPopupwindow.dismiss();
        // An empty status together with an empty order code means a refund applied with the reason
        // code only. Otherwise the order is cancelled with the reason's key, turned into a string
        // by + "", and its value.
        if (StringUtils.isEmpty(orderItemStatus) && StringUtils.isEmpty(orderCode)) {
            orderListPresenter.applyRefund(causeReturnCode);
        } else {
            orderListPresenter.cancelOrder(causeReturnCode, orderItemStatus, orderCode, orderAfterSalesCause.getKey() + "", orderAfterSalesCause.getValue());
        }
    }
}
