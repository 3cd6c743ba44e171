/*
 * Lists the distributors under one distributor and shows that distributor's id at the top. The id
 * and level arrive as intent extras from PartnerAdapter's drill-down button. Search, pull to
 * refresh and push to load more all go through SubShopPresenterImp.querySubList with the current
 * level, search text, distributor id and page. pageNo is the paging state shared by these handlers
 * and setDistributerAdapter, which replaces the rows for page 1 and appends them otherwise.
 */
package com.garlavio.haihang.bazaar.myhomepager.partner;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.recycleviewutils.FullyLinearLayoutManager;
import com.garlavio.p2p.views.swiprefreshview.OdySwipeRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class SubShopActivity extends BaseActivity implements SubShopView, View.OnClickListener {

    private SubShopPresenter presenter;
    private EditText queryWord;
    private String queryCondition;
    private TextView did;//商家id
    RecyclerView list;
    private PartnerAdapter adapter;
    /**
     * Id of the distributor whose sub-shops are listed. It is sent as distributorId on every
     * request.
     */
    private String id;
    /**
     * Level of the tier the drill-down came from, or 0 when the extra is missing.
     */
    private int level;
    private int pageNo = 1, PAGE_SIZE = 10;
    private RelativeLayout rl_big_back;
    private OdySwipeRefreshLayout refresh;

    @Override
    public void initPresenter() {
        presenter = new SubShopPresenterImp(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_sub_shop;
    }

    @Override
    public void initView(View view) {
        // Both extras are set by PartnerAdapter's click handler before it starts this activity.
        id = getIntent().getStringExtra("id");
        level = getIntent().getIntExtra("level", 0);
        did = (TextView) view.findViewById(R.id.did);
        queryWord= (EditText) view.findViewById(R.id.queryWord);
        refresh = (OdySwipeRefreshLayout) view.findViewById(R.id.refresh);
        tv_title = (TextView) findViewById(R.id.tv_name);
        tv_title.setText(R.string.partner_view_sub_shop);
        list = (RecyclerView) findViewById(R.id.list);
        rl_big_back = (RelativeLayout) findViewById(R.id.rl_big_back);
        list.setLayoutManager(new FullyLinearLayoutManager(getContext()));

        // Built without a level. Rows here hide the drill-down button anyway, because the adapter
        // checks whether the list's context is this activity.
        adapter = new PartnerAdapter(getContext());
        list.setAdapter(adapter);

        // Shows the received id as is.
        did.setText(id);
        // Must run after the views above are looked up, since it attaches listeners to
        // rl_big_back, refresh and the search view.
        initListener();
    }

    @Override
    public void initListener() {
        rl_big_back.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Same transparent header and refresh setup as PartnerFragment.
        refresh.setHeaderViewBackgroundColor(0x00FFFFFF);
        refresh.setTargetScrollWithLayout(true);
        refresh.setOdyDefaultView(true);
        // The search view is looked up here only to attach the listener; onClick tells it apart by
        // its id.
        findViewById(R.id.search).setOnClickListener(this);

        refresh.setOnPullRefreshListener(new OdySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }

            @Override
            public void onRefresh() {
                // Restarts at page 1 under the current search, so the reply replaces the list.
                pageNo = 1;
                presenter.querySubList(level, queryCondition, id, pageNo, PAGE_SIZE);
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
                // Like the fragment, this increments before the request; setDistributerAdapter
                // undoes it on failure.
                pageNo++;
                // Sends the raised page number together with the same search text and distributor
                // id.
                presenter.querySubList(level, queryCondition, id, pageNo, PAGE_SIZE);
            }
        });
    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void doBusiness(Context mContext) {
        // First load, using page 1 because no search has been entered yet.
        presenter.querySubList(level, queryCondition, id, pageNo, PAGE_SIZE);

    }

    @Override
    public void setDistributerAdapter(List<DistributorListBean.Data.Distributor> distributors) {
        if (distributors == null) {
            // A failed page is asked for again on the next push.
            if (pageNo > 1) pageNo--;
            return;
        }
        // For example, after one push pageNo is 2 and the page is appended. A failed push drops it
        // back to 1 above, and the next push asks for page 2 again.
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
            // A new search resets paging and saves the text, so later refreshes and load-more keep
            // the same filter.
            pageNo = 1;
            queryCondition = queryWord.getText().toString();
            presenter.querySubList(level, queryCondition, id, pageNo, PAGE_SIZE);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
