/*
 * Shows the browsing history as named groups of items, with pull-to-refresh and push-to-load-more.
 * pageNo, canLoadMore and loadHistory are shared by the listeners and initData. Page 1 replaces
 * loadHistory and builds a new adapter, and later pages merge into it by group name. canLoadMore
 * follows whether the last reply held at least 10 items, the pageSize HistoryImpl sends. The edit
 * state and deleting the chosen items are driven from outside through setEditStatus and delete.
 */
package com.garlavio.haihang.bazaar.myhomepager.collect;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseFragment;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.views.recyclerviewlayoutmanager.FullyLinearLayoutManager;
import com.garlavio.p2p.views.swiprefreshview.OdySwipeRefreshLayout;

import java.util.List;

public class DsHistoryFragment extends BaseFragment implements HistoryView {


    protected OdySwipeRefreshLayout swipe_refresh;
    protected RecyclerView recycler_history;
    /**
     * When false, a push shows a toast instead of requesting a page; each usable reply sets it
     * again.
     */
    protected boolean canLoadMore = true;
    protected int pageNo = 1;
    protected HistoryAdapter adapter;
    protected HistoryPresenter mPresenter;
    /**
     * Rows shown by the adapter; page 1 replaces it and later pages change it in place.
     */
    protected List<HistoryBean.History> loadHistory;
    /**
     * Kept so the adapter built for a page-1 reply gets the current edit state.
     */
    protected boolean status;
    public HistoryBean bean;
    /**
     * Item count across all groups of the latest reply.
     */
    public int size=0;
    @Override
    public int bindLayout() {
        return R.layout.fragment_history;
    }

    @Override
    public void initPresenter() {
        mPresenter = new HistoryImpl(this);
        mPresenter.getList(pageNo);
    }

    @Override
    public void initView(View view) {
        swipe_refresh = (OdySwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        recycler_history = (RecyclerView) view.findViewById(R.id.recycler_history);
        // ARGB with alpha 0, so the header background is transparent.
        swipe_refresh.setHeaderViewBackgroundColor(0x00FFFFFF);
        swipe_refresh.setTargetScrollWithLayout(true);
        swipe_refresh.setOdyDefaultView(true);
    }


    @Override
    public void doBusiness(Context mContext) {
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(getActivity());
        recycler_history.setLayoutManager(linearLayoutManager);

        swipe_refresh.setOnPullRefreshListener(new OdySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });

        swipe_refresh.setOnPushLoadMoreListener(new OdySwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A failed request steps pageNo back in initData, so the same page is asked for on
                // the next push.
                if (canLoadMore) {
                    pageNo++;
                    mPresenter.getList(pageNo);
                } else {
                    ToastUtils.showShort("没有更多数据了");
                }
            }

            @Override
            public void onPushDistance(int distance) {

            }

            @Override
            public void onPushEnable(boolean enable) {

            }
        });
        swipe_refresh.setCanLoadMore(true);
    }

    @Override
    public void initData(HistoryBean bean) {
        this.bean=bean;
        size = 0;
        if (bean == null) {
            // A failed page is asked for again on the next push; the list is left as it was.
            if (pageNo > 1) pageNo--;
            return;
        }
        if (bean.data == null || bean.data.data == null) {
            // No data stops load-more, and the list is left as it was.
            canLoadMore = false;
            return;
        }
        // Counts values over all groups: groups of 4 and 6 give 10, which keeps load-more on; 4
        // and 5 give 9, which stops it.
        for (int h=0;h<bean.data.data.size();h++){
            if (bean.data.data!=null){
                size = size+bean.data.data.get(h).values.size();
            }
        }

        if (size>=10){
            canLoadMore=true;
        }else{
            canLoadMore=false;
        }
        // Page 1 sets a new adapter over the reply's list and reapplies the edit flag; a later
        // page merges into loadHistory and redraws.
        if(pageNo==1){
            loadHistory = bean.data.data;
            adapter = new HistoryAdapter(getContext(), loadHistory, mPresenter);
            recycler_history.setAdapter(adapter);
            adapter.setEditFlat(status);
        }else{
            addHistoryList(bean.data.data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refresh() {
        pageNo = 1;
        mPresenter.getList(pageNo);
    }

    /**
     * With loaded groups A and B and a reply of B and C, the result is A, then B holding both
     * pages' values, then C.
     */
    public void addHistoryList(List<HistoryBean.History> list){
        // A group whose name is already loaded gets the values; a new name is added as a group.
        for (int j = 0;j<list.size();j++){
            boolean merged = false;
            for(int i = 0;i<loadHistory.size();i++){
                if (loadHistory.get(i).name .equals(list.get(j).name)){
                    loadHistory.get(i).values.addAll(list.get(j).values);
                    merged = true;
                }
            }
            if (!merged) {
                loadHistory.add(list.get(j));
            }
        }
    }


    /**
     * Stored so a page-1 reload keeps the edit state; an adapter that already exists redraws at
     * once.
     */
    public void setEditStatus(boolean status) {
        this.status = status;
        if (adapter != null){
            adapter.setEditFlat(status);
        }
    }

    /**
     * Builds a comma-joined mpId list of chosen items of every loaded page, for example "a,b";
     * "" if nothing is chosen.
     */
    public String getIds() {
        String ids="";
        if (loadHistory != null) {
            for (int i = 0; i < loadHistory.size(); i++) {
                for (int j = 0; j < loadHistory.get(i).values.size(); j++) {
                    if (loadHistory.get(i).values.get(j).choose) {
                        if (ids.length() > 0) {
                            ids += "," + loadHistory.get(i).values.get(j).mpId;
                        } else {
                            ids = loadHistory.get(i).values.get(j).mpId;
                        }
                    }
                }
            }
        }
        return ids;
    }

    /**
     * Sends all chosen items' mpIds in one request; a success reloads from page 1.
     */
    public void delete() {
        mPresenter.delete(getIds());
    }
}
