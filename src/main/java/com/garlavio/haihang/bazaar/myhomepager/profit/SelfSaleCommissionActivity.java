/*
 * Shows a paged list of commission orders under a header of order amount and commission, and picks
 * one of four request kinds from the integer "state" read from the launching intent. initView
 * builds the list and its adapter, doBusiness issues the first requests, and pull-to-refresh,
 * push-to-load-more and the adapter's search callback issue the later ones. Every request goes
 * through the presenter, which posts asynchronously and calls back into the show methods here.
 * Those methods fill mData, which the adapter shares, and set canLoadMore from the page size.
 * pageNo, startTime and endTime are shared state that each request path resets or reads before
 * calling the presenter.
 */
package com.garlavio.haihang.bazaar.myhomepager.profit;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.campusapp.router.annotation.RouterMap;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.bean.ReconSelfSaleCommissionBean;
import com.garlavio.haihang.bazaar.bean.SelfSaleCommissionBean;
import com.garlavio.haihang.bazaar.bean.SelfSaleCommissionOrderListBean;
import com.garlavio.haihang.bazaar.myhomepager.adapter.SelfSaleCommissionAdapter;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.views.swiprefreshview.OdySwipeRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

@RouterMap("activity://selfsalescommission")
public class SelfSaleCommissionActivity extends BaseActivity implements View.OnClickListener, SelfSaleCommissionView, SelfSaleCommissionAdapter.onSelfSaleListener {

    /**
     * Refresh and search reset this to 1 and load-more increments it before the request is sent,
     * so the show methods read it to choose between replacing the list and appending to it.
     */
    private int pageNo = 1;  //页码
    /**
     * Set false when a page comes back with fewer than 10 rows, which matches the pageSize of "10"
     * the presenter sends.
     */
    private boolean canLoadMore = true;  //是否可以加载更多
    private int state;   //0 自销佣金，1、2 预估佣金，3 对账单佣金
    private String startTime;  //从adapter获取的开始时间
    private String endTime;    //从adapter获取的结束时间
    private String reconCode;  //对账单查看佣金时传入的编码

    private RelativeLayout rl_back;
    private TextView tv_title;
    private RecyclerView rv_commission;
    private OdySwipeRefreshLayout swipe;
    private LinearLayout lay_root;
    private LinearLayoutManager manager;
    /**
     * The adapter is given this same list instance, and the show methods change it in place before
     * notifying the adapter, so the field must not be pointed at a new list.
     */
    private List<SelfSaleCommissionOrderListBean.OrderList> mData;
    private SelfSaleCommissionAdapter adapter;
    private SelfSaleCommissionPresenter presenter;

    @Override
    public void initPresenter() {
        presenter = new SelfSaleCommissionPresenterImpl(this);
    }

    @Override
    public void initView(View rootView) {
        rl_back = (RelativeLayout) rootView.findViewById(R.id.rl_big_back);

        tv_title = (TextView) rootView.findViewById(R.id.tv_name);
        tv_title.setText(getString(R.string.self_sale_commission));

        swipe = (OdySwipeRefreshLayout) rootView.findViewById(R.id.swipe_self_sale);
        swipe.setOdyDefaultView(true);
        swipe.setTargetScrollWithLayout(true);

        lay_root = (LinearLayout) rootView.findViewById(R.id.lay_self_sale_root);
        rv_commission = (RecyclerView) rootView.findViewById(R.id.rv_self_commission);

        // Defaults to 0, the plain self-sale mode, when the intent carries no "state" extra.
        state = getIntent().getIntExtra("state", 0);

        // Only state 3 requests send this; in other modes it may be null.
        reconCode = getIntent().getStringExtra("recode");

        // States 0 and 3 get the self-sale title and any other state gets the predicted title; a
        // non-empty "title" extra below overrides both.
        if (state == 0 || state == 3) {
            tv_title.setText(getString(R.string.self_sale_commission));
        } else {
            tv_title.setText(getString(R.string.predict_self_sale_commission));
        }
        String intent_title = getIntent().getStringExtra("title");
        if(!StringUtils.isEmpty(intent_title)){
            tv_title.setText(intent_title);
        }
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_commission.setLayoutManager(manager);

        mData = new ArrayList<>();
        // The adapter receives the root layout and the state, and it is also the source of the
        // date range read by getTime.
        adapter = new SelfSaleCommissionAdapter(this, mData,
                findViewById(R.id.lay_self_sale_root), state);
        // Registering this activity as the listener is what lets the adapter's search action reach
        // onSearchClicked.
        adapter.setListener(this);
        rv_commission.setAdapter(adapter);

        // Listeners are attached only after the adapter exists, because every handler calls
        // getTime, which reads from the adapter.
        initEvent();
    }

