/*
 * Shows one sub-distributor's commission detail as a header block with a paged order list under
 * it, both drawn by SubShopCommissionDetailAdapter. initView reads level, subDistributorId and
 * state from the intent; state 0 picks the settled requests, while 1 or 2 pick the predict
 * requests and send state as predictType. doBusiness and pull-to-refresh request both the header
 * and the first list page, and push-to-load-more requests only the next list page. Replies come
 * back through showCommissionDetail, which passes header data to the adapter, and
 * showSettledCommissionOrderList, which reads the shared pageNo to replace or append rows.
 */
package com.garlavio.haihang.bazaar.myhomepager.profit;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.campusapp.router.annotation.RouterMap;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.bean.SelfSaleCommissionOrderListBean;
import com.garlavio.haihang.bazaar.bean.SubShopCommissionDetailBean;
import com.garlavio.haihang.bazaar.bean.SubShopCommissionOrderListBean;
import com.garlavio.haihang.bazaar.myhomepager.adapter.SubShopCommissionDetailAdapter;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.views.swiprefreshview.OdySwipeRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * description：子店佣金统计列表
 */
@RouterMap("activity://subshopcommissiondetail")
public class SubShopCommissionDetailActivity extends BaseActivity implements View.OnClickListener, SubShopCommissionDetailView {


    private RelativeLayout rl_back;
    private TextView tv_title;
    private RecyclerView rv_detail;
    private LinearLayoutManager manager;
    private SubShopCommissionDetailAdapter adapter;
    /**
     * Shared by the swipe listeners, doBusiness and showSettledCommissionOrderList; the reply
     * handler reads it to choose between replacing and appending rows.
     */
    private int pageNo = 1;
    private SubShopCommissionDetailPresenter presenter;
    private List<SubShopCommissionOrderListBean.SubCommissionList> mData;
    /**
     * Empty placeholder given to the adapter so the header has an object before the detail reply
     * arrives; showCommissionDetail later passes the received data to adapter.setFirst.
     */
    private SubShopCommissionDetailBean.SubShopCommissionDetailData mFirstData;
    private OdySwipeRefreshLayout swipe;
    /**
     * Read from the "level" extra with default 0 and sent as subDistributorLevel with the settled
     * header request and with both list requests.
     */
    private int level;
    /**
     * Taken from the "subDistributorId" intent extra; every request in this screen sends it.
     */
    private String subDistributorId;
    // 区分进入的页面  0 子店佣金详情  1、2 预计佣金详情
    private int state = 0;

    @Override
    public void destroy() {

    }

    @Override
    public void initPresenter() {
        presenter = new SubShopCommissionDetailPresenterImpl(this);
    }

    @Override
    public void initView(View view) {
        rl_back = (RelativeLayout) view.findViewById(R.id.rl_big_back);
        tv_title = (TextView) view.findViewById(R.id.tv_name);
        // Default title, which stays when state is anything other than 0, 1 or 2; the state checks
        // below overwrite it.
        tv_title.setText("子店佣金详情");

        swipe = (OdySwipeRefreshLayout) view.findViewById(R.id.swipe_subshop_detail);
        swipe.setOdyDefaultView(true);
        swipe.setTargetScrollWithLayout(true);

        rv_detail = (RecyclerView) view.findViewById(R.id.rv_subshop_com_detail);
        manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        rv_detail.setLayoutManager(manager);


        level = getIntent().getIntExtra("level", 0);
        int shopId = level;
        subDistributorId = getIntent().getStringExtra("subDistributorId");
        // Defaults to 0, the settled mode, when the extra is absent.
        state = getIntent().getIntExtra("state", 0);
        if (state == 0) {
            tv_title.setText("子店佣金详情");
        }
        if (state == 1) {
            tv_title.setText("预计子店佣金详情");
        }
        if (state == 2) {
            tv_title.setText("预计子店佣金详情");
        }

        mData = new ArrayList<>();
        // SubShopCommissionDetailData is an inner class, so an outer SubShopCommissionDetailBean
        // is created only to construct it.
        mFirstData = new SubShopCommissionDetailBean().new SubShopCommissionDetailData();
        adapter = new SubShopCommissionDetailAdapter(SubShopCommissionDetailActivity.this, mData, mFirstData, state);

        rv_detail.setAdapter(adapter);


        // Called after rl_back and swipe are found, since initEvent attaches listeners to both.
        initEvent();
    }

