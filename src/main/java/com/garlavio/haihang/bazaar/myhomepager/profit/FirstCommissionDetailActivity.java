/*
 * Shows first- or second-level commission details for one reconCode as a header plus a paged order
 * list. initView reads the level and reconCode from the launching Intent, and they are sent with
 * pageNo on every request: the initial load in doBusiness, pull-to-refresh at page 1, and
 * push-to-load-more for the next page. showReconCommission receives each response and uses pageNo
 * to choose between rebuilding the header and list and appending orders. When a later page fails,
 * it lowers pageNo so that the same page is requested again.
 */
package com.garlavio.haihang.bazaar.myhomepager.profit;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.campusapp.router.annotation.RouterMap;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.bean.ReconSelfSaleCommissionBean;
import com.garlavio.haihang.bazaar.bean.SelfSaleCommissionOrderListBean;
import com.garlavio.haihang.bazaar.myhomepager.adapter.FirstCommissionAdapter;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.views.swiprefreshview.OdySwipeRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 一级、二级 佣金详情
 */
@RouterMap("activity://firstcommission")
public class FirstCommissionDetailActivity extends BaseActivity implements View.OnClickListener, FirstCommissionView {
    private RelativeLayout rl_back;
    private TextView tv_title;
    private RecyclerView rv_detail;
    private OdySwipeRefreshLayout swipe;
    private LinearLayoutManager manager;
    private FirstCommissionAdapter adapter;
    /**
     * Backing list given to the adapter; it is edited in place and then notified, never reassigned
     * after initView.
     */
    private List<SelfSaleCommissionOrderListBean.OrderList> mData;
    private int state = 1; //1 一级  其他 二级
    /**
     * Page last requested; showReconCommission lowers it by one when a later page returns nothing.
     */
    private int pageNo = 1;
    private FirstCommissionPresenter presenter;
    /**
     * Read from the Intent extra "reconCode" and sent unchanged with every request, even when that
     * extra is absent.
     */
    private String reconCode;

    @Override
    public int bindLayout() {
        return R.layout.activity_frirst_commission_detail;
    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void initPresenter() {
        presenter = new FirstCommissionPresenterImpl(this);
    }

    @Override
    public void initView(View view) {
        rl_back = (RelativeLayout) view.findViewById(R.id.rl_big_back);
        tv_title = (TextView) view.findViewById(R.id.tv_name);
        Intent intent = getIntent();
        // Defaults to 1, the first level, when the Intent has no "state" extra; any other value
        // shows the second-level title and is sent as commissionLevel.
        state = intent.getIntExtra("state", 1);
        if (state == 1) {
            tv_title.setText("一级佣金详情");
        } else {
            tv_title.setText("二级佣金详情");
        }
        reconCode = intent.getStringExtra("reconCode");
        rv_detail = (RecyclerView) view.findViewById(R.id.rv_first_commision_detail);
        swipe = (OdySwipeRefreshLayout) view.findViewById(R.id.swipe_first_commission_detail);
        swipe.setTargetScrollWithLayout(true);
        swipe.setOdyDefaultView(true);
        //设置管理者
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_detail.setLayoutManager(manager);
        //适配器
        mData = new ArrayList<>();
        adapter = new FirstCommissionAdapter(this, mData);
        rv_detail.setAdapter(adapter);
        initEvent();
    }

    private void initEvent() {
        rl_back.setOnClickListener(this);
        swipe.setOnPullRefreshListener(new OdySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                // Going back to page 1 makes the response rebuild the header and the whole list.
                presenter.getSubShopCommissionDeatail(reconCode, state, pageNo);
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });

        swipe.setOnPushLoadMoreListener(new OdySwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request; showReconCommission takes it back after a failed
                // page.
                pageNo += 1;
                presenter.getSubShopCommissionDeatail(reconCode, state, pageNo);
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
    public void doBusiness(Context mContext) {
        // pageNo is 1 here, so the first response sets the header and fills the list.
        presenter.getSubShopCommissionDeatail(reconCode, state, pageNo);
        showTop(rv_detail);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_big_back://返回
                finish();
                break;
        }
        // Every click is reported to the analytics SDK after it is handled, whichever view it came
        // from.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void showReconCommission(ReconSelfSaleCommissionBean bean) {
        // Page 1 rebuilds the header and list from scratch; later pages only add orders.
        if (pageNo == 1) {
            if (bean != null && bean.getData() != null) {
                // The header takes its id, commission and order count from the response even when
                // the order list is empty.
                adapter.setFirstTitle(bean.getData().getDistributorId(), bean.getData().getCommission(), bean.getData().getOrderCount());
                // The list is cleared whether or not orders came back, so a refresh that returns
                // none leaves only the header.
                mData.clear();
                if (bean.getData().getOrderList() != null && bean.getData().getOrderList().size() > 0) {
                    mData.addAll(bean.getData().getOrderList());
                }
                adapter.notifyDataSetChanged();
            } else {
                // The previous header and rows stay; only a toast appears.
                ToastUtils.showStr("没有数据,显示空页面");
            }
        } else {
            if (bean != null && bean.getData() != null) {
                // A later page that has data but no orders leaves pageNo raised and the list
                // unchanged.
                if (bean.getData().getOrderList() != null && bean.getData().getOrderList().size() > 0) {
                    int count = mData.size(); //记录原始数据BEAN的大小
                    int start = bean.getData().getOrderList().size(); //新获取的数据BEAN的大小
                    mData.addAll(bean.getData().getOrderList());
                    // For example, with 10 rows and 4 new orders, positions 10 to 13 are announced
                    // as inserted after the existing rows.
                    adapter.notifyItemRangeInserted(count, start);
                }
            } else {
                // A failed page is asked for again on the next push.
                pageNo--;
            }
        }
    }
}
