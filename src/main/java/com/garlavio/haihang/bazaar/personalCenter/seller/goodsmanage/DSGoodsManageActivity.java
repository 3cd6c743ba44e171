/*
 * Runs a seller's goods management screen with two paged lists: all goods, narrowed by category,
 * sort and an attribute and price filter, and recommended goods. Requests go through
 * GoodsManagePresenter via selectData, and answers come back to setGoodsData. The shared Flag
 * field (1 for all goods, 0 for recommended) picks which request is sent and also which list an
 * answer fills, so Flag must be set before each request and is read again when the answer arrives.
 * Each list keeps its own page counter, page count and append mode, and the adapter callbacks
 * allGoogRefresh and remmendRefresh change those modes before later answers are merged. The
 * category fragment, sort popup and filter popup each reset the other criteria and reload page 1.
 */
package com.garlavio.haihang.bazaar.personalCenter.seller.goodsmanage;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.search.searchresult.FilterSelectBean;
import com.garlavio.p2p.search.searchresult.popupwindow.PopUpWindowUtils;
import com.garlavio.p2p.search.searchresult.popupwindow.ResultBean;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.views.recyclerviewlayoutmanager.OdyRecyclerView;
import com.garlavio.p2p.views.swiprefreshview.OdySwipeRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * Implements the adapter, category fragment, sort popup and filter callbacks itself, so each of
 * those components reports back to this one instance and changes its shared request fields
 * directly.
 */
