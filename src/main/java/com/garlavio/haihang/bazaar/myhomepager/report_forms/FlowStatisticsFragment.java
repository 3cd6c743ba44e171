/*
 * Shows one of three report screens, chosen by mType. Type 0 requests flow statistics and top
 * shops, type 1 requests sale info and shows two monthly amounts, and type 2 requests sub-shop
 * totals plus a paged, searchable sub-shop list. doBusiness seeds mFlowData with a placeholder
 * FlowBean so ReportAdapter has a bean to bind, then asks ReportFormPresenter for data. Results
 * come back through the ReportFormView callbacks, which replace or append list contents and notify
 * the adapters. pageNo and isClickState are shared by the pull listeners, the search button and
 * showSubShopInfo.
 */
package com.garlavio.haihang.bazaar.myhomepager.report_forms;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseFragment;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.utils.ViewUtils;
import com.garlavio.p2p.views.odyscorllviews.OdyScrollView;
import com.garlavio.p2p.views.swiprefreshview.OdySwipeRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class FlowStatisticsFragment extends BaseFragment implements ReportFormView,View.OnClickListener{

    /**
     * Must be set through setType before doBusiness runs, because doBusiness branches on it once.
     * Values other than 0, 1 and 2 skip all adapter setup.
     */
    int mType=0;
    private OdyScrollView scrollView;
    private ReportFormPresenter presenter;
    /**
     * Holds at most one bean, because every callback that fills it clears it first.
     */
    private List<FlowBean> mFlowData;
    private ReportAdapter mReportAdapter;
    private ReportListAdapter adapter;
    private List<TopShopBean.TopShopData> mTopShopData;
    private List<SubShopInfoBean.SubShopInfoData> mSubShopData;
    private EditText et_search;
    private Button btn_search;
    RecyclerView recycle_statistics;
    ListView recycle_report;
    private SubShopAdapter mSubShopAdapter;
    private TextView tv_has;
    private TextView tv_no;
    private LinearLayout titile_total;
    /**
     * One-based page index. It is reset to 1 on refresh and on search, and incremented on
     * load-more; showSubShopInfo compares it with 1 to decide between replacing and appending.
     */
    private int pageNo=1;
    /**
     * True only while the latest page-1 request came from the search button. It decides whether an
     * empty first page shows the no-match toast.
     */
    private boolean isClickState;
    private OdySwipeRefreshLayout swipe;
    private TextView mTop_title;
    RelativeLayout titile_edit_search;
    LinearLayout titile_top10;
    private ReportTop10Adapter mTopShopAdapter;

    public void setType(int type) {
        mType = type;
    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its view, which is how the show* callbacks below
        // get called.
        presenter=new ReportFormPresenterImpl(this);
    }

    @Override
    public void initView(View view) {
        titile_top10 = (LinearLayout) view.findViewById(R.id.titile_top10);
        titile_edit_search = (RelativeLayout) view.findViewById(R.id.titile_edit_search);
        recycle_statistics= (RecyclerView) view.findViewById(R.id.recycle_statistics);
        // A RecyclerView lays out nothing without a layout manager, so one is attached as soon as
        // the view is found.
        recycle_statistics.setLayoutManager(new LinearLayoutManager(getContext()));
        recycle_report= (ListView) view.findViewById(R.id.recycle_report);
        swipe= (OdySwipeRefreshLayout) view.findViewById(R.id.swipe_report);
        swipe.setOdyDefaultView(true);
        swipe.setTargetScrollWithLayout(true);
        et_search= (EditText) view.findViewById(R.id.et_report_search);
        btn_search= (Button) view.findViewById(R.id.btn_report_search);
        scrollView= (OdyScrollView) view.findViewById(R.id.ody_sv);
        mTop_title= (TextView) view.findViewById(R.id.top_title);
        titile_total= (LinearLayout) view.findViewById(R.id.titile_total);
        tv_no= (TextView) view.findViewById(R.id.tv_no);
        tv_has= (TextView) view.findViewById(R.id.tv_has);
        // Runs last, because the listeners it registers need btn_search and swipe to be assigned.
        initEvent();
    }

    private void initEvent() {
        btn_search.setOnClickListener(this);
        swipe.setOnPullRefreshListener(new OdySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset happens for every type, but requests are only sent for type 2. Types 0 and
                // 1 disable swipe in doBusiness.
                pageNo=1;
                if (mType==2) {
                    // Cleared so that an empty first page after a pull-to-refresh does not show
                    // the search no-match toast.
                    isClickState=false;
                    presenter.getSubShopTotalInfo();
                    presenter.getSubShopInfo(pageNo,et_search.getText().toString().trim());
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
                // Incremented before the request, so the reply arrives with pageNo above 1 and is
                // appended rather than replacing the list.
                pageNo++;
                if (mType==2){
                    // Totals are re-requested with every page, so the summary row is refreshed
                    // along with the list.
                    presenter.getSubShopTotalInfo();
                    presenter.getSubShopInfo(pageNo,et_search.getText().toString().trim());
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
        // A new list on each call, so ReportAdapter below is always built on the list that the
        // callbacks later clear and refill.
        mFlowData = new ArrayList<>();
        if (mType==0) {
            mTop_title.setText("本月访问商品Top20");
            // Placeholder bean with all eight metrics set to empty Flow objects, so every FlowData
            // getter returns a non-null Flow until the server reply replaces the bean.
            FlowBean bean = new FlowBean();
            mFlowData.add(bean);
            FlowBean.FlowData data = bean.new FlowData();
            data.setPv(bean.new Flow());
            data.setSale(bean.new Flow());
            data.setUv(bean.new Flow());
            data.setShare(bean.new Flow());
            data.setVip(bean.new Flow());
            data.setNoRewardSaleAmount(bean.new Flow());
            data.setRewardSaleAmount(bean.new Flow());
            data.setTotalSaleAmount(bean.new Flow());
            bean.setData(data);
            mReportAdapter = new ReportAdapter(getActivity(), mFlowData, mType);
            mTopShopData = new ArrayList<>();
            recycle_statistics.setAdapter(mReportAdapter);
            adapter = new ReportListAdapter(getContext(), mTopShopData);
            recycle_report.setAdapter(adapter);
            // Paging is only used for type 2, so pulling is switched off here.
            swipe.setEnabled(false);
            titile_top10.setVisibility(View.VISIBLE);
            titile_edit_search.setVisibility(View.GONE);
            titile_total.setVisibility(View.GONE);
            // Two independent requests. Their replies fill the statistics row and the top-shop
            // list through separate callbacks.
            presenter.getFlowStatic();
            presenter.getTopShop(1);
        } else if (mType==1){
            mTop_title.setText("本月销售商品Top20");
            FlowBean bean = new FlowBean();
            mFlowData.add(bean);
            FlowBean.FlowData data = bean.new FlowData();
            data.setPv(bean.new Flow());
            data.setSale(bean.new Flow());
            data.setUv(bean.new Flow());
            data.setShare(bean.new Flow());
            data.setVip(bean.new Flow());
            data.setNoRewardSaleAmount(bean.new Flow());
            data.setRewardSaleAmount(bean.new Flow());
            data.setTotalSaleAmount(bean.new Flow());
            bean.setData(data);
            mReportAdapter = new ReportAdapter(getActivity(),mFlowData, mType);
            swipe.setEnabled(false);
            mTopShopData = new ArrayList<>();
            recycle_statistics.setAdapter(mReportAdapter);
            adapter = new ReportListAdapter(getContext(), mTopShopData);
            recycle_report.setAdapter(adapter);
            titile_top10.setVisibility(View.GONE);
            titile_edit_search.setVisibility(View.GONE);
            titile_total.setVisibility(View.VISIBLE);
            // Type 1 never calls getTopShop, so the list adapter stays bound to an empty list.
            presenter.getSaleInfo();
        } else if (mType == 2){
            FlowBean bean = new FlowBean();
            mFlowData.add(bean);
            FlowBean.FlowData data = bean.new FlowData();
            data.setPv(bean.new Flow());
            data.setSale(bean.new Flow());
            data.setUv(bean.new Flow());
            data.setShare(bean.new Flow());
            data.setVip(bean.new Flow());
            data.setNoRewardSaleAmount(bean.new Flow());
            data.setRewardSaleAmount(bean.new Flow());
            data.setTotalSaleAmount(bean.new Flow());
            bean.setData(data);
            mReportAdapter = new ReportAdapter(getActivity(), mFlowData, mType);
            recycle_statistics.setAdapter(mReportAdapter);
            swipe.setEnabled(true);
            titile_top10.setVisibility(View.GONE);
            titile_edit_search.setVisibility(View.GONE);
            titile_total.setVisibility(View.GONE);
            // Type 2 binds SubShopAdapter to the same ListView instead of ReportListAdapter.
            // mTopShopData and adapter are not created in this branch.
            mSubShopData = new ArrayList<>();
            mSubShopAdapter = new SubShopAdapter(getActivity(), mSubShopData);
            recycle_report.setAdapter(mSubShopAdapter);
            // At start the totals and the first page of sub-shops are requested.
            presenter.getSubShopTotalInfo();
            // The search text is trimmed and sent as a filter. On first display the field is
            // normally empty.
            presenter.getSubShopInfo(pageNo,et_search.getText().toString().trim());
        }
        showTop(scrollView);
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_flow_statistics;
    }

    @Override
    public void showFlow(FlowBean bean) {
        // A null bean is ignored, so the placeholder or previous data stays on screen.
        if (bean!=null){
            mFlowData.clear();
            mFlowData.add(bean);
            mReportAdapter.notifyDataSetChanged();
            if (mType==1){
                // For example, a reply whose month value is "12.50" shows "12.50". If data, the
                // metric or its month is null, "0.00" is shown instead.
                if (bean.getData()==null||bean.getData().getNoRewardSaleAmount()==null||bean.getData().getNoRewardSaleAmount().getMonth()==null){
                    tv_no.setText("0.00");
                } else {
                    tv_no.setText(bean.getData().getNoRewardSaleAmount().getMonth());
                }
                if (bean.getData()==null||bean.getData().getRewardSaleAmount()==null||bean.getData().getRewardSaleAmount().getMonth()==null){
                    tv_has.setText("0.00");
                } else {
                    tv_has.setText(bean.getData().getRewardSaleAmount().getMonth());
                }
            }

        }
    }

    @Override
    public void showTopShop(TopShopBean bean) {
        // A null or empty reply leaves the previous rows in place rather than clearing the list.
        if (bean!=null&&bean.getData()!=null&&bean.getData().size()>0){
            mTopShopData.clear();
            mTopShopData.addAll(bean.getData());
            adapter.notifyDataSetChanged();
            // ViewUtils.setListViewHeight is called right after notifyDataSetChanged, in every
            // branch that changes the list.
            ViewUtils.setListViewHeight(recycle_report);
        }
    }

    @Override
    public void showSubShopTotal(FlowBean flowBean) {
        // Same replace-and-notify as showFlow, but without updating the two sale-amount labels.
        if (flowBean!=null){
            mFlowData.clear();
            mFlowData.add(flowBean);
            mReportAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showSubShopInfo(SubShopInfoBean subShopInfoBean) {
        // Example: a refresh or search sets pageNo to 1, so the reply replaces the list. After two
        // load-mores pageNo is 3, so the reply is appended. An empty first page keeps the old
        // rows, and it shows a toast only when the request came from search.
        if (pageNo==1){
            if (subShopInfoBean!=null&&subShopInfoBean.getData()!=null&&subShopInfoBean.getData().size()>0){
                mSubShopData.clear();
                mSubShopData.addAll(subShopInfoBean.getData());
                mSubShopAdapter.notifyDataSetChanged();
                ViewUtils.setListViewHeight(recycle_report);
            } else {
                if (isClickState)
                    ToastUtils.showStr("没有匹配的搜索结果");
            }
        } else {
            if (subShopInfoBean != null && subShopInfoBean.getData() != null && subShopInfoBean.getData().size() > 0) {
                mSubShopData.addAll(subShopInfoBean.getData());
                mSubShopAdapter.notifyDataSetChanged();
                ViewUtils.setListViewHeight(recycle_report);
            } else {
                // An empty page after the first shows the end-of-data toast. pageNo is not rolled
                // back, so the next load-more asks for the page after it.
                ToastUtils.showStr("加载完毕");
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_report_search:
                // Empty input is rejected before any request. Tracking is called here too, because
                // the return skips the tracking call at the end of the method.
                if (StringUtils.isEmpty(et_search.getText().toString().trim())) {
                    ToastUtils.showStr("搜索内容不能为空");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Search only applies to type 2. Unlike refresh, it requests just the first page
                // of sub-shops and leaves the totals untouched.
                if (mType==2){
                    pageNo = 1;
                    isClickState=true;
                    presenter.getSubShopInfo(pageNo, et_search.getText().toString().trim());
                }
                break;
        }
        // Reached for every click that does not return early, so each click is reported to the
        // tracker once.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