    private void initEvent() {
        rl_back.setOnClickListener(this);
        swipe.setOnPullRefreshListener(new OdySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onPullDistance(int i) {

            }

            @Override
            public void onPullEnable(boolean b) {

            }

            @Override
            public void onRefresh() {
                // Reset so the list reply is handled as page 1 and replaces the rows; the header
                // is requested again as well.
                pageNo = 1;
                if (state == 0) {
                    presenter.getSubShopCommissionDetail(level, subDistributorId);
                    presenter.getSubShopCommissionOrderList(subDistributorId, level, pageNo);
                }
                // States 1 and 2 use the predict calls with state as predictType; the predict
                // header call takes no level.
                if (state == 1) {
                    presenter.getPredictSubShopCommissionDetail(state, subDistributorId);
                    presenter.getPredictSubShopCommissionOrderList(state, subDistributorId, level, pageNo);
                }
                if (state == 2) {
                    presenter.getPredictSubShopCommissionDetail(state, subDistributorId);
                    presenter.getPredictSubShopCommissionOrderList(state, subDistributorId, level, pageNo);
                }
            }
        });

        swipe.setOnPushLoadMoreListener(new OdySwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onPushDistance(int i) {

            }

            @Override
            public void onPushEnable(boolean b) {

            }

            @Override
            public void onLoadMore() {
                // Only the order list is paged; the header is not requested again on load-more.
                pageNo++;
                if (state == 0) {
                    presenter.getSubShopCommissionOrderList(subDistributorId, level, pageNo);
                }
                if (state == 1) {
                    presenter.getPredictSubShopCommissionOrderList(state, subDistributorId, level, pageNo);
                }
                if (state == 2) {
                    presenter.getPredictSubShopCommissionOrderList(state, subDistributorId, level, pageNo);
                }
            }
        });
    }


    @Override
    public void doBusiness(Context mContext) {
        // Relies on initView having read state, level and subDistributorId; the header and the
        // first list page are requested one after the other and nothing here orders their replies.
        if (state == 0) {
            presenter.getSubShopCommissionDetail(level, subDistributorId);
            presenter.getSubShopCommissionOrderList(subDistributorId, level, pageNo);
        }
        if (state == 1) {
            presenter.getPredictSubShopCommissionDetail(state, subDistributorId);
            presenter.getPredictSubShopCommissionOrderList(state, subDistributorId, level, pageNo);
        }
        if (state == 2) {
            presenter.getPredictSubShopCommissionDetail(state, subDistributorId);
            presenter.getPredictSubShopCommissionOrderList(state, subDistributorId, level, pageNo);
        }
        showTop(rv_detail);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_sub_shop_commission_detail;
    }

    @Override
    public void resume() {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the back area finishes the activity; click tracking below runs for every click
        // after the switch.
        switch (v.getId()) {
            case R.id.rl_big_back:
                finish();
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void showCommissionDetail(SubShopCommissionDetailBean bean) {
        // A null bean or null data leaves the header as it was.
        if (bean != null && bean.getData() != null) {
            adapter.setFirst(bean.getData());
        }
    }

    @Override
    public void showOrderList(SelfSaleCommissionOrderListBean bean) {
        if (pageNo == 1) {

        }
    }

    @Override
    public void showSettledCommissionOrderList(SubShopCommissionOrderListBean bean) {
        // On the first page a non-empty list replaces every row; otherwise a toast is shown and
        // the current rows stay.
        if (pageNo == 1) {
            if (bean != null && bean.getData() != null && bean.getData().getSubCommissionOrderList() != null && bean.getData().getSubCommissionOrderList().size() > 0) {
                mData.clear();
                mData.addAll(bean.getData().getSubCommissionOrderList());
                adapter.notifyDataSetChanged();

            } else {
                ToastUtils.showStr("显示空页面");
            }
        } else {
            if (bean != null && bean.getData() != null && bean.getData().getSubCommissionOrderList() != null && bean.getData().getSubCommissionOrderList().size() > 0) {
                // Appends after the last row: with 10 rows shown and 7 received, positions 10 to
                // 16 are reported as inserted.
                int start = mData.size();
                int inSize = bean.getData().getSubCommissionOrderList().size();
                mData.addAll(bean.getData().getSubCommissionOrderList());
                adapter.notifyItemRangeInserted(start, inSize);
            } else {
                // A later page with no rows adds nothing and only shows this toast.
                ToastUtils.showStr("加载完毕，没有更多数据了");
            }
        }
    }
}