    private void initEvent() {
        rl_back.setOnClickListener(this);
        swipe.setOnPullRefreshListener(new OdySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes showSelfCommissionOrderList and
                // showReconSelfSaleCommission replace the rows instead of appending to them.
                pageNo = 1;
                getTime();
                if (state == 0) {
                    presenter.getSelfSaleCommission();
                    presenter.getSelfSaleCommissionOrderList(startTime, endTime, pageNo);
                }
                // States 1 and 2 make the same calls and pass state through as the predict type,
                // so one branch differs from the other only in that value.
                if (state == 1) {
                    presenter.getPredictSelfSaleCommission(state);
                    presenter.getPredictSelfSaleCommissionOrderList(state, startTime, endTime, pageNo);
                }
                if (state == 2) {
                    presenter.getPredictSelfSaleCommission(state);
                    presenter.getPredictSelfSaleCommissionOrderList(state, startTime, endTime, pageNo);
                }
                // In state 3 a single response carries both the header totals and the rows, so one
                // request covers both.
                if (state == 3) {
                    presenter.getReconSelfSaleCommission(reconCode,pageNo);
                }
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
                // canLoadMore becomes false once a page returns fewer than 10 rows, so this stops
                // further paging without a request.
                if (!canLoadMore) {
                    ToastUtils.showShort("没有更多数据");
                    return;
                }
                // Only the list is requested for the next page in states 0 to 2; the header is
                // left as it is.
                pageNo++;
                getTime();
                if (state == 0) {
                    presenter.getSelfSaleCommissionOrderList(startTime, endTime, pageNo);
                }
                if (state == 1) {
                    presenter.getPredictSelfSaleCommissionOrderList(state, startTime, endTime, pageNo);
                }
                if (state == 2) {
                    presenter.getPredictSelfSaleCommissionOrderList(state, startTime, endTime, pageNo);
                }
                if(state == 3){
                    presenter.getReconSelfSaleCommission(reconCode, pageNo);
                }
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

        // Reads the adapter's initial date range so the first list requests carry it.
        getTime();

        if (state == 0) {
            presenter.getSelfSaleCommission();
            presenter.getSelfSaleCommissionOrderList(startTime, endTime, pageNo);
        }
        if (state == 1) {
            presenter.getPredictSelfSaleCommission(state);
            presenter.getPredictSelfSaleCommissionOrderList(state, startTime, endTime, pageNo);
        }
        if (state == 2) {
            presenter.getPredictSelfSaleCommission(state);
            presenter.getPredictSelfSaleCommissionOrderList(state, startTime, endTime, pageNo);
        }
        if(state == 3){
            presenter.getReconSelfSaleCommission(reconCode,pageNo);
        }
        showTop(this.rv_commission);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_self_sales;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void resume() {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.rl_big_back) {
            finish();
        }
        // Reports the click to the analytics helper after the back check, alongside the
        // @SensorsDataInstrumented marking on this method.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void showSelfSaleCommission(SelfSaleCommissionBean bean) {
        // Predicted summaries also arrive here, because the presenter routes them to this method.
        // The header changes only for a response with code "0" and non-null data; otherwise the
        // previous header stays.
        if (bean != null && bean.code.equals("0") && bean.getData() != null) {
            adapter.setTitleString(bean.getData().getOrderAmount(), bean.getData().getCommission());
        }
    }

    @Override
    public void showPredictSelfSaleCommission(SelfSaleCommissionBean bean) {

    }

    @Override
    public void showSelfCommissionOrderList(SelfSaleCommissionOrderListBean bean) {
        //第一次加载或下拉刷新 pageNo=1
        if (pageNo == 1) {
            // A failed or empty first page clears the list, so rows from an earlier date range do
            // not remain on screen.
            if (bean != null && bean.code.equals("0") && bean.getData() != null &&
                    bean.getData().getOrderList() != null && bean.getData().getOrderList().size() > 0) {
                // Example: 7 rows is fewer than 10, so paging stops; exactly 10 rows keeps it on,
                // and the next page may then come back empty and show the toast below.
                if (bean.getData().getOrderList().size() < 10) {
                    canLoadMore = false;
                } else {
                    canLoadMore = true;
                }
                mData.clear();
                mData.addAll(bean.getData().getOrderList());
                adapter.notifyDataSetChanged();
            } else {
                mData.clear();
                adapter.notifyDataSetChanged();
            }
            //上拉加载数据
        } else {
            if (bean != null && bean.code.equals("0") && bean.getData() != null &&
                    bean.getData().getOrderList() != null && bean.getData().getOrderList().size() > 0) {
                if (bean.getData().getOrderList().size() < 10) {
                    canLoadMore = false;
                } else {
                    canLoadMore = true;
                }

                // The size is taken before addAll so that it is the start index of the inserted
                // range; with 10 rows held and 4 received, items 10 to 13 are reported as
                // inserted.
                int currSize = mData.size();
                int addLen = bean.getData().getOrderList().size();

                mData.addAll(bean.getData().getOrderList());
                adapter.notifyItemRangeInserted(currSize, addLen);

            } else {
                // On an empty or failed later page the list is left untouched and only a toast is
                // shown.
                ToastUtils.showShort("没有更多数据了...");
            }
        }

    }

    @Override
    public void showPredictSelfSaleCommissionOrderList(SelfSaleCommissionOrderListBean bean) {

    }

    @Override
    public void showReconSelfSaleCommission(ReconSelfSaleCommissionBean bean) {
        // On the first page of a statement, the header is set from the response and the rows
        // replace the current list only when the response contains at least one order.
        if (pageNo == 1) {
            if (bean != null && bean.code.equals("0") && bean.getData() != null) {
                adapter.setTitleString(bean.getData().getOrderAmount(),bean.getData().getCommission());
                if (bean.getData().getOrderList() != null && bean.getData().getOrderList().size() > 0) {
                    mData.clear();
                    mData.addAll(bean.getData().getOrderList());
                    adapter.notifyDataSetChanged();
                }
            } else {
                ToastUtils.showShort("出错了，网络错误");
            }
        } else {
            // Later statement pages also refresh the header totals from each response before
            // appending their rows.
            if (bean != null && bean.code.equals("0") && bean.getData() != null) {
                adapter.setTitleString(bean.getData().getOrderAmount(),bean.getData().getCommission());
                if (bean.getData().getOrderList() != null && bean.getData().getOrderList().size() > 0) {
                    int currSize = mData.size();
                    int addLen = bean.getData().getOrderList().size();

                    mData.addAll(bean.getData().getOrderList());
                    adapter.notifyItemRangeInserted(currSize, addLen);
                }
            } else {
                ToastUtils.showShort("加载完毕，无更多数据");
            }
        }
    }

    @Override
    public void onSearchClicked() {
        // A search restarts at page 1 using the adapter's new dates. It covers states 0 to 2 and
        // reloads only the list, not the header.
        pageNo = 1;
        getTime();
        if (state == 0) {
            presenter.getSelfSaleCommissionOrderList(startTime, endTime, pageNo);
        }
        if (state == 1) {
            presenter.getPredictSelfSaleCommissionOrderList(state, startTime, endTime, pageNo);
        }
        if (state == 2) {
            presenter.getPredictSelfSaleCommissionOrderList(state, startTime, endTime, pageNo);
        }
    }

    /**
     * Copies the adapter's current start and end times into the fields that the request calls pass
     * to the presenter.
     */
    private void getTime() {
        startTime = adapter.getStartTime();
        endTime = adapter.getEndTime();
    }
}