public class DSGoodsManageActivity extends BaseActivity
        implements GoodsAdapter.goofsCallBack, View.OnClickListener, GoodsManageView, DsGoodsClassifyFragment.classCallBack, PopUpWindowUtils.FilterDismissListener,
        PopwindowSortList.ItemDataListener {
    FragmentManager mFm;
    FrameLayout classtree;
    private FrameLayout hava_data;
    private RelativeLayout hava;

    private GoodsManagePresenter goodsManagePresenter;
    private ImageView iv_back;
    private ImageView iv_search;
    private ImageView iv_all_goods;
    private ImageView iv_sort;

    private OdySwipeRefreshLayout swipe_refresh;
    private OdySwipeRefreshLayout swip_refreshright;
    private OdyRecyclerView rv_goods_manage_list;
    private OdyRecyclerView rv_goods_remmendmanage_list;

    private RelativeLayout rl_search;

    private RelativeLayout rl_can_recommend_goods;
    private RelativeLayout rl_is_recommend_goods;

    private TextView tv_can_recommend_goods;
    private TextView tv_is_recommend_goods;
    private View v_can_recommend_goods;
    private View v_is_recommend_goods;

    private View v_divide_line;

    private LinearLayout ll_all_goods;
    private LinearLayout ll_all_goods_list;
    private LinearLayout ll_sort;
    private LinearLayout ll_filter;
    private LinearLayout ll_condition;
    private LinearLayout ll_nodate;

    private TextView tv_all_goods;
    private TextView tv_sort;
    private TextView tv_choose;

    private PopwindowSortList popwindowSortList;
    DsGoodsClassifyFragment mClassify;

    /**
     * Toggle state of the category panel opened from ll_all_goods; true while ll_all_goods_list is
     * shown.
     */
    private boolean allGoodsIsVisible;
    /**
     * Toggle state of the sort popup; the popup's TextStatusListener can also set it.
     */
    private boolean sortIsVisible;

    /**
     * Next page numbers, 1-based, kept apart per list. Pull refresh resets them to 1 and load-more
     * raises them before the request, so setGoodsData reads the page it is answering from here.
     */
    private int ToAllDataPageNo = 1;
    private int ToRecommendDataPageNo = 1;

    /**
     * Page size sent with every request and the divisor for page counts; the load-more checks also
     * divide by a literal 10, so with this value they compare the plain page number.
     */
    private int pageSize = 10;
    //全部商品请求key值
    protected String key = "all";
    //请求排序方式
    protected String sortType = "";
    //请求品牌ids
    private String brandIds = "";
    //购物指南属性请求参数
    protected String shoppingGuideJson = "";
    //类目ids
    protected String navCategoryIds = "";
    /**
     * Item id and add flag from the last remmendRefresh, replayed through itemStatu when a later
     * recommended page is merged.
     */
    String remmendMpId;
    boolean remmendStatue;
    //价格
    protected String price = "";
    /**
     * Starts true and is set false once a category, sort item or filter is applied; the toggle
     * handlers use it to choose label colours. It is separate from the show(boolean) method.
     */
    private Boolean show = true;
    /**
     * 1 selects the all-goods list and 0 the recommended list, both for selectData and for
     * setGoodsData.
     */
    int Flag = 0;
    /**
     * Counts switches to the recommended tab that triggered a load; only whether it is zero is
     * tested.
     */
    int num = 0;
    int state = 1;
    /**
     * Append mode for the all-goods list: true makes a later page append plainly, false makes
     * setGoodsData append with addItemLastes and reapply the stored item status. Load-more sets it
     * true, allGoogRefresh sets it false.
     */
    boolean IsAddAllGood = true;
    /**
     * Same append mode for the recommended list, set true by its load-more and false by
     * remmendRefresh.
     */
    boolean IsAddRemmendGood = true;
    /**
     * Remove flag from the last remmendRefresh, passed to itemStatu when later pages are merged in
     * either list.
     */
    boolean IsRemove = false;
    /**
     * Item id and status from the last allGoogRefresh, replayed onto the all-goods adapter when a
     * later page arrives in the non-plain append mode.
     */
    String mpId;
    boolean statue;
    /**
     * Last IsRemmendRefresh value; while true, recommended answers leave the filter bar
     * ll_condition as it is instead of hiding it.
     */
    boolean remmend = false;
    /**
     * Total recommended item count as parsed from the answer; remmendCountPageNo holds the page
     * count derived from it.
     */
    Long remmendPageCount;
    /**
     * Total all-goods item count from the answer; allCountPageNo holds the derived page count.
     * These stay null until the first non-empty answer, and the load-more checks do nothing while
     * they are null.
     */
    Long allDatePageCount;
    Long remmendCountPageNo;
    Long allCountPageNo;
    /**
     * 全部商品数据
     */
    GoodsListBean.Data allData;
    /**
     * 推荐数据
     */
    GoodsListBean.Data recommendData;
    /**
     * Sort options from the latest all-goods answer; the sort popup can open only once this is
     * non-null.
     */
    private List<GoodsListBean.Data.SortByList> sortByListdata;
    private GoodsAdapter gsAdapter;
    private GoodsAdapter remmendgsAdapter;
    /**
     * 筛选列表数据
     */
    protected List<ResultBean.AttributeResult> attributeResult;
    /**
     * Owns the filter popup; its dismiss and confirm listeners are reattached on every filter
     * click.
     */
    private PopUpWindowUtils popUtils;
    /**
     * Dim overlay shown while the filter popup is open and hidden when it closes or is confirmed.
     */
    View view_cover;
    /**
     * 筛选列表选中的item封装
     */
    protected FilterSelectBean selectBean;

    /**
     * Selected sort index from the latest answer, handed to the sort popup only when the popup is
     * first built.
     */
    int sortBy;

    /**
     * Must run before any request; the presenter is given this activity, which implements
     * GoodsManageView and takes answers through setGoodsData and noFaild.
     */
    @Override
    public void initPresenter() {
        goodsManagePresenter = new GoodsManagePresenterImpl(this);
    }

    /**
     * Binds views and wires listeners only; no request is sent here, doBusiness sends the first
     * one. Both swipe layouts get the same look, and each has its own refresh and load-more
     * listeners tied to its own page counter.
     */
    @Override
    public void initView(View mRootView) {
        hava_data = mRootView.findViewById(R.id.hava_data);
        rl_search = mRootView.findViewById(R.id.rl_search);
        hava = mRootView.findViewById(R.id.hava);
        classtree=(FrameLayout)this.findViewById(R.id.classtree);
        iv_back = mRootView.findViewById(R.id.iv_back);
        iv_search = mRootView.findViewById(R.id.iv_search);
        iv_all_goods = mRootView.findViewById(R.id.iv_all_goods);
        iv_sort = mRootView.findViewById(R.id.iv_sort);

        swipe_refresh = mRootView.findViewById(R.id.swipe_refresh);
        swip_refreshright = mRootView.findViewById(R.id.swip_refreshright);
        rv_goods_manage_list = mRootView.findViewById(R.id.rv_goods_manage_list);
        rv_goods_remmendmanage_list = mRootView.findViewById(R.id.rv_goods_remmendmanage_list);

        rl_can_recommend_goods = mRootView.findViewById(R.id.rl_can_recommend_goods);
        rl_is_recommend_goods = mRootView.findViewById(R.id.rl_is_recommend_goods);
        tv_can_recommend_goods = mRootView.findViewById(R.id.tv_can_recommend_goods);
        tv_is_recommend_goods = mRootView.findViewById(R.id.tv_is_recommend_goods);
        v_can_recommend_goods = mRootView.findViewById(R.id.v_can_recommend_goods);
        v_is_recommend_goods = mRootView.findViewById(R.id.v_is_recommend_goods);
        v_divide_line = mRootView.findViewById(R.id.v_divide_line);
        ll_all_goods = mRootView.findViewById(R.id.ll_all_goods);
        ll_sort = mRootView.findViewById(R.id.ll_sort);
        ll_filter = mRootView.findViewById(R.id.ll_filter);
        tv_all_goods = mRootView.findViewById(R.id.tv_all_goods);
        tv_sort = mRootView.findViewById(R.id.tv_sort);
        tv_choose = mRootView.findViewById(R.id.tv_choose);
        ll_all_goods_list = mRootView.findViewById(R.id.ll_all_goods_list);
        ll_condition = mRootView.findViewById(R.id.ll_condition);
        ll_nodate = mRootView.findViewById(R.id.ll_nodate);
        initFailed();
        popUtils = new PopUpWindowUtils(this);
        view_cover = mRootView.findViewById(R.id.view_cover);
        //点击事件
        iv_back.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        rl_can_recommend_goods.setOnClickListener(this);
        rl_is_recommend_goods.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        ll_all_goods.setOnClickListener(this);

        ll_sort.setOnClickListener(this);
        ll_filter.setOnClickListener(this);

        // Both toggles start closed with grey arrows.
        allGoodsIsVisible = false;

        sortIsVisible = false;
        //初始化未点击背景图
        iv_all_goods.setBackgroundResource(R.drawable.select_goods_manage_gray);
        iv_sort.setBackgroundResource(R.drawable.select_goods_manage_gray);
        //左边列表刷新
        swipe_refresh.setHeaderViewBackgroundColor(getResources().getColor(R.color.app_background));//定制下拉刷新头部背景色
        swipe_refresh.setTargetScrollWithLayout(true);//定义加载更多是否跟随一起滚动
        swipe_refresh.setOdyDefaultView(true);//设置默认刷新加载

        swipe_refresh.setOnPullRefreshListener(new OdySwipeRefreshLayout.OnPullRefreshListener() {//下拉刷新事件监听。
            @Override
            public void onRefresh() {
                // Setting Flag first makes selectData ask for all goods and makes the answer land
                // in the all-goods branch of setGoodsData.
                Flag = 1;
                ToAllDataPageNo = 1;
                selectData(ToAllDataPageNo, pageSize);
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });
        // 上拉加载更多监听
        swipe_refresh.setOnPushLoadMoreListener(new OdySwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Flag = 1;
                // Loads the next page while both counts are known and non-zero and the current
                // page is at most the page count. With pageSize 10 the expression is just
                // ToAllDataPageNo: with 23 items allCountPageNo is 3, so at page 2 or 3 the
                // counter rises and page 3 or 4 is requested; at page 4 nothing is requested.
                if (allCountPageNo != null && allDatePageCount != null &&
                        ((allCountPageNo != 0 && allDatePageCount != 0 && (ToAllDataPageNo * pageSize / 10) < allCountPageNo) ||
                        (allCountPageNo != 0 && allDatePageCount != 0 && (ToAllDataPageNo * pageSize / 10) == allCountPageNo))) {
                    ToAllDataPageNo++;
                    // Plain append for the incoming page, replacing any addItemLastes mode left by
                    // allGoogRefresh.
                    IsAddAllGood = true;
                    selectData(ToAllDataPageNo, pageSize);
                }
            }

            @Override
            public void onPushDistance(int distance) {


            }

            @Override
            public void onPushEnable(boolean enable) {

            }
        });
        //右边列表刷新
        swip_refreshright.setHeaderViewBackgroundColor(getResources().getColor(R.color.app_background));//定制下拉刷新头部背景色
        swip_refreshright.setTargetScrollWithLayout(true);//定义加载更多是否跟随一起滚动
        swip_refreshright.setOdyDefaultView(true);//设置默认刷新加载

        swip_refreshright.setOnPullRefreshListener(new OdySwipeRefreshLayout.OnPullRefreshListener() {//下拉刷新事件监听。
            @Override
            public void onRefresh() {
                // Flag 0 routes both the request and its answer to the recommended list.
                ToRecommendDataPageNo = 1;
                Flag = 0;
                selectData(ToRecommendDataPageNo, pageSize);
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });
        // 上拉加载更多监听
        swip_refreshright.setOnPushLoadMoreListener(new OdySwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Flag = 0;
                // Same test as the left list, against the recommended counts: remmendPageCount is
                // the item total and remmendCountPageNo the page count.
                if (remmendPageCount != null && remmendCountPageNo != null &&
                        ((remmendPageCount != 0 && remmendCountPageNo != 0 && (ToRecommendDataPageNo * pageSize / 10) < remmendCountPageNo) ||
                        (remmendPageCount != 0 && remmendCountPageNo != 0 && (ToRecommendDataPageNo * pageSize / 10) == remmendCountPageNo))) {
                    ToRecommendDataPageNo++;
                    IsAddRemmendGood = true;
                    selectData(ToRecommendDataPageNo, pageSize);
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

    /**
     * Runs after initView. Sets up both vertical lists, adds the category fragment into classtree,
     * then shows the all-goods tab and sends the first all-goods request with the default
     * criteria: key "all", empty sort, price, guide, category and brand, page 1.
     */
    @Override
    public void doBusiness(Context mContext) {
        rv_goods_manage_list.setHasFixedSize(true);
        LinearLayoutManager allgoodsLayoutManager = new LinearLayoutManager(this);
        allgoodsLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rv_goods_manage_list.setLayoutManager(allgoodsLayoutManager);

        rv_goods_remmendmanage_list.setHasFixedSize(true);
        LinearLayoutManager remmendgoodsLayoutManager = new LinearLayoutManager(this);
        remmendgoodsLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rv_goods_remmendmanage_list.setLayoutManager(remmendgoodsLayoutManager);

        // The fragment reports the chosen category through classOnclick, which reloads the list.
        mFm = getSupportFragmentManager();
        mClassify = new DsGoodsClassifyFragment();
        mClassify.setClasscallback(this);
        mFm.beginTransaction().add(R.id.classtree,mClassify).commit();


        Flag = 1;
        swip_refreshright.setVisibility(View.GONE);
        swipe_refresh.setVisibility(View.VISIBLE);

        rv_goods_remmendmanage_list.setVisibility(View.GONE);
        rv_goods_manage_list.setVisibility(View.VISIBLE);
        // Flag is already 1, so the answer to this first request fills the all-goods list and
        // creates its adapter.
        goodsManagePresenter.getGoodsData(key, sortType, ToAllDataPageNo, pageSize, price, shoppingGuideJson, navCategoryIds, brandIds);
        showTop(rv_goods_manage_list);
        ll_notdataH5.setOnClickListener(this);
    }


    /**
     * Routes a request by Flag: 0 asks for recommended goods with paging only, anything else asks
     * for all goods with every current criterion. The caller sets Flag and any page counter; this
     * method changes neither, and setGoodsData merges the answer by the stored counter, not by
     * pageNo.
     */
    public void selectData(int pageNo, int pageSize) {
        if (Flag == 0) {
            goodsManagePresenter.getRemmendGoodsData(pageNo, pageSize);
        } else {
            goodsManagePresenter.getGoodsData(key, sortType, pageNo, pageSize, price, shoppingGuideJson, navCategoryIds, brandIds);
        }
    }

    /**
     * The first check is an if/else-if pair and the rest are separate ifs, so each click is
     * matched against every view in turn; every click is then reported to
     * SensorsDataAutoTrackHelper at the end.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Retry from the empty view: asks again for page 1 of whichever list Flag selects.
        if (v.equals(ll_notdataH5)) {
            selectData(1, pageSize);
        } else if (v.equals(iv_back)) {

            finish();

        }
        // Search only shows a toast here.
        if (v.equals(iv_search)) {
            ToastUtils.showShort("搜索...");
        }

        if (v.equals(rl_can_recommend_goods)) {
            tv_can_recommend_goods.setTextColor(getResources().getColor(R.color.des_theme_yellow));
            v_can_recommend_goods.setVisibility(View.VISIBLE);
            tv_is_recommend_goods.setTextColor(getResources().getColor(R.color.textColor3));
            v_is_recommend_goods.setVisibility(View.GONE);
            ll_condition.setVisibility(View.VISIBLE);
            showTop(rv_goods_manage_list);
            // Switching tabs flips Flag and visibility. The all-goods data already loaded is kept;
            // it is fetched again only while no answer has filled the list (an answer that came
            // while the other tab showed went to that tab's branch).
            Flag = 1;
            if (gsAdapter == null) selectData(1, pageSize);
            if (gsAdapter != null && gsAdapter.getDatas().size() > 0) {
                ll_nodate.setVisibility(View.GONE);
            } else {
                ll_nodate.setVisibility(View.VISIBLE);
            }
            ll_nodate.setVisibility(View.GONE);
            swip_refreshright.setVisibility(View.GONE);
            swipe_refresh.setVisibility(View.VISIBLE);

            rv_goods_remmendmanage_list.setVisibility(View.GONE);
            rv_goods_manage_list.setVisibility(View.VISIBLE);
        }

        if (v.equals(rl_is_recommend_goods)) {
            showTop(rv_goods_remmendmanage_list);
            ll_condition.setVisibility(View.GONE);
            rv_goods_manage_list.setVisibility(View.GONE);
            rv_goods_remmendmanage_list.setVisibility(View.VISIBLE);
            tv_can_recommend_goods.setTextColor(getResources().getColor(R.color.textColor3));
            v_can_recommend_goods.setVisibility(View.GONE);
            tv_is_recommend_goods.setTextColor(getResources().getColor(R.color.des_theme_yellow));
            v_is_recommend_goods.setVisibility(View.VISIBLE);
            Flag = 0;
            // num makes the recommended list load on the first switch to this tab, and again while
            // no answer has filled it. Later switches reuse the adapter's data until a pull refresh.
            if (num == 0 || remmendgsAdapter == null) {
                num++;
                selectData(1, pageSize);

            }

            if (remmendgsAdapter != null && remmendgsAdapter.getDatas().size() > 0) {
                ll_nodate.setVisibility(View.GONE);
            } else {
                ll_nodate.setVisibility(View.VISIBLE);
            }
            view_cover.setVisibility(View.GONE);
            swip_refreshright.setVisibility(View.VISIBLE);
            swipe_refresh.setVisibility(View.GONE);

            rv_goods_remmendmanage_list.setVisibility(View.VISIBLE);
            rv_goods_manage_list.setVisibility(View.GONE);
        }
        // Toggles the category panel. Opening it hides the all-goods list and the empty view,
        // highlights the label and closes the sort popup; closing it shows the list again and
        // picks the label colour from show.
        if (v.equals(ll_all_goods)) {
            if (!allGoodsIsVisible) {
                swipe_refresh.setVisibility(View.GONE);
                ll_nodate.setVisibility(View.GONE);
                tv_choose.setTextColor(getResources().getColor(R.color.textColor3));
                tv_all_goods.setTextColor(getResources().getColor(R.color.des_theme_yellow));
                iv_all_goods.setBackgroundResource(R.drawable.select_goods_manage_yellow);
                iv_all_goods.setSelected(true);
                allGoodsIsVisible = true;
                ll_all_goods_list.setVisibility(View.VISIBLE);
                sortIsVisible = false;
                if (popwindowSortList != null) {
                    popwindowSortList.dismiss();
                    allGoodsIsVisible = true;
                }
            } else {
                if (show) {
                    tv_all_goods.setTextColor(getResources().getColor(R.color.textColor3));
                } else {
                    tv_all_goods.setTextColor(getResources().getColor(R.color.des_theme_yellow));
                }
                tv_choose.setTextColor(getResources().getColor(R.color.textColor3));
                iv_all_goods.setBackgroundResource(R.drawable.select_goods_manage_gray);
                iv_all_goods.setSelected(false);
                allGoodsIsVisible = false;
                sortIsVisible = false;
                ll_all_goods_list.setVisibility(View.GONE);
                swipe_refresh.setVisibility(View.VISIBLE);
            }
        }
        // Toggles the sort popup. Opening marks the sort label and arrow, and the popup only
        // appears once an answer has supplied sort options; the category panel is hidden either
        // way. Closing only acts when the popup exists.
        if (v.equals(ll_sort)) {

            if (!sortIsVisible) {
                tv_sort.setTextColor(getResources().getColor(R.color.des_theme_yellow));
                iv_sort.setBackgroundResource(R.drawable.select_goods_manage_yellow);
                iv_sort.setSelected(true);
                sortIsVisible = true;

                if (sortByListdata != null) {
                    //排序pop
                    if (popwindowSortList == null) {
                        // Built once, so the options and selection it holds come from the answer
                        // current at the first open.
                        popwindowSortList = new PopwindowSortList(this, iv_sort, sortByListdata, sortBy);
                        popwindowSortList.setItemDataListener(this);
                    }
                    // Drops down under the divider line, shifted up by 150 pixels.
                    popwindowSortList.showAsDropDown(v_divide_line, 0, -150);
                }
                ll_all_goods_list.setVisibility(View.GONE);
                sortIsVisible = true;
            } else {
                if (popwindowSortList != null) {
                    popwindowSortList.dismiss();
                    allGoodsIsVisible = false;
                    if (show) {
                        tv_sort.setTextColor(getResources().getColor(R.color.des_theme_yellow));
                    } else {
                        tv_sort.setTextColor(getResources().getColor(R.color.textColor3));
                    }
                    iv_sort.setBackgroundResource(R.drawable.select_goods_manage_gray);
                    iv_sort.setSelected(false);
                    // The show-based colour set above is then replaced by textColor3, so a closed
                    // sort label always ends in that colour.
                    tv_sort.setTextColor(getResources().getColor(R.color.textColor3));
                    tv_choose.setTextColor(getResources().getColor(R.color.textColor3));
                    sortIsVisible = false;
                }
            }
            // While the popup is open it reports a boolean through TextStatusListener, which is
            // stored in sortIsVisible and recolours the sort label according to show.
            if (popwindowSortList != null && popwindowSortList.isShowing()) {
                popwindowSortList.setTextStatusListener(new PopwindowSortList.TextStatusListener() {
                    @Override
                    public void setBoolean(boolean is) {
                        sortIsVisible = is;
                        if (show) {
                            tv_sort.setTextColor(getResources().getColor(R.color.des_theme_yellow));
                        } else {
                            tv_sort.setTextColor(getResources().getColor(R.color.textColor3));
                        }

                    }
                });
            }
        }
        // Opens the filter popup over the cover view after closing the category panel and sort
        // popup. The popup is filled from attributeResult, which stays null until the first
        // all-goods answer with items, and from the current price.
        if (v.equals(ll_filter)) {
            ll_all_goods_list.setVisibility(View.GONE);
            swipe_refresh.setVisibility(View.VISIBLE);
            if (popwindowSortList != null) {
                popwindowSortList.dismiss();
            }
            view_cover.setVisibility(View.VISIBLE);
            iv_sort.setBackgroundResource(R.drawable.select_goods_manage_gray);
            iv_sort.setSelected(false);
            allGoodsIsVisible = false;

            sortIsVisible = false;
            //筛选弹出
            popUtils.showFilterPop(rl_search, attributeResult, price);
            popUtils.setFilterDismissListener(new PopUpWindowUtils.FilterDismissListener() {
                @Override
                public void dismiss() {
                    view_cover.setVisibility(View.GONE);
                }
            });
            // On confirm, the selected attribute values and the entered price replace the stored
            // filter, the other criteria are reset to all goods unsorted, and page 1 is requested.
            popUtils.setFilterSureListener(new PopUpWindowUtils.FilterSureListener() {
                @Override
                public void setFilter(String price1) {
                    popUtils.dismissPop();
                    view_cover.setVisibility(View.GONE);

                    // getSelectListJson rebuilds selectBean from the checked values on each call;
                    // null or empty means no attribute qualified.
                    if (!StringUtils.isEmpty(getSelectListJson())) {
                        shoppingGuideJson = getSelectListJson();
                    } else {
                        shoppingGuideJson = "";
                    }
                    if (!StringUtils.isEmpty(price1)) {
                        price = price1;
                    } else {
                        price = "";
                    }
                    // Attributes chosen with no price: the labels and criteria are reset and page
                    // 1 loaded, but show and the tv_choose colour are left as they were. Any other
                    // case, including no attribute and no price, takes the else branch, which sets
                    // show false and highlights tv_choose.
                    if (StringUtils.isEmpty(price) && !StringUtils.isEmpty(shoppingGuideJson)) {
                        if (!StringUtils.isEmpty(getSelectListJson())) {

                            tv_all_goods.setText("全部商品");
                            tv_sort.setText("排序");
                            tv_sort.setTextColor(getResources().getColor(R.color.textColor3));
                            tv_choose.setTextColor(getResources().getColor(R.color.textColor3));
                            sortType = "";
                            navCategoryIds = "";
                            key = "all";
                            ToAllDataPageNo = 1;
                            selectData(1, pageSize);

                        }
                    } else {
                        show = false;
                        iv_all_goods.setBackgroundResource(R.drawable.select_goods_manage_gray);
                        iv_all_goods.setSelected(false);
                        tv_choose.setTextColor(getResources().getColor(R.color.des_theme_yellow));
                        sortType = "";
                        navCategoryIds = "";
                        key = "all";
                        tv_all_goods.setText("全部商品");
                        tv_sort.setText("排序");
                        tv_sort.setTextColor(getResources().getColor(R.color.textColor3));
                        tv_all_goods.setTextColor(getResources().getColor(R.color.theme_color));
                        iv_all_goods.setBackgroundResource(R.drawable.select_goods_manage_gray);
                        iv_all_goods.setSelected(false);
                        ToAllDataPageNo = 1;
                        selectData(1, pageSize);
                    }
                }
            });
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    //筛选传参方法
    public String getSelectListJson() {
        // Builds the attribute filter parameter from attributeResult. For each attribute it
        // gathers the checked values whose attribute id and value id are both set and not "0" into
        // one AttrValueId, adding that entry only if at least one value qualified. Returns null
        // when there are no attributes or none qualify, otherwise the Gson JSON of selectBean.
        selectBean = new FilterSelectBean();
        if (attributeResult == null || attributeResult.size() == 0) {
            return null;
        }
        for (int i = 0; i < attributeResult.size(); i++) {
            FilterSelectBean.AttrValueId attrValueId = new FilterSelectBean.AttrValueId();
            boolean isSelected = false;
            for (int j = 0; j < attributeResult.get(i).attributeValues.size(); j++) {
                if (attributeResult.get(i).attributeValues.get(j).isChecked) {
                    // Ids equal to "0" are skipped as well as null ones, so such values never
                    // reach the request.
                    if (attributeResult.get(i).id != null && !attributeResult.get(i).id.equals("0")) {
                        if (attributeResult.get(i).attributeValues.get(j).id != null &&
                                !attributeResult.get(i).attributeValues.get(j).id.equals("0")) {
                            state = 0;
                            isSelected = true;
                            attrValueId.attributeId = attributeResult.get(i).id;
                            attrValueId.attrValueIds.add(attributeResult.get(i).attributeValues.get(j).id);
                        }

                    }


                }
            }
            if (isSelected) {
                selectBean.attributeJson.add(attrValueId);
            }
        }

        if (selectBean.attributeJson != null && selectBean.attributeJson.size() > 0) {
            Gson gson = new Gson();
            String strbean = gson.toJson(selectBean, FilterSelectBean.class);
            // Square brackets and braces are replaced with their percent-encoded forms so the JSON
            // can go into a request as is; for example {"a":["1"]} becomes %7b"a":%5b"1"%5d%7d.
            // Quotes, colons and commas are left unchanged.
            strbean = strbean.replaceAll("\\[", "%5b");
            strbean = strbean.replaceAll("\\]", "%5d");
            strbean = strbean.replaceAll("\\{", "%7b");
            strbean = strbean.replaceAll("\\}", "%7d");

            return strbean;

        } else {
            return null;
        }
    }

    /**
     * Takes every goods answer and merges it into the list Flag selects at arrival time, after
     * clearing the failure state and showing the content area. For each list, a positive
     * totalCount with items either creates the adapter, replaces its items when the stored page
     * counter is 1, or appends them for later pages; a zero totalCount shows the empty view only
     * on page 1. A positive totalCount with an empty item list leaves the list as it was.
     */
    @Override
    public void setGoodsData(int totalCount, GoodsListBean.Data data) {
        showFailed(false, 1);
        show(true);
        if (Flag == 1) {
            // The filter bar belongs to the all-goods tab only.
            ll_condition.setVisibility(View.VISIBLE);
            if (totalCount > 0) {
                ll_nodate.setVisibility(View.GONE);

                if (data != null && data.productList != null && data.productList.size() > 0) {
                    ll_nodate.setVisibility(View.GONE);
                    // Only the all-goods layout is told it can load more here.
                    swipe_refresh.setCanLoadMore(true);
                    rv_goods_manage_list.setVisibility(View.VISIBLE);
                    // data.totalCount is a string; Long.parseLong throws NumberFormatException if
                    // it is not a whole number.
                    allDatePageCount = Long.parseLong(data.totalCount);


                    if (gsAdapter == null) {
                        gsAdapter = new GoodsAdapter(this, data.productList);
                        gsAdapter.setGoofsCallBack(this);
                        gsAdapter.setType(0);
                        rv_goods_manage_list.setAdapter(gsAdapter);
                        // Page count rounds up: 23 items with pageSize 10 gives 23 % 10 = 3, so 23
                        // / 10 + 1 = 3 pages; 20 items gives exactly 2.
                        allCountPageNo = allDatePageCount % pageSize == 0 ? allDatePageCount / pageSize :
                                (allDatePageCount / pageSize) + 1;


                    } else if (ToAllDataPageNo == 1) {
                        // Refresh or new criteria: page 1 replaces the items already shown and the
                        // page count is recomputed for the new total. Later pages keep the count
                        // taken here.
                        gsAdapter.setDatas(data.productList);

                        allCountPageNo = allDatePageCount % pageSize == 0 ? allDatePageCount / pageSize :
                                (allDatePageCount / pageSize) + 1;

                    } else {

                        // Append mode set by load-more or by allGoogRefresh; the second path also
                        // reapplies the stored item id and status, passing IsRemove from the
                        // recommended side.
                        if (IsAddAllGood) {
                            gsAdapter.addItemLast(data.productList);

                        } else {

                            gsAdapter.addItemLastes(data.productList);
                            gsAdapter.itemStatu(mpId, statue, IsRemove);
                        }

                    }
                    // Sort options and selection are taken from every non-empty all-goods answer,
                    // but an already built popup keeps the ones it was created with.
                    sortByListdata = data.sortByList;
                    sortBy=data.sortBy;
                    // Attributes are taken only once, so later answers do not wipe the user's
                    // checked values. Each attribute gets a checked "全部" value inserted at the
                    // front as its default choice; it is given no id here, and getSelectListJson
                    // skips values whose id is null or "0".
                    if (attributeResult == null) {
                        attributeResult = data.attributeResult;
                        for (int i = 0; i < attributeResult.size(); i++) {
                            ResultBean.AttributeValue attributeValue = new ResultBean.AttributeValue();

                            attributeValue.isChecked = true;

                            attributeValue.value = "全部";

                            attributeResult.get(i).attributeValues.addFirst(attributeValue);
                        }
                    }
                }

            } else {
                // An empty first page hides both lists and the category panel and shows the empty
                // view; empty later pages change nothing.
                if (ToAllDataPageNo == 1) {

                    rv_goods_remmendmanage_list.setVisibility(View.GONE);
                    ll_all_goods_list.setVisibility(View.GONE);
                    rv_goods_manage_list.setVisibility(View.GONE);
                    ll_nodate.setVisibility(View.VISIBLE);
                }

            }
        } else {

            // Recommended answers hide the filter bar unless the last remmendRefresh reported
            // true.
            if (remmend == false) {
                ll_condition.setVisibility(View.GONE);
            }

            if (totalCount > 0) {
                // Recommended items arrive in data.data, not in data.productList.
                if (data != null && data.data != null && data.data.size() > 0) {
                    ll_nodate.setVisibility(View.GONE);
                    rv_goods_remmendmanage_list.setVisibility(View.VISIBLE);
                    remmendPageCount = Long.parseLong(data.totalCount);

                    if (remmendgsAdapter == null) {
                        remmendgsAdapter = new GoodsAdapter(this, data.data);
                        remmendgsAdapter.setGoofsCallBack(this);
                        remmendgsAdapter.setType(1);
                        rv_goods_remmendmanage_list.setAdapter(remmendgsAdapter);
                        // Same rounding as the all-goods count, taken from the recommended total.
                        remmendCountPageNo = remmendPageCount % pageSize == 0 ? remmendPageCount / pageSize :
                                (remmendPageCount / pageSize) + 1;
                    } else if (ToRecommendDataPageNo == 1) {
                        // Page 1, which is also where remmendRefresh sends its reload, replaces
                        // the items.
                        remmendgsAdapter.setDatas(data.data);

                        remmendCountPageNo = remmendPageCount % pageSize == 0 ? remmendPageCount / pageSize :
                                (remmendPageCount / pageSize) + 1;
                    } else {

                        // For later pages in the non-plain mode the stored item status is applied
                        // before the new items are appended, the reverse of the all-goods order.
                        if (IsAddRemmendGood) {
                            remmendgsAdapter.addItemLast(data.data);

                        } else {
                            remmendgsAdapter.itemStatu(remmendMpId, remmendStatue, IsRemove);

                            remmendgsAdapter.addItemLastes(data.data);
                        }
                    }
                }
            } else {
                // Shows the empty view only when the first recommended page is empty.
                if (ToRecommendDataPageNo == 1) {

                    rv_goods_remmendmanage_list.setVisibility(View.GONE);
                    rv_goods_manage_list.setVisibility(View.GONE);
                    ll_nodate.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Switches between the content area and a blank state: true shows hava and hides the empty
     * view, false hides hava, the filter bar, both lists and the empty view.
     */
    private void show(boolean state) {
        if (state) {
            hava.setVisibility(View.VISIBLE);
            ll_nodate.setVisibility(View.GONE);
        } else {
            hava.setVisibility(View.GONE);
            ll_condition.setVisibility(View.GONE);
            rv_goods_remmendmanage_list.setVisibility(View.GONE);
            rv_goods_manage_list.setVisibility(View.GONE);
            ll_nodate.setVisibility(View.GONE);
        }
    }

    /**
     * Failure callback: showFailed gets the flag with type 1, and on true the content is hidden
     * through show(false); on false only showFailed runs, so the content stays as it was.
     */
    @Override
    public void noFaild(boolean isNoFaild) {
        showFailed(isNoFaild, 1);
        if (isNoFaild) {
            show(false);

        }

    }

    /**
     * Category chosen in the fragment: navCategoryIds takes the ids, every other criterion is
     * cleared, the label shows the category name, the panel closes and page 1 is requested. Flag
     * is not set here, so the request follows the tab last selected.
     */
    @Override
    public void classOnclick(String classify,String ids) {
        show=false;
        navCategoryIds="";
        // String concatenation turns a null ids into the text "null".
        navCategoryIds=ids+"";
        sortType = "";
        price = "";
        brandIds = "";
        shoppingGuideJson = "";
        tv_sort.setText("排序");
        tv_all_goods.setTextColor(getResources().getColor(R.color.theme_color));
        tv_all_goods.setText(classify);
        tv_sort.setTextColor(getResources().getColor(R.color.textColor3));
        iv_sort.setBackgroundResource(R.drawable.select_goods_manage_gray);
        iv_sort.setSelected(false);
        tv_choose.setTextColor(getResources().getColor(R.color.textColor3));
        iv_all_goods.setBackgroundResource(R.drawable.select_goods_manage_yellow);
        iv_all_goods.setSelected(false);
        allGoodsIsVisible=false;
        ll_all_goods_list.setVisibility(View.GONE);
        swipe_refresh.setVisibility(View.VISIBLE);
        ToAllDataPageNo = 1;
        selectData(1, pageSize);

    }

    /**
     * Sort option chosen in the popup: sortType takes its code and the label its description,
     * every other criterion including the category is cleared, the popup closes and page 1 of the
     * list Flag selects is requested.
     */
    @Override
    public void getItemData(GoodsListBean.Data.SortByList item) {
        show = false;
        ll_all_goods_list.setVisibility(View.GONE);
        swipe_refresh.setVisibility(View.VISIBLE);
        tv_all_goods.setText("全部商品");
        tv_all_goods.setTextColor(getResources().getColor(R.color.theme_color));
        iv_all_goods.setBackgroundResource(R.drawable.select_goods_manage_gray);
        iv_all_goods.setSelected(false);
        sortType = item.sortTypeCode;
        tv_choose.setTextColor(getResources().getColor(R.color.textColor3));
        iv_sort.setBackgroundResource(R.drawable.select_goods_manage_yellow);
        iv_sort.setSelected(false);
        tv_sort.setText(item.sortTypeDesc);
        tv_sort.setTextColor(getResources().getColor(R.color.theme_color));
        if (popwindowSortList != null) {
            popwindowSortList.dismiss();
            sortIsVisible = false;
        }
        price = "";
        shoppingGuideJson = "";
        navCategoryIds = "";
        brandIds = "";
        ToAllDataPageNo = 1;
        selectData(1, pageSize);
        sortIsVisible = false;
    }

    /**
     * Adapter callback for an all-goods item change. When IsRogRefresh is true it applies the new
     * status to the item at once and stores id and status, switching the list to the append mode
     * that replays them on later pages. No request is sent.
     */
    @Override
    public void allGoogRefresh(boolean IsRogRefresh, String mpId, boolean status) {
        if (IsRogRefresh) {
            Flag = 1;
            this.mpId = mpId;
            this.statue = status;
            IsAddAllGood = false;
            // status is passed both as the status and as the remove argument.
            gsAdapter.itemStatu(mpId, status, status);

        }
    }

    /**
     * Adapter callback for a recommended item change. Its first argument is kept in remmend for
     * the filter-bar rule; when true, the recommended list reloads from page 1 with the item id,
     * add flag and remove flag stored for later pages.
     */
    @Override
    public void remmendRefresh(boolean IsRemmendRefresh, String s, boolean IsAdd, boolean isDele) {
        remmend = IsRemmendRefresh;

        if (IsRemmendRefresh) {
            Flag = 0;
            ToRecommendDataPageNo = 1;
            IsAddRemmendGood = false;
            remmendMpId = s;
            remmendStatue = IsAdd;
            IsRemove = isDele;
            selectData(ToRecommendDataPageNo, pageSize);
        }
    }

    /**
     * Reloads page 1 of all goods. setGoodsData chooses replace or append from ToAllDataPageNo,
     * which this method leaves unchanged.
     */
    @Override
    public void refresh() {
        Flag = 1;
        selectData(1, pageSize);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_goods_mamage;
    }


    @Override
    public void destroy() {

    }

    /**
     * Required by FilterDismissListener; the filter popup's closing is handled by the listener set
     * on each filter click instead.
     */
    @Override
    public void dismiss() {

    }

    @Override
    public void resume() {

    }
}
