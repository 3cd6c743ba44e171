/*
 * Lists one shop level's distributors together with counts for today, yesterday, the week, the
 * month and overall. The user can search, pull to refresh and push to load further pages. The
 * level comes from the arguments set by newInstance. doBusiness fires the statistics request and
 * the first page request through PartnerPresenterImp, which calls back setStatisticData and
 * setDistributerAdapter. pageNo is the shared paging state: refresh and search reset it to 1,
 * load-more raises it, and setDistributerAdapter uses it to choose between replacing and appending
 * rows.
 */
package com.garlavio.haihang.bazaar.myhomepager.partner;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseFragment;
import com.garlavio.p2p.recycleviewutils.FullyLinearLayoutManager;
import com.garlavio.p2p.views.swiprefreshview.OdySwipeRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class PartnerFragment extends BaseFragment implements PartnerView, View.OnClickListener {
    private PartnerPresenter partnerPresenter;
    /**
     * pageNo is the page last asked for, starting at 1. PAGE_SIZE is sent as the page size on
     * every request.
     */
    private int pageNo = 1, PAGE_SIZE = 10;
    private TextView today, yesterday, week, month, all;
    private RecyclerView partnerList;
    private PartnerAdapter adapter;
    private EditText queryWord;
    private TextView search;
    /**
     * Last searched text, which stays null until the first search. Refresh and load-more reuse it,
     * so paging stays within the same search.
     */
    private String queryCondition;
    /**
     * Read from the arguments in initView. It decides which level every request asks for.
     */
    private int level;
    private OdySwipeRefreshLayout refresh;

    @Override
    public void initPresenter() {
        partnerPresenter = new PartnerPresenterImp(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_partner;
    }

    /**
     * Puts the level in the arguments bundle, which the framework keeps when it re-creates the
     * fragment, unlike a constructor field.
     */
    public static PartnerFragment newInstance(int level) {
        Bundle args = new Bundle();
        args.putInt("level", level);
        PartnerFragment fragment = new PartnerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {
        // Requires the fragment to have been built by newInstance so that the arguments and the
        // level key are present.
        level = getArguments().getInt("level");
        refresh = (OdySwipeRefreshLayout) view.findViewById(R.id.refresh);
        today = (TextView) view.findViewById(R.id.today);
        yesterday = (TextView) view.findViewById(R.id.yesterday);
        week = (TextView) view.findViewById(R.id.week);
        month = (TextView) view.findViewById(R.id.month);
        all = (TextView) view.findViewById(R.id.all);
        search = (TextView) view.findViewById(R.id.search);
        queryWord = (EditText) view.findViewById(R.id.queryWord);
        partnerList = (RecyclerView) view.findViewById(R.id.partner_list);
        partnerList.setLayoutManager(new FullyLinearLayoutManager(getContext()));
        // The level is passed on so that level 3 rows hide their drill-down button.
        adapter = new PartnerAdapter(getContext(),level);
        partnerList.setAdapter(adapter);

        // A fully transparent header: the alpha byte is 00.
        refresh.setHeaderViewBackgroundColor(0x00FFFFFF);
        refresh.setTargetScrollWithLayout(true);
        refresh.setOdyDefaultView(true);


        refresh.setOnPullRefreshListener(new OdySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }

            @Override
            public void onRefresh() {
                // Returns to the first page with the current search, so the reply replaces the
                // list instead of being appended.
                pageNo = 1;
                partnerPresenter.distributorList(level, queryCondition, pageNo, PAGE_SIZE);
            }
        });
        refresh.setOnPushLoadMoreListener(new OdySwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onPushDistance(int distance) {

            }

            @Override
            public void onPushEnable(boolean enable) {

            }

            @Override
            public void onLoadMore() {
                // The page counter goes up before the reply arrives; setDistributerAdapter takes it
                // back when the request fails.
                pageNo++;
                partnerPresenter.distributorList(level, queryCondition, pageNo, PAGE_SIZE);

            }
        });
        search.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // Counts and the first page load in parallel. Their replies may arrive in either order and
        // update different views.
        partnerPresenter.subStatistics(level);
        partnerPresenter.distributorList(level, queryCondition, pageNo, PAGE_SIZE);
    }


    /**
     * Each count arrives as a String, so setText shows it as text rather than treating it as a
     * resource id.
     */
    @Override
    public void setStatisticData(StatisticBean.Data data) {
        today.setText(data.todayCount);
        yesterday.setText(data.lastDayCount);
        week.setText(data.weekCount);
        month.setText(data.monthCount);
        all.setText(data.totalCount);
    }

    @Override
    public void setDistributerAdapter(List<DistributorListBean.Data.Distributor> distributors) {
        if (distributors == null) {
            // A failed page is asked for again on the next push.
            if (pageNo > 1) pageNo--;
            return;
        }
        // For example, after two pushes pageNo is 3 and the reply is appended. After a refresh or
        // search it is 1 and the reply replaces the rows.
        if (pageNo >1){
            adapter.addItemLast(distributors);
        }else {
            adapter.setDatas(distributors);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if(v.getId() == R.id.search){
            // A new search starts from page 1 and stores the text, so later refreshes and pushes
            // keep using it. An empty box removes the filter, because the presenter leaves out
            // empty text.
            pageNo = 1;
            queryCondition = queryWord.getText().toString();
            partnerPresenter.distributorList(level, queryCondition, pageNo, PAGE_SIZE);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
