/*
 * Renders a configurable home page as one RecyclerView of module items, loaded through
 * HomePresentImpl, which calls back into the HomeView methods here to fill or patch the adapter's
 * data. initView binds the views and the two-column grid. doBusiness registers with EventBus,
 * wires clicks, creates the adapter and adds the scroll and pull-to-refresh listeners.
 * initPresenter starts the first page load and needs the views from initView. initHomePage walks
 * the returned modules, starts a follow-up request per template (headlines, coupons, product
 * lists, ad codes) and keeps the product modules in goodsDataList, which the scroll listener and
 * the footer check read. A popup ad appears only when a loaded ad, a resumed state and a visible
 * fragment all hold at once, tracked by isResume and isNeedShowAd.
 */
package com.garlavio.cmshome;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.xiaoneng.adapter.ViewPagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.garlavio.cmshome.homebean.HomeBean;
import com.garlavio.cmshome.homebean.HomeCouponBean;
import com.garlavio.cmshome.homebean.HomeProductBean;
import com.garlavio.cmshome.homebean.ModuleDataCategoryBean;
import com.garlavio.home.R;
import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseFragment;
import com.garlavio.p2p.base.ChatBean;
import com.garlavio.p2p.base.FuncBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.commonaalitybean.StockPriceBean;
import com.garlavio.p2p.customer_service.CustomerService;
import com.garlavio.p2p.customer_service.CustomerServiceInitParam;
import com.garlavio.p2p.customer_service.CustomerServiceInjection;
import com.garlavio.p2p.eventbus.EventMessage;
import com.garlavio.p2p.eventbus.RecorderEventMessage;
import com.garlavio.p2p.eventbus.SensorsDataMessage;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.recycleviewutils.FullyGridLayoutManager;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.MessageUtil;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.UiUtils;
import com.garlavio.p2p.views.scrollbanner.HeadLinesBean;
import com.garlavio.p2p.views.slidepager.CanRefreshCallback;
import com.garlavio.p2p.views.swiprefreshview.OdySwipeRefreshLayout;
import com.garlavio.p2p.views.tablayout.CirTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends BaseFragment implements HomeView, View.OnClickListener {

    TextView mTvLocation_Check;
    TextView tv_home_search;
    ImageView mImgHomeMore;

    CirTextView mTvMsg;

    OdySwipeRefreshLayout mViewRefresh;
    RecyclerView mHomeRecycle;
    protected HomeAdapter homeAdapter;
    HomePresentImpl homePresentImpl;

    View mIncludeLoadFaile;

    ImageView img_home_shopname;
    ImageView img_home_shopname2;
    LinearLayout ll_store_name;

    TextView tv_store_name;

    /**
     * Product-list modules from the latest page load, in page order. initHomePage clears and
     * refills it. The bottom-of-list check, the filter-bar lookup and checkIfAddFooter read it.
     * doSomethingForGoodsList clears the config flags of all but its last entry.
     */
    List<HomeBean.AppHomePageBean.HomeData> goodsDataList = new ArrayList<>();

    /**
     * Layout whose views initView looks up by id.
     */
    @Override
    public int bindLayout() {
        return R.layout.fragment_cmshome;
    }

    /**
     * Creates the presenter that makes all page requests and answers through this HomeView. It
     * calls mViewRefresh, so initView must already have bound the views. No page load starts while
     * no merchant id is stored. A later REFRESH_MERCHANT event loads the page instead.
     */
    @Override
    public void initPresenter() {
        homePresentImpl = new HomePresentImpl(this);
        mViewRefresh.setCanRefresh(true);
        if (!StringUtils.isEmpty(OdyApplication.getMerchantId())) {
            homePresentImpl.getHomePage();
        }
        Log.e("home", "initPresenter");

    }

    /**
     * Sets isResume before calling super and then retries the popup, so an ad that arrived while
     * paused is shown on return. The location text falls back to a fixed default address when no
     * current city is stored.
     */
    @Override
    public void onResume() {
        isResume = true;
        super.onResume();
        mTvLocation_Check.setText(OdyApplication.getValueByKey("current_city", "示例市示例区示例路1号"));
        showAdDialog();
    }

    /**
     * True between onResume and onPause. showAdDialog checks it so the dialog is not shown on a
     * paused fragment.
     */
    private boolean isResume;
    /**
     * Set when showAd builds a new dialog and cleared as soon as it is shown, so each loaded ad
     * pops up once.
     */
    private boolean isNeedShowAd;

    /**
     * Shows the popup only when all gates hold: resumed, an ad pending, a dialog built and the
     * fragment not hidden. It is called from onResume, onHiddenChanged and showAd, so whichever of
     * these comes last opens it. For example, an ad loaded while the fragment is hidden waits for
     * onHiddenChanged(false).
     */
    private void showAdDialog() {
        if (isResume && isNeedShowAd) {
            if (adDialog != null) {
                if (!isHidden()) {
                    adDialog.show();
                    isNeedShowAd = false;
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }

    /**
     * Posts a page-view record, binds every view by id and installs a two-column grid whose span
     * depends on item type.
     */
    @Override
    public void initView(View convertView) {


        // Page-view record with the previous and current page read from stored keys.
        // onHiddenChanged posts the same event when the fragment reappears.
        RecorderEventMessage eventMessage = new RecorderEventMessage();
        Map<String, String> extra = new HashMap<>();
        extra.put("prePage", OdyApplication.getValueByKey("prePage", ""));
        extra.put("curPage", OdyApplication.getValueByKey("curPage", ""));
        extra.put("targetPage", "");
        extra.put("pageName", "首页");
        eventMessage.setExtra(extra);
        eventMessage.setAction("viewHomePage");
        EventBus.getDefault().post(eventMessage);

        mIncludeLoadFaile = (View) convertView.findViewById(R.id.include_load_faile);
        mTvMsg = (CirTextView) convertView.findViewById(R.id.tv_msg);
        img_home_shopname = (ImageView) convertView.findViewById(R.id.img_home_shopname);
        img_home_shopname2 = (ImageView) convertView.findViewById(R.id.img_home_shopname2);
        tv_home_search = (TextView) convertView.findViewById(R.id.tv_home_search);
        mImgHomeMore = (ImageView) convertView.findViewById(R.id.img_home_more);
        mTvLocation_Check = (TextView) convertView.findViewById(R.id.tv_location_check);
        mViewRefresh = (OdySwipeRefreshLayout) convertView.findViewById(R.id.view_refresh);
        mHomeRecycle = (RecyclerView) convertView.findViewById(R.id.home_recycle);
        mHomeFloatCategoryRecycler = (RecyclerView) convertView.findViewById(R.id.home_float_recycler_category);
        ll_store_name = (LinearLayout) convertView.findViewById(R.id.ll_store_name);
        tv_store_name = (TextView) convertView.findViewById(R.id.tv_store_name);
        showTop(mHomeRecycle);
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(getContext(), 2);
        // Item type 25 takes one of the two columns, so two such items sit side by side. Every
        // other item takes both columns, and so does any position beyond the adapter's data or a
        // null data list. The lookup reads homeAdapter, which doBusiness creates, when layout
        // runs.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (homeAdapter.getDatas() == null || homeAdapter.getDatas().size() <= position || homeAdapter.getDatas().get(position).getItemType() != 25) {
                    return 2;
                }
                return 1;
            }
        });
        // The grid layout set here is what the casts in the scroll listeners and in
        // initHomeProduct rely on.
        mHomeRecycle.setLayoutManager(gridLayoutManager);

        tv_store_name.setText("当前:" + OdyApplication.getMerchantName());
        // Shows the store-name bar only while the first item is fully visible. Its text is
        // rewritten each time it reappears, so a merchant change shows up. The cast holds because
        // a grid layout manager extends LinearLayoutManager.
        mHomeRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (firstCompletelyVisibleItemPosition == 0) {
                    if (ll_store_name.getVisibility() == View.GONE) {
                        ll_store_name.setVisibility(View.VISIBLE);
                        tv_store_name.setText("当前:" + OdyApplication.getMerchantName());
                    }
                } else {
                    ll_store_name.setVisibility(View.GONE);
                }
            }
        });

    }


    /**
     * Undoes the EventBus registration made in doBusiness.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Wires this fragment's views and the adapter together. Network data arrives later through the
     * HomeView callbacks.
     */
    @Override
    public void doBusiness(Context mContext) {
        /*初始化客服*/
        getChatInfo();
        // The @Subscribe handlers below receive events only after this call.
        EventBus.getDefault().register(this);
        mTvLocation_Check.setOnClickListener(this);
        tv_home_search.setOnClickListener(this);
        mImgHomeMore.setOnClickListener(this);
        mIncludeLoadFaile.setOnClickListener(this);
        img_home_shopname.setOnClickListener(this);
        img_home_shopname2.setOnClickListener(this);
        ll_store_name.setOnClickListener(this);

        // A protected hook. The callbacks below attach to whatever adapter it assigns.
        initHomeAdapter();
        // Lets the adapter switch pull-to-refresh on or off for the swipe layout.
        homeAdapter.setCanRefreshCallback(new CanRefreshCallback() {
            @Override
            public void canRefresh(boolean canRefresh) {
                mViewRefresh.setCanRefresh(canRefresh);

            }
        });
        // Paging for one product module: the module advances its own page counter before the
        // presenter requests it, so each call fetches the next page.
        homeAdapter.setOnScrollProductListLoadMoreListener(new HomeAdapter.OnScrollProductListLoadMoreListener() {
            @Override
            public void onLoadMore(HomeBean.AppHomePageBean.HomeData homeData) {
                homeData.nextPage();
                homePresentImpl.getR1CNProductList(homeData);
            }
        });
        mHomeRecycle.setAdapter(homeAdapter);
        // Two tasks share this listener. It pauses image loading during flings, and on every
        // scroll it checks for the list end and picks the filter bar.
        mHomeRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {//惯性滑动时暂停图片加载
                    Glide.with(getContext()).pauseRequests();
                } else {
                    Glide.with(getContext()).resumeRequests();
                }
                Log.d("", "onScrollStateChanged: " + newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 滑动到底部时
                if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {
                    Log.d("", "onScrollStateChanged: ....bottom");
                    if (goodsDataList != null && !homeAdapter.isAddFooter()) {
                        loadMoreGoodsProduct();
                    }
                }

                // Finds the product module whose span, from its header position to its last
                // product row, holds the first visible position. The sticky category filter bar is
                // turned on only for a module that allows category navigation. The loop does not
                // break, so when spans overlap the later module in goodsDataList wins. With no
                // match, changeFilterbar gets false and null.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    GridLayoutManager gridLayoutManagerScroll = (GridLayoutManager) recyclerView.getLayoutManager();
                    if (goodsDataList != null) {
                        int firstVisibleItemPosition = gridLayoutManagerScroll.findFirstVisibleItemPosition();
                        HomeBean.AppHomePageBean.HomeData currentGoodsData = null;
                        for (HomeBean.AppHomePageBean.HomeData itemData : goodsDataList) {
                            int postion = homeAdapter.queryPostion(itemData.getItemType(), itemData.getModuleId());
                            int lastPostion = homeAdapter.queryLastProductPosition(itemData);
                            if (firstVisibleItemPosition >= postion && firstVisibleItemPosition <= lastPostion) {
                                currentGoodsData = itemData;
                            }
                        }
                        if (null != currentGoodsData && currentGoodsData.isCanDisplayProductCategoryNav()) {
                            homeAdapter.changeFilterbar(true, currentGoodsData);
                        } else {
                            homeAdapter.changeFilterbar(false, currentGoodsData);
                        }
                    }
                }
            }
        });

        // Load-more on the swipe layout stays off, because product paging runs through the list
        // scroll and adapter callbacks instead.
        mViewRefresh.setCanLoadMore(false);
        mViewRefresh.setOdyDefaultView(true);
        mViewRefresh.setCanRefresh(true);

        // Pull-to-refresh reloads the whole page, and initHomePage then rebuilds the adapter's
        // data.
        mViewRefresh.setOnPullRefreshListener(new OdySwipeRefreshLayout.OnPullRefreshListener() {

            @Override
            public void onRefresh() {
                mViewRefresh.setCanRefresh(true);
                homePresentImpl.getHomePage();
                Log.e("home", "mViewRefresh");
            }

            @Override
            public void onPullEnable(boolean enable) {

            }

            @Override
            public void onPullDistance(int distance) {

            }
        });


    }

    /**
     * Starts with null data. initHomePage supplies the list through setDatas.
     */
    protected void initHomeAdapter() {
        homeAdapter = new HomeAdapter(getContext(), null);
    }

    private void loadMoreGoodsProduct() {
        if (goodsDataList != null) {
            for (HomeBean.AppHomePageBean.HomeData goodsData : goodsDataList) {
                if (goodsData.isCanLoadMore()) {
                }
            }
        }

    }

    /**
     * Asks the presenter again for one coupon module's list by module id. The result comes back
     * through initCouponList.
     */
    @Override
    public void ReceiveCoupon(String moduleId) {
        homePresentImpl.getCouponModuleRefList(moduleId);
    }

    @Override
    public void notifyHomeAdapter() {
        homeAdapter.notifyDataSetChanged();
    }

    /**
     * Item type 38 is the type used here to find a coupon module by its module id. A non-empty
     * list is stored on the module and only that row is redrawn. An empty or null list removes the
     * module and redraws everything. Nothing happens when no matching module is in the adapter.
     */
    @Override
    public void initCouponList(List<HomeCouponBean.ListObj> listObjList, String moduleId) {
        HomeBean.AppHomePageBean.HomeData data = homeAdapter.queryData(38, moduleId);

        if (null != data) {
            if (null != listObjList && listObjList.size() > 0) {
                data.setHomeCoupon(listObjList);
                homeAdapter.notifyItemChanged(homeAdapter.queryPostion(38, moduleId));
            } else {
                homeAdapter.removeItemByType(data);
                homeAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void initHomePage(HomeBean.AppHomePageBean appHomePageBean) {

        // A background image takes precedence over a background colour. The image loads
        // asynchronously and is applied when ready. Color.parseColor throws
        // IllegalArgumentException on a colour string it cannot parse.
        if (appHomePageBean != null && appHomePageBean.pageInfo != null) {
            if (!StringUtils.isEmpty(appHomePageBean.pageInfo.bgImg)) {
//                应用画布背景图片
                Glide.with(getContext()).load(appHomePageBean.pageInfo.bgImg).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {

                        mHomeRecycle.setBackgroundDrawable(new BitmapDrawable(bitmap));
                    }
                });
            } else if (!StringUtils.isEmpty(appHomePageBean.pageInfo.bgColor)) {
                mHomeRecycle.setBackgroundColor(Color.parseColor(appHomePageBean.pageInfo.bgColor));
            }
        }


        // A null or empty page shows the load-failed view, whose click retries the load. The
        // adapter keeps its previous data in that case.
        if (appHomePageBean == null || appHomePageBean.dataList == null || appHomePageBean.dataList.size() <= 0) {
            mIncludeLoadFaile.setVisibility(View.VISIBLE);
        } else {
            // A fresh list for the adapter. Modules with a null templateCode are left out of it.
            List<HomeBean.AppHomePageBean.HomeData> homeDataList = new ArrayList<>();
            //注意清除
            goodsDataList.clear();
            //广告位code,逗号分隔
            String copywriterCode = "";
            for (HomeBean.AppHomePageBean.HomeData data : appHomePageBean.dataList) {
                Log.e("getR1CNProductList", data.templateCode + "");
                if (data.templateCode != null) {
                    /*收集广告位code*/
                    if (data.staticData != null && data.staticData.ad_code != null) {
                        // Codes are joined with a trailing comma, for example codes a then b give
                        // "a,b,", which is trimmed before the ad request.
                        copywriterCode = copywriterCode + data.staticData.ad_code + ",";
                    }
                    // Templates that need more data start a request here. The responses arrive
                    // later through initHeadlinesData, initCouponList, initAllCategoryAndGoods and
                    // initAdData, which find their item in the adapter by type or module id.
                    if (data.templateCode.equals(HomeBean.NEWS)) {
                        homePresentImpl.getHeadlines();
                        homeDataList.add(data);
                    } else if (data.templateCode.equals(HomeBean.COUPONS)) {
                        homePresentImpl.getCouponModuleRefList(data.moduleId);
                        homeDataList.add(data);
                    } else if (data.templateCode.equals(HomeBean.INDEX_CUBE) || data.templateCode.equals(HomeBean.CUBE)) {
                        /*处理宫格多层嵌套的width计算问题*/
                        if (data.staticData != null && data.staticData.cdata != null && data.staticData.cdata.children != null) {
                            // Replaces the nested grid cells with their leaf cells, each width
                            // scaled by the top cell's percentage (see getChildList). The top
                            // width must be non-null and numeric once "%" is stripped, or
                            // parseDouble throws.
                            data.staticData.cdata.children = getChildList(Double.parseDouble(data.staticData.cdata.width.replace("%", "")), data.staticData.cdata.children, null);
                        }
                        homeDataList.add(data);
                    } else if (data.isGoods()) {
                        // Product-list modules: the buy-button and category-nav options are read
                        // from static data, and the module is reset so each refresh reloads it
                        // from the start.
                        mViewRefresh.setCanLoadMore(false);
                        // Both options count as on only when the value is exactly 1.
                        boolean isProductCanBuy = data.getStaticData().displayBuyBtn == 1;
                        boolean isCanDisplayProductCategoryNav = data.getStaticData().displayNav == 1;
                        data.setProductCanBuy(isProductCanBuy);
                        data.setCanDisplayProductCategoryNav(isCanDisplayProductCategoryNav);
                        /*reset后每次刷新都重新获取数据*/
                        data.reset();
                        // The initial request for this module's categories and first product page,
                        // with an empty category id and the initial-load flag set.
                        homePresentImpl.getCategoryAndGoods(data, "", true);
                        // Only these modules join goodsDataList. R1CN modules page through the
                        // adapter's load-more listener instead.
                        goodsDataList.add(data);
                        homeDataList.add(data);

                    } else if (data.isR1CNGoods()) {
                        // R1CN modules are set to show neither a buy button nor category
                        // navigation.
                        data.setProductCanBuy(false);
                        //普通商品分类不拉
                        data.setCanDisplayProductCategoryNav(false);
                        /*reset后每次刷新都重新获取数据*/
                        data.reset();
                        homePresentImpl.getR1CNProductList(data);
                        homeDataList.add(data);
                        Log.e("getR1CNProductList", data.isR1CNGoods() + "");
                    } else {
                        homeDataList.add(data);
                    }
                }
            }

            // Runs after the loop, so the last entry is the page's last product-list module.
            doSomethingForGoodsList(goodsDataList);
            /*按广告位code获取广告*/
            if (copywriterCode.length() > 0) {
                // Drops the trailing comma before sending the joined codes.
                homePresentImpl.getDopAd(copywriterCode.substring(0, copywriterCode.length() - 1));
            }
            homeAdapter.setDatas(homeDataList);
            mIncludeLoadFaile.setVisibility(View.GONE);
        }


        // Asks for the cart count after every load attempt, empty or not.
        EventMessage mParuseStrMethod = new EventMessage();
        mParuseStrMethod.flag = EventMessage.GET_CART_COUNT;
        EventBus.getDefault().post(mParuseStrMethod);
    }


    @Override
    public void initAllCategoryAndGoods(HomeBean.AppHomePageBean.HomeData goodsData, HomeProductBean productBean, List<ModuleDataCategoryBean.CategoryBean> categoryBeanList, boolean isInit) {
        // Inserts the new products right after the module's current last product row, so
        // successive pages append in order. The module is passed to removeItemByType when it does
        // not display category navigation. productBean and its product list must be non-null.
        if (productBean.getProductData().size() > 0) {

            int p = homeAdapter.queryLastProductPosition(goodsData);
            homeAdapter.addDatas(p + 1, productBean.getProductData());
            if (!goodsData.isCanDisplayProductCategoryNav()) {
                homeAdapter.removeItemByType(goodsData);
            }
        }

        // Paging ends once the module's page number reaches the total, for example page 3 of 3
        // stops and page 2 of 3 continues.
        if (goodsData.getPageNo() >= productBean.getTotalPage()) {
            goodsData.setCanLoadMore(false);
        } else {
            goodsData.setCanLoadMore(true);
        }

        // Recomputed after each page because the footer depends on every product-list module.
        checkIfAddFooter();

        // With categories, the list is stored on the module (moduleData is created when absent)
        // and the floating category recycler is bound. Tapping a category resets the module's
        // paging and requests that category's products. Without categories, the module is reset.
        if (null != categoryBeanList && categoryBeanList.size() > 0) {
            //分类
            if (goodsData.moduleData != null) {
                goodsData.moduleData.categoryList = categoryBeanList;
            } else {
                goodsData.moduleData = new HomeBean.AppHomePageBean.ModuleData();
                goodsData.moduleData.categoryList = categoryBeanList;
            }
            homeAdapter.setCategoryDataCallBack(mHomeFloatCategoryRecycler, new HomeAdapter.CategoryDataCallBack() {
                @Override
                public void onItemClick(HomeBean.AppHomePageBean.HomeData homeData, String categoryId) {
                    homeData.reset();
                    homePresentImpl.getClickCategoryAndGoods(homeData, categoryId);
                }
            });

        } else {
            goodsData.reset();
        }

        homeAdapter.notifyDataSetChanged();

    }

    /**
     * Replaces a module's products by removing the old rows and then inserting the new page after
     * the position that queryLastProductPosition reports afterwards.
     */
    @Override
    public void freshGoods(HomeBean.AppHomePageBean.HomeData goodsData, HomeProductBean productBean) {
        homeAdapter.cleanProduct(goodsData);
        int p = homeAdapter.queryLastProductPosition(goodsData);
        homeAdapter.addDatas(p + 1, productBean.getProductData());
    }

    /**
     * Only the last product-list module keeps its configured load-more and category-nav options.
     * For example, with three modules, indexes 0 and 1 have both config flags cleared and index 2
     * is untouched. A null or empty list does nothing.
     */
    private void doSomethingForGoodsList(List<HomeBean.AppHomePageBean.HomeData> list) {
        if (null != list && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                HomeBean.AppHomePageBean.HomeData homeData = list.get(i);
                if (i != list.size() - 1) {
                    homeData.setConfigCanLoadMore(false);
                    homeData.setConfigCanDisplayProductCategoryNav(false);
                }
            }
        }
    }

    /**
     * Flattens a grid-cell tree into its leaf cells in depth-first order, rewriting each leaf
     * width as a percentage of the whole canvas. parentWidth is the absolute percentage of the
     * current level. lastChilds is created on the outermost call and collects leaves across the
     * recursion. Leaf width strings are overwritten in place, and a null mChildrens returns the
     * collected list unchanged.
     */
    public List<HomeBean.AppHomePageBean.Children> getChildList(double parentWidth, List<HomeBean.AppHomePageBean.Children> mChildrens, List<HomeBean.AppHomePageBean.Children> lastChilds) {
        if (lastChilds == null) {
            lastChilds = new ArrayList<>();
        }
        if (mChildrens != null) {
            for (int i = 0; i < mChildrens.size(); i++) {
                HomeBean.AppHomePageBean.Children mChildren = mChildrens.get(i);
                if (mChildrens.get(i).children != null && mChildrens.get(i).children.size() > 0) {
                    // A node with children is not kept itself; its own width, scaled by
                    // parentWidth, becomes the parent width for its children, and the same
                    // accumulator list is passed down and taken back.
                    List<HomeBean.AppHomePageBean.Children> childList = getChildList(Double.parseDouble(mChildren.width.replace("%", "")) * parentWidth / 100, mChildren.children, lastChilds);
                    lastChilds = childList;
                } else {
                    // For example, a leaf of "50%" with parentWidth 50.0 becomes 25.0 and is
                    // stored as the string "25.0%".
                    mChildren.width = Double.parseDouble(mChildren.width.replace("%", "")) * parentWidth / 100 + "%";
                    lastChilds.add(mChildrens.get(i));
                }
            }
            return lastChilds;
        }
        return lastChilds;

    }

    @Override
    public void initAdData(String code, FuncBean funcBean) {
        // code is the comma-joined list that initHomePage sent to getDopAd. Each code maps to an
        // item type, and the item the adapter returns for that type receives the matching ad list.
        // A missing item or static data skips that code.
        Log.d("initadada", "initAdData: " + code);
        if (funcBean == null || funcBean.getData() == null) {
            return;
        }
        String[] codes = code.split(",");

        for (int i = 0; i < codes.length; i++) {

            int type = HomeBean.AppHomePageBean.HomeData.getTypeByString(codes[i]);
            HomeBean.AppHomePageBean.HomeData adData = homeAdapter.queryData(type);
            if (adData != null && adData.getStaticData() != null) {
                //搜索词模块同时使用广告图和搜索词文字,需要分开存储
                if (codes[i].equals("searchword")) {
                    // The searchword item takes the banner list and stores the first search word's
                    // text under "searchword", and only when the search-word list is non-empty.
                    if (funcBean.getData().searchword != null && funcBean.getData().searchword.size() > 0) {
                        adData.getStaticData().setAdList(funcBean.getData().ad_banner);
                        OdyApplication.putString("searchword", funcBean.getData().searchword.get(0).getContent());
                    }
                } else if (type == 16) {
                    if (funcBean.getData().ad_banner != null && funcBean.getData().ad_banner.size() > 0) {
                        adData.getStaticData().setAdList(funcBean.getData().ad_banner);
                    }
                } else if (type == 17) {
                    if (funcBean.getData().ad_channel != null && funcBean.getData().ad_channel.size() > 0) {
                        adData.getStaticData().setAdList(funcBean.getData().ad_channel);
                    }
                } else if (type == 18) {
                    if (funcBean.getData().ad_entrance != null && funcBean.getData().ad_entrance.size() > 0) {
                        adData.getStaticData().setAdList(funcBean.getData().ad_entrance);
                    }
                }
            }
        }
        homeAdapter.notifyDataSetChanged();
    }

    @Override
    public void initHeadlinesData(HeadLinesBean headLinesBean) {
        // Type 19 is the type looked up here for the headline module. Only that row is redrawn.
        HomeBean.AppHomePageBean.HomeData homeData = homeAdapter.queryData(19);
        if (homeData != null && homeData.getStaticData() != null) {
            homeData.getStaticData().setHeadLinesBean(headLinesBean);
            homeAdapter.notifyItemChanged(homeAdapter.queryPostion(19));
        }
    }

    @Override
    public void initCategoryData(HomeBean.AppHomePageBean.HomeData homeDate, List<ModuleDataCategoryBean.CategoryBean> categoryBeanList) {
        // Preselects the first category, marks it chosen and requests its products. Tapping
        // another category resets paging and requests that one. Without categories, the module is
        // reset and requested with category id "-1".
        if (categoryBeanList != null && categoryBeanList.size() > 0) {
            categoryBeanList.get(0).choose = true;
            homeDate.setPresentCategoryId(categoryBeanList.get(0).categoryId);
            homePresentImpl.getCategory(homeDate, homeDate.getPresentCategoryId());
            //分类
            if (homeDate.moduleData != null) {
                homeDate.moduleData.categoryList = categoryBeanList;
            } else {
                homeDate.moduleData = new HomeBean.AppHomePageBean.ModuleData();
                homeDate.moduleData.categoryList = categoryBeanList;
            }
            homeAdapter.setCategoryDataCallBack(mHomeFloatCategoryRecycler, new HomeAdapter.CategoryDataCallBack() {
                @Override
                public void onItemClick(HomeBean.AppHomePageBean.HomeData homeData, String categoryId) {
                    homeData.reset();
                    homePresentImpl.getCategory(homeData, categoryId);
                }
            });

        } else {
            homeDate.reset();
            homePresentImpl.getCategory(homeDate, "-1");
        }


    }

    /**
     * 更新一类商品数据
     *
     * @param homeData       每一个商品数据属于一个moudle
     * @param categoryId     分类id
     * @param homeProductBen 商品数据
     */
    @Override
    public void initHomeProduct(HomeBean.AppHomePageBean.HomeData homeData, String categoryId, HomeProductBean homeProductBen) {

        // A category switch scrolls back to the module's header and removes its old products
        // before inserting. A later page of the same category is appended after the last product
        // row. getPresentCategoryId must be non-null for the equals call.
        if (homeProductBen.getProductData().size() > 0) {
            if (!homeData.getPresentCategoryId().equals(categoryId)) {
                homeData.setPresentCategoryId(categoryId);
                ((GridLayoutManager) mHomeRecycle.getLayoutManager()).
                        scrollToPositionWithOffset(homeAdapter.queryPostion(homeData.getItemType(), homeData.getModuleId()), 0);
                homeAdapter.cleanProduct(homeData);
            }
            int p = homeAdapter.queryLastProductPosition(homeData);
            homeAdapter.addDatas(p + 1, homeProductBen.getProductData());
            if (!homeData.isCanDisplayProductCategoryNav()) {
                homeAdapter.removeItemByType(homeData);
            }
        }
        // The same end-of-paging rule as in initAllCategoryAndGoods.
        if (homeData.getPageNo() >= homeProductBen.getTotalPage()) {
            homeData.setCanLoadMore(false);
        } else {
            homeData.setCanLoadMore(true);
        }

        checkIfAddFooter();
    }

    /**
     * Passes false to addFooter while any product-list module can still load more. It passes true
     * once none can, which includes an empty goodsDataList.
     */
    private void checkIfAddFooter() {
        boolean isCanLoadMore = false;
        if (goodsDataList != null) {
            for (HomeBean.AppHomePageBean.HomeData data : goodsDataList) {
                if (data.isCanLoadMore()) {
                    isCanLoadMore = true;
                    break;
                }
            }
        }

        if (isCanLoadMore) {
            homeAdapter.addFooter(false);
        } else {
            homeAdapter.addFooter(true);
        }
    }

    //刷新
    @Override
    public void refreshProductStockPrice(HomeBean.AppHomePageBean.HomeData homeData, StockPriceBean stockPriceBean) {
        // An item matches when its templateCode equals the given module's product code. For R1C3
        // modules, each listed product whose mpId matches a price entry is updated. For other
        // modules, the single product is. Every price field, the promotion icons and the presale
        // flag are copied. Products without a matching mpId keep their old values.
        List<HomeBean.AppHomePageBean.HomeData> homeDatas = homeAdapter.getDatas();
        for (int j = 0; j < homeDatas.size(); j++) {
            HomeBean.AppHomePageBean.HomeData data = homeDatas.get(j);
            if (data.templateCode != null && data.templateCode.equals(homeData.getProductCode())) {
                for (int i = 0; i < stockPriceBean.data.plist.size(); i++) {
                    StockPriceBean.Price price = stockPriceBean.data.plist.get(i);
                    if (data.getProductCode().equals(HomeBean.PRODUCT_R1C3)) {
                        for (int k = 0; k < data.getProductList().size(); k++) {
                            if (price.mpId != null && data.getProductList().get(k) != null && data.getProductList().get(k).mpId != null && price.mpId.equals(data.getProductList().get(k).mpId)) {
                                data.getProductList().get(k).price = price.price;
                                data.getProductList().get(k).marketPrice = price.marketPrice;
                                data.getProductList().get(k).availablePrice = price.availablePrice;
                                data.getProductList().get(k).originalPrice = price.originalPrice;
                                data.getProductList().get(k).promotionPrice = price.promotionPrice;
                                data.getProductList().get(k).promotionList = price.promotionIcon;
                                data.getProductList().get(k).isPresell = price.isPresell;
                            }
                        }

                    } else {
                        if (price.mpId != null && data.getProduct() != null && data.getProduct().mpId != null && price.mpId.equals(data.getProduct().mpId)) {
                            data.getProduct().price = price.price;
                            data.getProduct().marketPrice = price.marketPrice;
                            data.getProduct().availablePrice = price.availablePrice;
                            data.getProduct().originalPrice = price.originalPrice;
                            data.getProduct().promotionPrice = price.promotionPrice;
                            data.getProduct().promotionList = price.promotionIcon;
                            data.getProduct().isPresell = price.isPresell;
                        }
                    }

                }


            }
        }
        homeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onReceiveCouponSuccess(HomeCouponBean.ListObj listObj) {

    }


    /**
     * Floating category bar outside the main list. The adapter receives it through
     * setCategoryDataCallBack.
     */
    RecyclerView mHomeFloatCategoryRecycler;

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The store-name bar and both shop-name icons post REFRESH_LOCATION. The load-failed view
        // retries the page load. Every click, matched or not, is then reported by
        // trackViewOnClick.
        if (view.getId() == R.id.ll_store_name || view.getId() == R.id.img_home_shopname || view.getId() == R.id.img_home_shopname2) {
            EventMessage message = new EventMessage();
            message.flag = EventMessage.REFRESH_LOCATION;
            EventBus.getDefault().post(message);
        } else if (view.getId() == R.id.tv_location_check) {
            //地址选择
            JumpUtils.ToActivity("activity_global");
        } else if (view.getId() == R.id.tv_home_search) {//搜索
            Bundle bundle = new Bundle();
            bundle.putString("merchantId", OdyApplication.getMerchantId());
            JumpUtils.ToActivity("doorsearch", bundle);
        } else if (view.getId() == R.id.img_home_more) {
            // Opens the message menu anchored on the more icon, with one label, key and icon.
            MessageUtil.setMessageutile(getContext(), mImgHomeMore, new String[]{getString(R.string.message)}, new String[]{"message"}, new int[]{R.drawable.ic_message});
        } else if (view.getId() == R.id.include_load_faile) {
            mViewRefresh.setCanRefresh(true);
            homePresentImpl.getHomePage();
            Log.e("home", "include_load_faile");
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @Subscribe
    public void onEventMainThread(EventMessage event) {
        // A merchant change reloads the page, the message badge, the customer-service setup and
        // the store-name text.
        if (event.flag == EventMessage.REFRESH_MERCHANT) {
            mViewRefresh.setCanRefresh(true);
            homePresentImpl.getHomePage();
            Log.e("home", "onEventMainThread");
            UiUtils.setCareNum(OdyApplication.getMesageCount(), mTvMsg);
            getChatInfo();
            tv_store_name.setText("当前:" + OdyApplication.getMerchantName());
        } else if (event.flag == EventMessage.MSG_REFRESH) {
            UiUtils.setCareNum(OdyApplication.getMesageCount(), mTvMsg);
        } else if (event.flag == EventMessage.HOME_REFRESH_COUPON) {//领取优惠券
            // Claiming a coupon requires login, and otherwise the login screen opens. event.obj is
            // passed on only when it is a HomeCouponBean.ListObj, and null otherwise.
            if (OdyApplication.getBoolean("loginState", false)) {
                HomeCouponBean.ListObj listObj = null;
                if (event.obj != null && event.obj instanceof HomeCouponBean.ListObj) {
                    listObj = (HomeCouponBean.ListObj) event.obj;
                }
                homePresentImpl.getReceiveCoupon(event.tag, event.moduleId, listObj);
            } else {
                JumpUtils.ToActivity("login");
            }

        }
    }

    /**
     * The same merchant refresh as the EventMessage handler, except that the store-name text is
     * not updated.
     */
    @Subscribe
    public void onEventMainThread(SensorsDataMessage event) {
        if (event.flag == SensorsDataMessage.REFRESH_MERCHANT) {
            mViewRefresh.setCanRefresh(true);
            homePresentImpl.getHomePage();
            Log.e("home**", "onEventMainThread");
            UiUtils.setCareNum(OdyApplication.getMesageCount(), mTvMsg);
            getChatInfo();
        }
    }

    /**
     * 获取首页弹窗广告
     *
     * @param adCode 广告位code
     */
    public void getAd(String adCode) {
        // Requests ads for the given code on the home page of platform 3 under the parent
        // merchant. Only a non-empty index_popup list leads to showAd. onError ignores the failure
        // and shows nothing.
        Map<String, String> params = new HashMap<>();
        params.put("adCode", adCode);
        params.put("platform", "3");
        params.put("pageCode", "APP_HOME");
        params.put("merchantId", OdyApplication.getMerchantParentId());

        OkHttpManager.getAsyn(Constants.AD_LIST_NEW, params, getNetTAG(), new OkHttpManager.ResultCallback<FuncBean>() {
            @Override
            public void onFailed(String errorCode, String errorMsg) {
                super.onFailed(errorCode, errorMsg);
            }

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(FuncBean data) {
                if (data != null && data.getData() != null) {
                    if (data.getData().index_popup != null && data.getData().index_popup.size() > 0) {
                        showAd(data.getData().index_popup);
                    }
                }


            }
        });

    }


    /**
     * The latest popup dialog. Each showAd call replaces it.
     */
    private Dialog adDialog;

    /**
     * Builds a pager with one full-size image per ad. Tapping an image with a link opens it and
     * closes the dialog, while an image without a link only records the click. The ad is then
     * marked pending and shown at once when possible, otherwise on the next onResume or unhide.
     */
    private void showAd(List<FuncBean.Data.AdSource> adSources) {

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.activity_screen_recommend, null);

        ImageView closeBtn = (ImageView) contentView.findViewById(R.id.image_close);
        ViewPager viewPager = (ViewPager) contentView.findViewById(R.id.viewpager_screen_recommend);

        adDialog = new Dialog(getContext(), R.style.NobackDialog);
        //设置内容
        adDialog.setContentView(contentView);
        closeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                adDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        List<View> viewList = new ArrayList<>();
        for (FuncBean.Data.AdSource bean : adSources) {
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(getContext()).load(bean.imageUrl)
                    .placeholder(com.garlavio.home.R.drawable.icon_stub)
                    .into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (bean.linkUrl != null) {
                        JumpUtils.toActivity(bean);
                        adDialog.dismiss();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            viewList.add(imageView);
        }

        ViewPagerAdapter adapter = new ViewPagerAdapter(viewList);
        viewPager.setAdapter(adapter);
        isNeedShowAd = true;
        showAdDialog();
    }

    /**
     * Fetches customer-service ids for the parent merchant and sets up the chat client with them.
     * It is called from doBusiness and on merchant changes. Errors are only logged.
     */
    public void getChatInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("merchantId", OdyApplication.getMerchantParentId());
        params.put("pageCode", "3");
        params.put("companyId", OdyApplication.COMPANYID);
        OkHttpManager.getAsyn(Constants.CHAT_ID, params, getNetTAG(), new OkHttpManager.ResultCallback<ChatBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("test", "onError=========================");
            }

            @Override
            public void onResponse(ChatBean obj) {
                if (obj != null && obj.data != null) {
                    initCustomerService(obj.data);
                }
            }
        });
    }

    /**
     * Stores the setting and site ids under fixed keys, then records the setup outcome as a
     * boolean under CUSTOMER_SERVICE_INIT_RESULT.
     */
    protected void initCustomerService(ChatBean.Data data) {
        OdyApplication.putValueByKey("XIAO_NENG_SETTING_ID", data.settingId);
        OdyApplication.putValueByKey("XIAO_NENG_SITE_ID", data.siteId);
        CustomerService customerService = CustomerServiceInjection.provideCustomerService();
        CustomerServiceInitParam param = CustomerServiceInitParam.getCustomerServiceInitParamByChatBean(data);
        customerService.init(getContext(), param, new CustomerService.Callback() {
            @Override
            public void onSuccess() {
                OdyApplication.putValueByKey("CUSTOMER_SERVICE_INIT_RESULT", true);
            }

            @Override
            public void onFailure() {
                //客服系统初始化失败
                OdyApplication.putValueByKey("CUSTOMER_SERVICE_INIT_RESULT", false);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again, the fragment reports a page view as initView does and retries a
        // pending popup ad.
        if (!hidden) {
            Log.d("initLocation", "onHiddenChanged 回显定位地址");
            //重新显示时上报页面浏览
            RecorderEventMessage eventMessage = new RecorderEventMessage();
            Map<String, String> extra = new HashMap<>();
            extra.put("prePage", OdyApplication.getValueByKey("prePage", ""));
            extra.put("curPage", OdyApplication.getValueByKey("curPage", ""));
            extra.put("targetPage", "");
            extra.put("pageName", "首页");
            eventMessage.setExtra(extra);
            eventMessage.setAction("viewHomePage");
            EventBus.getDefault().post(eventMessage);

            showAdDialog();
        }
    }

}
