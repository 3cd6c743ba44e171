/*
 * Shows a paged list of income records that grows when the user pushes past its end and starts
 * over on pull-down. pageNo is the shared state here: the refresh and load-more listeners set it
 * before calling the presenter, and showProfitDetailList reads it when the reply arrives to choose
 * between replacing and appending. The records live in mData, the same list the adapter was given
 * at creation, so the list is changed in place and the adapter is only notified.
 */
package com.garlavio.haihang.bazaar.myhomepager.profit;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.campusapp.router.annotation.RouterMap;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.bean.ProfitDetailBean;
import com.garlavio.haihang.bazaar.myhomepager.adapter.ProfitDetailAdapter;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.views.swiprefreshview.OdySwipeRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

@RouterMap("activity://profitdetail")
public class ProfitDetailActivity extends BaseActivity implements View.OnClickListener,ProfitDetailView{
    private RelativeLayout rl_back;
    private TextView tv_title;

    private OdySwipeRefreshLayout swipeRefresh;

    private RecyclerView rv_detail;
    private LinearLayoutManager manager;
    private ProfitDetailAdapter adapter;
    /**
     * This is the list object the adapter holds, so it is cleared and filled in place and never
     * reassigned.
     */
    private List<ProfitDetailBean.IncomeList> mData;
    private ProfitDetailPresenter presenter;
    /**
     * Holds the page last requested, starting at 1. showProfitDetailList reads the value as it
     * stands when the reply comes back; the page number isn't carried with the reply.
     */
    private int pageNo = 1;
    @Override
    public void initPresenter() {
        presenter = new ProfitDetailPresenterImpl(this);
    }

    @Override
    public void initView(View view) {
        rl_back = (RelativeLayout) view.findViewById(R.id.rl_big_back);
        rv_detail = (RecyclerView) view.findViewById(R.id.rv_profit_detail);
        tv_title = (TextView) view.findViewById(R.id.tv_name);
        tv_title.setText(R.string.my_profit_detail);

        swipeRefresh = (OdySwipeRefreshLayout) view.findViewById(R.id.swipe_profit_detail);
        swipeRefresh.setTargetScrollWithLayout(true);
        swipeRefresh.setOdyDefaultView(true);

        rv_detail = (RecyclerView) view.findViewById(R.id.rv_profit_detail);

        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_detail.setLayoutManager(manager);
        // The list must exist before the adapter is built, because the adapter is given this very
        // list.
        mData = new ArrayList<>();
        adapter = new ProfitDetailAdapter(this,mData);
        rv_detail.setAdapter(adapter);
        initEvent() ;
    }

    private void initEvent() {
        rl_back.setOnClickListener(this);
        swipeRefresh.setOnPullRefreshListener(new OdySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always goes back to the first page, whose reply then replaces the whole
                // list.
                pageNo = 1;
                presenter.getProfitDetailList(pageNo);
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });
        swipeRefresh.setOnPushLoadMoreListener(new OdySwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request; showProfitDetailList takes it back when the
                // request fails, while an empty load still advances the page.
                pageNo++;
                presenter.getProfitDetailList(pageNo);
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
        showTop(rv_detail);
        // The first load runs with pageNo still at its starting value of 1.
        presenter.getProfitDetailList(pageNo);

    }

    @Override
    public void destroy() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_profit_detail;
    }

    @Override
    public void resume() {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_big_back:
                this.finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void showProfitDetailList(ProfitDetailBean response) {
        if (response == null) {
            // A failed page is asked for again on the next push; the list stays as it is.
            if (pageNo > 1) pageNo--;
            // On page 1 pageNo isn't lowered, so a failed first load shows the toast and keeps the
            // current list.
            ToastUtils.showStr("网络异常，请稍后重试");
            return;
        }
        // Trace: opening the screen loads page 1, which replaces the list. A push sets pageNo to 2
        // and appends records. Another push with an empty reply leaves pageNo at 3 and shows the
        // no-more toast. A pull sets pageNo to 1 and rebuilds the list.
        if(pageNo==1){
            //获取第一页
            if(response!=null&&response.getData()!=null&&response.getData().getData()!=null&&response.getData().getData().size()>0){

                mData.clear();
                mData.addAll(response.getData().getData());
                adapter.notifyDataSetChanged();
            }else{
                // An empty first page clears any records left over from before a refresh.
                mData.clear();
                adapter.notifyDataSetChanged();
            }
        }else{
            if(response!=null&&response.getData()!=null&&response.getData().getData()!=null&&response.getData().getData().size()>0){
                mData.addAll(response.getData().getData());
                adapter.notifyDataSetChanged();
            }else{
                // Nothing is appended, and the next push asks for the page after this one.
                ToastUtils.showStr("没有更多，加载完毕");
            }
        }



    }
}
