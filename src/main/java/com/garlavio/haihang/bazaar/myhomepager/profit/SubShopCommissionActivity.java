/*
 * Shows a paged list of sub-shop commission rows in one of two modes picked by the "state" intent
 * extra: 0 for the monthly bonus list, 1 or 2 for the estimated list. initView reads state, sets
 * the title and hands the adapter an empty row list. doBusiness, pull-to-refresh and
 * push-to-load-more each ask the presenter for a page, choosing the plain or the predict request
 * by state. The presenter answers through showSubShopCommission, which reads the shared pageNo to
 * decide whether the reply replaces the rows or is appended to them.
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
import com.garlavio.haihang.bazaar.bean.SubShopCommissionBean;
import com.garlavio.haihang.bazaar.myhomepager.adapter.SubShopCommissionAdapter;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.views.swiprefreshview.OdySwipeRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * description：子店预估  ｜　月度奖励
 */
@RouterMap("activity://subshopcommission")
public class SubShopCommissionActivity extends BaseActivity implements View.OnClickListener, SubShopCommissionView {


    private RelativeLayout rl_back;
    private TextView tv_title;
    private RecyclerView rv_commission;
    private LinearLayoutManager manager;
    private SubShopCommissionAdapter adapter;
    private SubShopCommissionPresenter presenter;
    /**
     * Row list handed to the adapter when it is built; showSubShopCommission fills it in place and
     * then notifies the adapter, and it is only assigned once, in initView.
     */
    private List<SubShopCommissionBean.SubCommissionList> mData;
    private OdySwipeRefreshLayout swipe;
    // 区分进入的页面  0 月度奖励  1、2 子店预估
    private int state = 0;

    @Override
    public void initPresenter() {
        presenter = new SubShopCommissionPresenterImpl(this);
    }

    @Override
    public void initView(View view) {
        tv_title = (TextView) view.findViewById(R.id.tv_name);
        rl_back = (RelativeLayout) view.findViewById(R.id.rl_big_back);
        rv_commission = (RecyclerView) view.findViewById(R.id.rv_sub_shop_commission);
        manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        rv_commission.setLayoutManager(manager);

        swipe = (OdySwipeRefreshLayout) view.findViewById(R.id.swipe_subshop_commission);
        swipe.setOdyDefaultView(true);
        swipe.setTargetScrollWithLayout(true);

        // Read before the title and adapter are set up because both use it; any value other than
        // 0, 1 or 2 leaves the title unset and makes every request branch in this class do
        // nothing.
        state = getIntent().getIntExtra("state", 0);
        if (state == 0) {
            tv_title.setText(getString(R.string.monthly_bonus));
        }
        if (state == 1) {
            tv_title.setText(getString(R.string.estimate_subshop_commission));
        }
        if (state == 2) {
            tv_title.setText(getString(R.string.estimate_subshop_commission));
        }
        // Created just before the adapter so the adapter is given the same list that
        // showSubShopCommission later clears and fills.
        mData = new ArrayList<>();
        adapter = new SubShopCommissionAdapter(SubShopCommissionActivity.this, mData, state);
        rv_commission.setAdapter(adapter);

        // Called only after rl_back and swipe are found above, since initEvent attaches listeners
        // to both.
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
                // Reset before the request so showSubShopCommission treats the reply as a fresh
                // first page and clears the old rows.
                pageNo = 1;
                if (state == 0) {
                    presenter.getSubShopCommission(pageNo);
                }
                // States 1 and 2 both use the predict request and pass state itself as
                // predictType.
                if (state == 1) {
                    presenter.getPredictSubShopCommission(state, pageNo);
                }
                if (state == 2) {
                    presenter.getPredictSubShopCommission(state, pageNo);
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
                // Incremented before the request, so with pageNo at 1 the first load-more asks for
                // page 2 and its reply is appended.
                pageNo++;
                if (state == 0) {
                    presenter.getSubShopCommission(pageNo);
                }
                if (state == 1) {
                    presenter.getPredictSubShopCommission(state, pageNo);
                }
                if (state == 2) {
                    presenter.getPredictSubShopCommission(state, pageNo);
                }
            }
        });
    }

    /**
     * Shared by doBusiness, both swipe listeners and showSubShopCommission; it starts at 1 so the
     * first load from doBusiness is handled as the first page.
     */
    private int pageNo = 1;

    @Override
    public void doBusiness(Context mContext) {
        // Depends on initView having read state already; with state still at its default 0 this
        // would fetch the monthly bonus list.
        if (state == 0) {
            presenter.getSubShopCommission(pageNo);
        }
        if (state == 1) {
            presenter.getPredictSubShopCommission(state, pageNo);
        }
        if (state == 2) {
            presenter.getPredictSubShopCommission(state, pageNo);
        }
        showTop(rv_commission);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_sub_shop_profit;
    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the back area is handled here; any other clicked view reaches just the tracking
        // call.
        switch (v.getId()) {
            case R.id.rl_big_back:
                finish();
                break;
        }
        // Analytics click tracking runs after the switch for every click, including the one that
        // calls finish.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void showSubShopCommission(SubShopCommissionBean bean) {

        // On page 1 a non-empty list clears and reloads all rows; a null or empty reply leaves the
        // current rows as they are.
        if (pageNo == 1) {
            if (bean != null && bean.getData() != null && bean.getData().getSubCommissionList() != null && bean.getData().getSubCommissionList().size() > 0) {
                mData.clear();
                mData.addAll(bean.getData().getSubCommissionList());
                adapter.notifyDataSetChanged();
            }
        } else {
            if (bean != null && bean.getData() != null && bean.getData().getSubCommissionList() != null && bean.getData().getSubCommissionList().size() > 0) {
                // start is the old size, so the inserted range begins right after the last row:
                // with 10 rows shown and 10 received, positions 10 through 19 are reported.
                int start = mData.size();
                int inSize = bean.getData().getSubCommissionList().size();
                mData.addAll(bean.getData().getSubCommissionList());
                adapter.notifyItemRangeInserted(start, inSize);
            } else {
                // A later page that comes back null or empty adds nothing and only shows this
                // toast.
                ToastUtils.showStr("加载完毕 ，无更多数据");
            }
        }
    }
}
