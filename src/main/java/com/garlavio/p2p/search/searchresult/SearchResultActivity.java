/*
 * Shows product search results for a keyword, navigation category, brand, promotion or coupon
 * theme, fetched page by page through SearchResultImpl and drawn by NewSearchResultAdapter as a
 * grid or a list. Refresh, sort, filter and load-more paths first update shared query fields
 * (pageNo, sortType, shoppingGuideJson, priceAnger) and then call loadSearchResult. Replies arrive
 * in initSearchList, which replaces or extends searchResultList and then fetches live prices and
 * cart contents, merging both into the listed products by mpId. Cart buttons call add, edit and
 * remove endpoints, and each success re-reads the cart, which also posts an event this activity
 * handles to refresh its cart badge.
 */
package com.garlavio.p2p.search.searchresult;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garlavio.haihang.bazaar.ShoppingCountBean;
import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.commonaalitybean.StockPriceBean;
import com.garlavio.p2p.eventbus.EventMessage;
import com.garlavio.p2p.eventbus.RecorderEventMessage;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.productdetail.views.SelectMenu;
import com.garlavio.p2p.search.R;
import com.garlavio.p2p.search.searchresult.popupwindow.PopUpWindowUtils;
import com.garlavio.p2p.search.searchresult.popupwindow.ResultBean;
import com.garlavio.p2p.search.searchresult.popupwindow.SpaceItemDecoration;
import com.garlavio.p2p.shopcart.ShopCartBean;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.PxUtils;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.utils.UiUtils;
import com.garlavio.p2p.views.basepopupwindow.MenuPopBean;
import com.garlavio.p2p.views.flowTagLayout.FlowTagLayout;
import com.garlavio.p2p.views.swiprefreshview.OdySwipeRefreshLayout;
import com.garlavio.p2p.views.tablayout.CirTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.okhttp.Request;

import welsalor.SharePopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 搜索结果类
 */

public class SearchResultActivity extends BaseActivity implements SearchResultView, View.OnClickListener, SelectMenu.clickSelectMenuListener {
    public static final int HIDE_TITLE = 1;
    public static final int LIST_TYPE = 1001;
    public static final int SHOW_TITLE = 2;
    public static final int TAB_TYPE = 1000;
    protected RecyclerView recycler_seachreuslt;
    protected RelativeLayout rl_window;
    protected LinearLayout rl_sort;
    protected RelativeLayout rl_search;
    protected RadioButton rb_multiple;
    protected String key;
    protected PopUpWindowUtils utils;
    protected SearchResultImpl mPresenter;
    /**
     * Products the adapter renders. A page-1 reply replaces this with a new list and a fresh
     * adapter, later pages append to the same list, and cart counts and prices are written into
     * its elements in place.
     */
    protected List<ResultBean.ProductBean> searchResultList = new ArrayList<>();
    protected NewSearchResultAdapter adapter;
    protected GridView grid_result;
    protected ImageView iv_showtype;
    protected TextView rb_filter;
    protected FlowTagLayout flow_re;
    protected TextView tv_recommend;
    protected RecyclerView recycler_doorresult;
    /**
     * True for a two-column grid, false for a single-column list; flipped by iv_showtype and read
     * by resetSearchAdapter when it picks the layout manager and decoration.
     */
    protected boolean isGirdItem = true;
    protected ImageView iv_back;
    protected LinearLayout ll_nosearch;
    protected ImageView iv_nosearch;
    protected TextView txt_nosearch;
    /**
     * One-based page sent with every search. Refresh, the sort popup, rb_sales and filter
     * confirmation reset it to 1, load-more increments it, and initSearchList reads it to decide
     * between replacing and appending results.
     */
    protected int pageNo;
    /**
     * Page count derived from totalCount at 20 products per page, rounded up; initSearchList
     * compares pageNo with it to allow or block load-more.
     */
    protected int totalPage;
    /**
     * Sort key sent with each search: chosen in the sort popup, "volume4sale_desc" from rb_sales,
     * "15" or "" from rb_sale, and "14" or "13" from rb_price.
     */
    protected String sortType;
    protected int titleHeight;
    protected int title_top = -1;
    protected int topmargin = -1;
    /**
     * Slide the title area up or down by titleHeight; both are built, with their listeners, in
     * doBusiness.
     */
    protected TranslateAnimation hideAnim;
    protected TranslateAnimation showAnim;
    protected boolean isFromHistory;
    protected boolean isFromRecommend;
    /**
     * Whether the filter popup is open; rb_filter clicks flip it and the popup's dismiss listener
     * clears it, so it follows the popup however it closes.
     */
    protected boolean filterShowFlag = false;
    /**
     * Filter attributes from the latest page-1 reply, each with a checked "all" entry inserted at
     * index 0 of its values; getSelectListJson skips that entry.
     */
    protected LinkedList<ResultBean.AttributeResult> attributeResult;
    protected boolean defaultShowTop = true;
    //当前排序规则的图标和颜色
    protected int multipleRes = -1;
    protected ColorStateList multiplecolor = null;
    protected ImageView iv_cartCar;
    protected OdySwipeRefreshLayout swipeRefreshLayout;
    /**
     * Written by the animation listeners: hideFlag turns true when hiding starts and false when
     * showing ends, showFlag turns true when showing starts and false when hiding ends.
     */
    protected boolean hideFlag = false;
    protected boolean showFlag = true;
    protected RelativeLayout rl_search_head;
    protected ImageView img_totop_button;
    /**
     * Promotion id from the intent; when present it switches the header to promotion mode and is
     * sent with each search and to getPromotionInfo together with 1.
     */
    private String promotionIds;

    /**
     * 排序规则 list
     */
    protected List<ResultBean.SortBean> multipleList;
    /**
     * 首页回显图筛搜索
     */
    protected String navCategoryIds;
    protected String navCategoryNames;
    //右下角的图标
    private int[] menuRes;
    private String[] menuStr;
    public String brandName;
    public String brand_icon;
    public RelativeLayout rl_serach;
    private LinearLayout ll_brand;
    private TextView txt_brandname;
    protected ImageView iv_shopping;
    protected TextView tv_shopping_num;
    protected View view_cover;
    protected TextView rb_sales;
    /**
     * Selected filter values; getSelectListJson replaces it on each filter confirmation, and
     * initSearchList uses it to re-check those values in freshly loaded attributes.
     */
    protected FilterSelectBean selectBean;
    private TextView tv_promotion_content;
    protected String searchWord;
    //用于记录输入框中所有的关键字
    protected List<String> searchWordList;
    //销量排序
    protected boolean sale_flag = false;
    protected RadioButton rb_sale;
    //价格排序
    protected boolean price_flag = false;
    protected RadioButton rb_price;
    protected TextView tv_msg;
    protected RadioGroup rg_sort;
    protected RelativeLayout ll_shopcart;
    protected CirTextView iv_has_msg;
    protected RelativeLayout relative_shopping;
    /**
     * Filter selection as Gson JSON with brackets and braces percent-encoded; null when no
     * attributes have loaded.
     */
    protected String shoppingGuideJson;
    /**
     * Price range from the filter popup; rb_filter shows as selected when this contains a comma or
     * when any attribute value is selected.
     */
    protected String priceAnger;
    private RelativeLayout rl_promotion;
    protected TextView et_search;
    public String brandIds;
    private String contentType;

    protected SelectMenu menu;

    private TextView tv_look_pro;
    private TextView tv_de_content;


    /**
     * Coupon theme id from the intent; when present it switches the header to promotion mode and
     * is sent with each search and to getPromotionInfo together with 2.
     */
    private String couponThemeIdList;
    private String couponThemeDesc;

    /**
     * Coupons from the first gift group of the promotion detail, shown in GiftWindow when
     * tv_look_pro is tapped.
     */
    protected List<PromotionDetailBean.SingleCouponInfoVO> gifts = new ArrayList<>();
    /**
     * One shared instance lets resetSearchAdapter remove it before adding it again; a new instance
     * on each call would stack spacing on every grid toggle.
     */
    RecyclerView.ItemDecoration mItemDecoration = new SpaceItemDecoration(2);
    /**
     * Lets the first resume pass without a cart request; each later resume re-reads the cart.
     */
    private boolean isFirst=true;


    /**
     * Starts at page 1 and issues the first search as soon as the presenter exists, so
     * initSearchList treats that reply as a first page.
     */
    @Override
    public void initPresenter() {
        pageNo = 1;
        mPresenter = new SearchResultImpl(this);
        loadSearchResult();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_searchresult;
    }

    /**
     * Reads the launch extras that make up the search query and binds the view fields the other
     * methods use.
     */
    @Override
    public void initView(View view) {
        isGirdItem = true;
        isFirst=true;
        // Registering lets onEventMainThread receive the cart-count event that getCartList posts;
        // destroy unregisters.
        EventBus.getDefault().register(this);

        key = getIntent().getStringExtra("keyword");
        isFromHistory = getIntent().getBooleanExtra("SEARCH_IS_HISTORY", false);
        isFromRecommend = getIntent().getBooleanExtra("SEARCH_IS_RECOMMEND", false);
        promotionIds = getIntent().getStringExtra("promotionid");
        contentType = getIntent().getStringExtra("contentType");
        couponThemeIdList = getIntent().getStringExtra("couponThemeId");
        couponThemeDesc = getIntent().getStringExtra("couponThemeDesc");
        navCategoryIds = getIntent().getStringExtra("navCategoryIds");
        navCategoryNames = getIntent().getStringExtra("navCategoryNames");
        brandIds = getIntent().getStringExtra("brandIds");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        utils = new PopUpWindowUtils(this);
        et_search = (TextView) view.findViewById(R.id.et_search);
        // When navCategoryIds is non-empty the box shows navCategoryNames; otherwise it shows the
        // keyword, which may be null.
        if (navCategoryIds != null && !"".equals(navCategoryIds)) {
            et_search.setText(navCategoryNames);
        } else {
            et_search.setText(key);
        }
        rl_window = (RelativeLayout) view.findViewById(R.id.rl_window);
        rl_sort = (LinearLayout) view.findViewById(R.id.rl_sort);
        rl_search = (RelativeLayout) view.findViewById(R.id.rl_search);
        rb_multiple = (RadioButton) view.findViewById(R.id.rb_multiple);
        recycler_seachreuslt = (RecyclerView) view.findViewById(R.id.recycler_seachreuslt);
        recycler_doorresult = (RecyclerView) view.findViewById(R.id.recycler_doorresult);
        iv_showtype = (ImageView) view.findViewById(R.id.iv_showtype);
        rb_filter = (TextView) view.findViewById(R.id.rb_filter);
        iv_back = (ImageView) view.findViewById(R.id.iv_back);
        rl_serach = (RelativeLayout) view.findViewById(R.id.rl_serach);
        ll_nosearch = (LinearLayout) view.findViewById(R.id.ll_nosearch);
        iv_nosearch = (ImageView) view.findViewById(R.id.iv_nosearch);
        txt_nosearch = (TextView) view.findViewById(R.id.txt_nosearch);
        iv_cartCar = (ImageView) view.findViewById(R.id.iv_cartcar);
        rb_sales = (TextView) view.findViewById(R.id.rb_sales);
        img_totop_button = (ImageView) view.findViewById(R.id.img_totop_button);
        view_cover = (View) view.findViewById(R.id.view_cover);
        swipeRefreshLayout = (OdySwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        rl_search_head = (RelativeLayout) view.findViewById(R.id.rL_search_head);
        flow_re = (FlowTagLayout) view.findViewById(R.id.flow_re);
        tv_recommend = (TextView) view.findViewById(R.id.tv_recommend);
        rl_recommend = (RelativeLayout) view.findViewById(R.id.rl_recommend);
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // minimum size first; otherwise the arrow would have empty bounds.
        Drawable drawable = getResources().getDrawable(R.drawable.selector_drawer_open);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rb_multiple.setCompoundDrawables(null, null, drawable, null);

        iv_has_msg = (CirTextView) view.findViewById(R.id.iv_has_msg);
        rg_sort = (RadioGroup) view.findViewById(R.id.rg_sort);
        rb_sale = (RadioButton) view.findViewById(R.id.rb_sale);
        rb_price = (RadioButton) view.findViewById(R.id.rb_price);
        ll_shopcart = (RelativeLayout) view.findViewById(R.id.ll_shopcart);
        tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        relative_shopping = (RelativeLayout) view.findViewById(R.id.relative_shopping);
        // The floating cart stays visible and opens the shopping cart on tap.
        relative_shopping.setVisibility(View.VISIBLE);
        relative_shopping.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                JumpUtils.ToActivity("shoppingCart");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        iv_shopping = (ImageView) view.findViewById(R.id.iv_shopping);
        tv_shopping_num = (TextView) view.findViewById(R.id.tv_shopping_num);
        tv_promotion_content = (TextView) view.findViewById(R.id.tv_promotion_content);
        txt_brandname = (TextView) view.findViewById(R.id.txt_brandname);
        rl_promotion = (RelativeLayout) view.findViewById(R.id.rl_promotion);
        tv_total_content = (TextView) view.findViewById(R.id.tv_total_content);
        tv_total_money = (TextView) view.findViewById(R.id.tv_total_money);
        tv_go_shopcart = (TextView) view.findViewById(R.id.tv_go_shopcart);
        tv_look_pro = (TextView) view.findViewById(R.id.tv_look_pro);
        tv_de_content = (TextView) view.findViewById(R.id.tv_de_content);
        ll_brand = (LinearLayout) view.findViewById(R.id.ll_brand);
    }

    /**
     * Routes every control to onClick, builds the overflow menu entries, and connects refresh,
     * load-more and the filter popup's callbacks to the shared query fields.
     */
    @Override
    public void initListener() {
        rb_multiple.setOnClickListener(this);
        // Multiple sort starts as the active sort control.
        rb_multiple.setSelected(true);
        iv_showtype.setOnClickListener(this);
        rb_filter.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        et_search.setOnClickListener(this);
        iv_nosearch.setOnClickListener(this);
        iv_cartCar.setOnClickListener(this);
        rb_sales.setOnClickListener(this);

        rb_sale.setOnClickListener(this);
        rb_price.setOnClickListener(this);
        ll_shopcart.setOnClickListener(this);

        tv_look_pro.setOnClickListener(this);
        tv_go_shopcart.setOnClickListener(this);
        // The share entry exists only for brand searches; entry indexes are the positions handled
        // in onClick's menu listener, so 0 is home, 1 messages and 2 share.
        if (brandIds != null && !"".equals(brandIds)) {
            menuStr = new String[]{
                    "首页",//0
                    "消息",//1
                    "分享"//2
            };

            menuRes = new int[]{
                    R.drawable.icon_home,//0
                    R.drawable.ic_message,//1
                    R.drawable.ic_share//2
            };
        } else {
            menuStr = new String[]{
                    "首页",//0
                    "消息"//1

            };

            menuRes = new int[]{
                    R.drawable.icon_home,//0
                    R.drawable.ic_message//1

            };
        }

        img_totop_button.setOnClickListener(this);
        menu = new SelectMenu(this);
        menu.setClickSelectListener(this);

        showTop(recycler_seachreuslt);

        // Pull-down restarts from page 1, so initSearchList replaces the list rather than
        // appending.
        swipeRefreshLayout.setOnPullRefreshListener(new OdySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                SearchResultActivity.this.pageNo = 1;
                loadSearchResult();
            }

            @Override
            public void onPullDistance(int i) {

            }

            @Override
            public void onPullEnable(boolean b) {

            }
        });
        // Push-up requests the next page; initSearchList enables this only while pageNo is below
        // totalPage.
        swipeRefreshLayout.setOnPushLoadMoreListener(new OdySwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                SearchResultActivity.this.pageNo++;
                loadSearchResult();
            }

            @Override
            public void onPushDistance(int i) {

            }

            @Override
            public void onPushEnable(boolean b) {

            }
        });

        // Keeps filterShowFlag and the cover view in step whenever the popup closes.
        utils.setFilterDismissListener(new PopUpWindowUtils.FilterDismissListener() {
            @Override
            public void dismiss() {
                view_cover.setVisibility(View.GONE);
                filterShowFlag = false;
            }
        });
        // Order matters: getSelectListJson rebuilds selectBean before the check below reads
        // selectBean.attributeJson, and it creates selectBean even when attributeResult is null,
        // so the check never meets a null bean.
        utils.setFilterSureListener(new PopUpWindowUtils.FilterSureListener() {
            @Override
            public void setFilter(String priceAnger) {
                utils.dismissPop();
                SearchResultActivity.this.priceAnger = priceAnger;
                shoppingGuideJson = getSelectListJson();
                pageNo = 1;
                // A price range containing a comma, or at least one selected attribute, marks the
                // filter button selected; neither clears it.
                if ((SearchResultActivity.this.priceAnger != null && SearchResultActivity.this.priceAnger.contains(",")) || (selectBean.attributeJson != null && selectBean.attributeJson.size() > 0)) {

                    rb_filter.setSelected(true);
                } else {
                    rb_filter.setSelected(false);
                }
                loadSearchResult();
            }
        });
    }

    /**
     * Every reload path updates the shared query fields first and then calls this; results arrive
     * later in initSearchList.
     */
    private void loadSearchResult() {
        mPresenter.getList(key, sortType, pageNo, shoppingGuideJson, brandIds, priceAnger, navCategoryIds, promotionIds, couponThemeIdList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Sets the message badge and the promotion header, prepares the refresh layout and title
     * animations, and reports the keyword search.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void doBusiness(Context mContext) {
        // The badge shows the stored message count only for a logged-in user whose count is above
        // zero; INVISIBLE keeps its space in the layout.
        if (OdyApplication.getValueByKey("loginState", false) && OdyApplication.getValueByKey("msg_count", 0) > 0) {
            iv_has_msg.setText(OdyApplication.getValueByKey("msg_count", 0) + "");
            iv_has_msg.setVisibility(View.VISIBLE);
        } else {
            iv_has_msg.setVisibility(View.INVISIBLE);
        }
        // A promotion id replaces the search bar with a titled header and loads both the promotion
        // summary and its detail; the detail later fills the description and gifts.
        if (!StringUtils.isEmpty(promotionIds)) {
            ll_brand.setVisibility(View.VISIBLE);
            rl_serach.setVisibility(View.GONE);
            txt_brandname.setText(getResources().getString(R.string.hot_promotions));
            txt_brandname.setVisibility(View.VISIBLE);
            mPresenter.getPromotionInfo(promotionIds, 1);
            mPresenter.getPromotionInfoDetail(promotionIds);

            rl_promotion.setVisibility(View.VISIBLE);
            // contentType "4" or "5" shows the gift viewer; equals is called on contentType, so a
            // promotion launch must supply it.
            if (contentType.equals("4") || contentType.equals("5")) {
                tv_look_pro.setVisibility(View.VISIBLE);
            } else {
                tv_look_pro.setVisibility(View.GONE);
            }
        }
        // A coupon theme uses the same header but loads only the summary and shows the description
        // passed in the intent.
        if (!StringUtils.isEmpty(couponThemeIdList)) {
            ll_brand.setVisibility(View.VISIBLE);
            rl_serach.setVisibility(View.GONE);
            txt_brandname.setText(getResources().getString(R.string.hot_promotions));
            txt_brandname.setVisibility(View.VISIBLE);
            rl_promotion.setVisibility(View.VISIBLE);
            tv_look_pro.setVisibility(View.GONE);
            mPresenter.getPromotionInfo(couponThemeIdList, 2);
            if (!StringUtils.isEmpty(couponThemeDesc)) {
                tv_promotion_content.setVisibility(View.VISIBLE);
                tv_promotion_content.setText(getResources().getString(R.string.activity_illustrate) + couponThemeDesc);
            } else {
                tv_promotion_content.setVisibility(View.GONE);
            }
        }
        swipeRefreshLayout.setHeaderViewBackgroundColor(0xffffff);
        swipeRefreshLayout.setTargetScrollWithLayout(true);
        swipeRefreshLayout.setOdyDefaultView(true);
        // Load-more stays off until initSearchList finds more pages than the one loaded.
        swipeRefreshLayout.setCanLoadMore(false);
        // The title slides by 45dp. A translate animation is only drawn, so each listener's end
        // handler clears it and sets rl_window's top margin (-titleHeight after hiding, 0 after
        // showing) to actually move the layout.
        titleHeight = PxUtils.dipTopx(45);
        hideAnim = new TranslateAnimation(0, 0, 0, -titleHeight);
        hideAnim.setInterpolator(new DecelerateInterpolator());
        hideAnim.setDuration(500);
        showAnim = new TranslateAnimation(0, 0, 0, titleHeight);
        showAnim.setInterpolator(new DecelerateInterpolator());
        showAnim.setDuration(500);
        hideAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                hideFlag = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rl_window.clearAnimation();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_window.getLayoutParams();
                layoutParams.topMargin = -titleHeight;
                rl_window.setLayoutParams(layoutParams);
                showFlag = false;

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        showAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                showFlag = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rl_window.clearAnimation();
                hideFlag = false;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_window.getLayoutParams();
                layoutParams.topMargin = 0;
                rl_window.setLayoutParams(layoutParams);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Each keyword search posts a searchProduct event carrying the keyword to EventBus
        // subscribers.
        if (!StringUtils.isEmpty(key)) {
            RecorderEventMessage eventMessage2 = new RecorderEventMessage();
            eventMessage2.setAction("searchProduct");
            Map<String, Object> map = new HashMap<>();
            map.put("keyWord", key);
            eventMessage2.setExtra(map);
            EventBus.getDefault().post(eventMessage2);
        }
    }

    /**
     * Cart quantities can change on other screens, so every resume after the first re-reads the
     * cart.
     */
    @Override
    public void resume() {
        if(isFirst){
            isFirst=false;
        }else {
            getCartList();
        }
    }

    /**
     * Pairs with the registration in initView.
     */
    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Closes any open popup, then checks the clicked view against each control in turn; the
     * tracking call at the end, and before each early return, reports every click.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        utils.dismissPop();
        if (v.equals(rb_multiple)) {
            // The sort popup opens only after a first page has supplied sortByList.
            if (multipleList != null) {
                utils.showMultiplePop(rb_multiple, multipleList, multipleRes, multiplecolor);
                utils.setMutipleListener(new PopUpWindowUtils.MutipleListener() {
                    @Override
                    public void setMutiple(String sort) {
                        // A popup choice restarts from page 1 and clears rb_sales so only one sort
                        // control looks selected.
                        sortType = sort;
                        pageNo = 1;
                        rb_sales.setSelected(false);
                        loadSearchResult();
                        utils.dismissPop();
                    }
                });
            }

        }
        if (v.equals(rb_filter)) {
            // When the flag is false and attributes have loaded, the popup opens and the flag
            // flips; when the flag is still true, the popup is dismissed and the flag flips back.
            if (!filterShowFlag) {
                if (attributeResult != null) {
                    utils.showFilterPop(rl_search, attributeResult, priceAnger);
                    filterShowFlag = !filterShowFlag;
                }
            } else {
                utils.dismissPop();
                filterShowFlag = !filterShowFlag;
            }
            if (attributeResult != null) {
                // The cover view shows while the filter is open; the dismiss listener hides it.
                view_cover.setVisibility(filterShowFlag ? View.VISIBLE : View.GONE);
            }
        }
        if (v.equals(img_totop_button)) {
            recycler_seachreuslt.smoothScrollToPosition(0);
        }
        if (v.equals(iv_showtype)) {
            // The adapter takes the grid flag when it is built, so a layout switch rebuilds it.
            if (isGirdItem) {
                isGirdItem = false;
                iv_showtype.setImageResource(R.drawable.search_tab_screen);
            } else {
                isGirdItem = true;
                iv_showtype.setImageResource(R.drawable.search_tab_large);
            }
            resetSearchAdapter();
        }
        if (v.equals(iv_back)) {
            finish();
        }
        // Both the search box and the empty-result image return to the search screen and close
        // this one.
        if (v.equals(et_search)) {
            JumpUtils.ToActivity("search");
            finish();
        }
        if (v.equals(iv_nosearch)) {
            JumpUtils.ToActivity("search");
            finish();
        }

        if (v.equals(iv_cartCar)) {
            // Builds the overflow menu from the matched arrays; this local SelectMenu is a
            // different class from the menu field.
            List<MenuPopBean> menuItems = new ArrayList<>();
            for (int i = 0; i < menuStr.length; i++) {
                MenuPopBean menuItem = new MenuPopBean();
                menuItem.content = menuStr[i];
                menuItem.picRes = menuRes[i];
                menuItems.add(menuItem);
            }
            final com.garlavio.p2p.views.basepopupwindow.SelectMenu menu = new com.garlavio.p2p.views.basepopupwindow.SelectMenu(SearchResultActivity.this, menuItems);
            menu.setClickSelectListener(new com.garlavio.p2p.views.basepopupwindow.SelectMenu.clickSelectMenuListener() {
                @Override
                public void click(int position) {
                    if (position == 0) {//首页
                        Bundle extras = new Bundle();
                        extras.putInt("choose_item", 0);
                        JumpUtils.ToActivity("main", extras);
                    }
                    if (position == 1) {//信息

                        // Messages need a login; otherwise the login screen opens.
                        if (OdyApplication.getValueByKey("loginState", false)) {
                            JumpUtils.ToActivity("message");
                        } else {
                            JumpUtils.ToActivity("login");
                        }
                    }
                    if (position == 2) {//分享


                        // Share acts only for brand searches, and only the logged-in share path
                        // dismisses the menu.
                        if (brandIds != null && !"".equals(brandIds)) {
                            if (OdyApplication.getValueByKey("loginState", false)) {
                                goToShare();
                                menu.dismiss();
                            } else {
                                JumpUtils.ToActivity("login");
                            }
                        }
                    }

                }
            });
            // Opens the dropdown shifted 45dp left of the cart icon.
            menu.showAsDropDown(iv_cartCar, PxUtils.dipTopx(-45), 0);
        }
        if (v.equals(rb_sales)) {
            pageNo = 1;
            // A tap on an already selected sales button does nothing; the first tap deselects
            // multiple sort, clears every sort-list selection flag and sorts by sales.
            if (!rb_sales.isSelected()) {
                rb_multiple.setSelected(false);
                reFreshSortList(multipleList);
                sortType = "volume4sale_desc";
                rb_sales.setSelected(true);
                loadSearchResult();
            }
        }
        if (v.equals(rb_sale)) {
            // Sorting is ignored while no results are listed.
            if (searchResultList == null || searchResultList.size() == 0) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            price_flag = false;
            rb_price.setChecked(price_flag);
            // Sale and price sorting exclude each other. Sale toggles between "15" with red text
            // and an empty sort key with black text.
            sale_flag = !sale_flag;
            rb_sale.setChecked(sale_flag);
            if (sale_flag) {
                rb_sale.setTextColor(getResources().getColor(R.color.red_color));
                sortType = "15";
                loadSearchResult();
            } else {
                rb_sale.setTextColor(getResources().getColor(R.color.black_color));
                sortType = "";
                loadSearchResult();
            }
        }
        if (v.equals(rb_price)) {
            if (searchResultList == null || searchResultList.size() == 0) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            sale_flag = false;
            rb_sale.setChecked(sale_flag);
            // Price toggles between "14" and "13"; unlike sale, the off state still sends a sort
            // key.
            price_flag = !price_flag;
            rb_price.setChecked(price_flag);
            if (price_flag) {
                sortType = "14";
                loadSearchResult();
            } else {
                sortType = "13";
                loadSearchResult();
            }
        }
        if (v.equals(ll_shopcart)) {
            // Logged-in users go to order confirmation with oldFlag 2; others go to login.
            if (OdyApplication.getValueByKey("loginState", false)) {
                Bundle bundle = new Bundle();
                bundle.putInt("oldFlag", 2);
                JumpUtils.ToActivity("orderConfirm", bundle);
            } else {
                JumpUtils.ToActivity("login");
            }
        }
        if (v.equals(tv_look_pro)) {
            // The window gets whatever list gifts holds when tapped, which the promotion detail
            // reply may have replaced.
            if (gifts != null) {
                GiftWindow giftWindows = new GiftWindow(getContext(), gifts);
                giftWindows.showAtLocation(tv_look_pro, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }

        if (v.equals(tv_go_shopcart)) {
            JumpUtils.toHomeShoppingCartPage(mContext);
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    protected RelativeLayout rl_recommend;
    private TextView tv_total_content;
    private TextView tv_total_money;
    private TextView tv_go_shopcart;


    /**
     * Rebuilds the layout manager and adapter around the current searchResultList. The decoration
     * is removed first and added back only in grid mode, so a list never keeps grid spacing and a
     * grid never gets it twice.
     */
    private void resetSearchAdapter() {

        recycler_seachreuslt.removeItemDecoration(mItemDecoration);
        if (isGirdItem) {
            GridLayoutManager manager = new GridLayoutManager(this, 2);
            recycler_seachreuslt.addItemDecoration(mItemDecoration);
            recycler_seachreuslt.setLayoutManager(manager);
        } else {
            recycler_seachreuslt.setLayoutManager(new LinearLayoutManager(this));
        }
        adapter = new NewSearchResultAdapter(this, searchResultList, isGirdItem);

        // Presale products can't be added here. A product not yet in the cart is added with
        // quantity 1; otherwise the count is raised locally and the new total sent, so cartNumber
        // 2 becomes 3 and editItemNum sends num 3.
        adapter.setOnBtnAddClickListener(new NewSearchResultAdapter.OnBtnAddClickListener() {
            @Override
            public void onClick(ResultBean.ProductBean bean) {
                if (bean.isPreSellProduct()) {
                    ToastUtils.showShort(getResources().getString(R.string.tv_isprell_set));
                    return;
                }
                if (bean.cartNumber <= 0) {
                    addToCart(bean);
                } else {
                    bean.cartNumber += 1;
                    editItemNum(bean, true);
                }
            }
        })
                .setOnBtnSubtractClickListener(new NewSearchResultAdapter.OnBtnSubtractClickListener() {
                    @Override
                    public void onClick(ResultBean.ProductBean bean) {
                        // The count is lowered before the check: 1 becomes 0 and the item is
                        // removed, while 3 becomes 2 and num 2 is sent.
                        bean.cartNumber -= 1;
                        if (bean.cartNumber <= 0) {
                            removeCartItem(bean);
                        } else {
                            editItemNum(bean, false);
                        }
                    }
                }).setOnItemClickListener(new NewSearchResultAdapter.OnItemClickListener() {
            @Override
            public void onClick(ResultBean.ProductBean bean) {
                JumpUtils.toProductDetailPage(bean.mpId + "");
            }
        });
        recycler_seachreuslt.setAdapter(adapter);
    }

    /*
    修改购物车商品数量
     */

    private void editItemNum(final ResultBean.ProductBean data, final boolean isAdd) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("mpId", data.mpId + "");
        params.put("num", data.cartNumber + "");

        OkHttpManager.getAsyn(Constants.EDIT_CART_NUM, params, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("test", "onError=========================");
            }

            @Override
            public void onFailed(String msgId, String errorMsg) {
                super.onFailed(msgId, errorMsg);
                ToastUtils.showShort(errorMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }

            @Override
            public void onResponse(BaseRequestBean requestBean) {
                //刷新购物车
                getCartList();
                if (isAdd) {
                    onAddToShoppingCartSucceeded(data);
                }
            }
        });
    }


    /**
     * 移除购物车商品
     */
    private void removeCartItem(ResultBean.ProductBean productList) {
        showLoading();
        Map<String, String> cartParams = new HashMap<>();
        cartParams.put("mpId", productList.mpId + "");
        OkHttpManager.getAsyn(Constants.DELEDCT_PRODUCT, cartParams, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("test", "onError=========================");
            }

            @Override
            public void onFailed(String msgId, String errorMsg) {
                super.onFailed(msgId, errorMsg);
                ToastUtils.showShort(errorMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                getCartList();
            }

        });
    }

    //查询购物车列表
    private void getCartList() {
        EventMessage eventMessage = new EventMessage();
        eventMessage.flag = EventMessage.GET_CART_COUNT;
        EventBus.getDefault().post(eventMessage);
        Map<String, String> params = new HashMap<>();
        params.put("v", "1.4");
        OkHttpManager.postAsyn(Constants.SHOP_CART, new OkHttpManager.ResultCallback<ShopCartBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onFailed(String msgId, String errorMsg) {
                super.onFailed(msgId, errorMsg);
                ToastUtils.showShort(errorMsg);
            }

            @Override
            public void onResponse(ShopCartBean shopCartBean) {
                if (shopCartBean == null
                        || shopCartBean.data == null
                        || shopCartBean.data.merchantList == null
                        || shopCartBean.data.merchantList.size() <= 0) {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    return;
                }
                List<ShopCartBean.ProductGroups> productGroups = shopCartBean.data.merchantList.get(0).getProductGroups();
                if (productGroups != null && productGroups.size() > 0) {
                    for (ShopCartBean.ProductGroups productGroup : productGroups) {
                        List<ShopCartBean.ProductList> productList = productGroup.getProductList();
                        if (productList != null && productList.size() > 0) {
                            for (ShopCartBean.ProductList cartProductBean : productList) {
                                // Every cart line is compared with every listed product, so when
                                // several cart lines match one product the last one wins.
                                for (ResultBean.ProductBean searchResultBean : searchResultList) {
                                    if (searchResultBean.mpId == cartProductBean.mpId) {
                                        searchResultBean.cartNumber = cartProductBean.getNum();
                                    }
                                }

                            }
                        }
                    }
                }

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

            }
        }, params);

    }

    /**
     * Adds one unit; on success re-reads the cart and calls the subclass hook.
     */
    private void addToCart(final ResultBean.ProductBean data) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("mpId", data.mpId + "");
        params.put("num", "1");
        OkHttpManager.getAsyn(Constants.ADD_TO_CART, params, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("test", "onError=========================");
            }

            @Override
            public void onFailed(String msgId, String errorMsg) {
                super.onFailed(msgId, errorMsg);
                ToastUtils.showShort(errorMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }

            @Override
            public void onResponse(BaseRequestBean requestBean) {
                getCartList();
                onAddToShoppingCartSucceeded(data);
            }
        });
    }

    /**
     * 子类实现
     */
    protected void onAddToShoppingCartSucceeded(ResultBean.ProductBean productList) {
    }

    /**
     * Turns one page of results into list state, load-more state and filter attributes, then
     * starts the price and cart requests for it.
     */
    @Override
    public void initSearchList(ResultBean resultBean) {
        if (resultBean != null && resultBean.data != null) {
            // Example: totalCount 45 gives 45 / 20 = 2 with remainder 5, so totalPage is 3;
            // totalCount 40 gives exactly 2.
            totalPage = resultBean.data.totalCount % 20 == 0 ? resultBean.data.totalCount / 20 : (resultBean.data.totalCount / 20) + 1;
            // An empty page turns load-more off; on page 1 it swaps the list for the no-result
            // view, on later pages it only shows a toast.
            if (resultBean.data.productList == null || resultBean.data.productList.size() <= 0) {
                swipeRefreshLayout.setCanLoadMore(false);
                if (pageNo == 1) {
                    ll_nosearch.setVisibility(View.VISIBLE);
                    recycler_seachreuslt.setVisibility(View.GONE);
                } else {
                    ToastUtils.showShort("没有更多商品");
                }
                return;
            }
            // With totalPage 3, pages 1 and 2 enable load-more and page 3 disables it.
            if (pageNo < totalPage) {
                swipeRefreshLayout.setCanLoadMore(true);

            } else {
                swipeRefreshLayout.setCanLoadMore(false);
            }
            //拼装全部筛选项的数据
            if (pageNo == 1) {
                // The conditional assignment is followed by an unconditional one, so
                // attributeResult always ends up holding this reply's attributes.
                if (this.attributeResult == null || this.attributeResult.size() == 0) {
                    this.attributeResult = resultBean.data.attributeResult;
                }

                attributeResult = resultBean.data.attributeResult;

                // Each attribute gets a checked "all" value at index 0; getSelectListJson starts
                // at index 1 to skip it.
                if (attributeResult != null && !attributeResult.isEmpty()) {
                    for (int i = 0; i < attributeResult.size(); i++) {
                        ResultBean.AttributeValue attributeValue = new ResultBean.AttributeValue();
                        attributeValue.isChecked = true;
                        attributeValue.value = getString(R.string.all);
                        attributeResult.get(i).attributeValues.addFirst(attributeValue);
                    }
                }

                // Restores the previous selection: each previously selected attribute has "all"
                // unchecked and every stored value id checked, so the popup reopens with the same
                // choices.
                if (selectBean != null) {
                    for (int j = 0; j < selectBean.attributeJson.size(); j++) {
                        for (int k = 0; k < attributeResult.size(); k++) {
                            if (attributeResult.get(k).id.equals(selectBean.attributeJson.get(j).attributeId)) {//保证了更改筛选项之后 checked跟着更改
                                attributeResult.get(k).attributeValues.get(0).isChecked = false;
                                for (int l = 0; l < attributeResult.get(k).attributeValues.size(); l++) {
                                    for (int m = 0; m < selectBean.attributeJson.get(j).attrValueIds.size(); m++) {
                                        if (selectBean.attributeJson.get(j).attrValueIds.get(m).equals(attributeResult.get(k).attributeValues.get(l).id)) {
                                            attributeResult.get(k).attributeValues.get(l).isChecked = true;
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
                // A new list object is made because the adapter built below keeps the list it is
                // given; later pages append to that same object.
                searchResultList = new ArrayList<>();
                searchResultList.addAll(resultBean.data.productList);
                // The sort list comes from the first reply that has one and is kept afterwards.
                if (multipleList == null || multipleList.size() == 0) {
                    multipleList = resultBean.data.sortByList;
                }
                resetSearchAdapter();
            } else {
                // Appended rows reach the screen through the notifyDataSetChanged calls in the
                // price and cart callbacks.
                if (searchResultList != null) {
                    searchResultList.addAll(resultBean.data.productList);
                }
            }
            // Prices are requested for this page's products only, while cart quantities are
            // re-read for the whole list.
            getStockPrice(resultBean.data.productList);
            getCartList();
            if (ll_nosearch.getVisibility() == View.VISIBLE) {
                ll_nosearch.setVisibility(View.GONE);
            }
            if (recycler_seachreuslt.getVisibility() == View.GONE) {
                recycler_seachreuslt.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Joins the page's mpIds with commas and strips the trailing one, so ids 101 and 102 give
     * "101,102," and then "101,102"; refreshProductStockPrice merges the reply, and errors are
     * only logged.
     */
    private void getStockPrice(List<ResultBean.ProductBean> productBeans) {
        if (productBeans == null || productBeans.size() <= 0) {
            return;
        }
        String mpIdids = "";
        for (ResultBean.ProductBean productBean : productBeans) {
            mpIdids = mpIdids + productBean.mpId + ",";
        }
        if (!TextUtils.isEmpty(mpIdids)) {
            mpIdids = mpIdids.substring(0, mpIdids.length() - 1);
        } else {
            return;
        }
        Map<String, String> productCostParams = new HashMap<>();
        productCostParams.put("mpIds", mpIdids);
        OkHttpManager.getAsyn(Constants.PRODUCT_CURRENT_PRICE, productCostParams, new OkHttpManager.ResultCallback<StockPriceBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("test", "onError=========================");
            }

            @Override
            public void onResponse(StockPriceBean stockPriceBean) {
                if (stockPriceBean != null) {
                    refreshProductStockPrice(stockPriceBean);
                }
            }
        });
    }

    /**
     * Copies live price, stock, promotion and presale fields into each listed product whose mpId
     * matches as a string, then refreshes the adapter. A missing or empty price list changes
     * nothing. adapter is set by then because a first page builds it before requesting prices.
     */
    private void refreshProductStockPrice(StockPriceBean priceBean) {
        if (priceBean.data == null || priceBean.data.plist == null || priceBean.data.plist.isEmpty()) {
            return;
        }
        for (int i = 0; i < searchResultList.size(); i++) {
            ResultBean.ProductBean detailProductData = searchResultList.get(i);
            for (int j = 0; j < priceBean.data.plist.size(); j++) {
                StockPriceBean.Price serverCostBean = priceBean.data.plist.get(j);

                if (serverCostBean.mpId != null && serverCostBean.mpId.equals(String.valueOf(detailProductData.mpId))) {
                    detailProductData.availablePrice = serverCostBean.availablePrice;
                    detailProductData.originalPrice = serverCostBean.originalPrice;
                    detailProductData.promotionList = serverCostBean.promotionIcon;
                    detailProductData.stockNum = serverCostBean.stockNum;
                    detailProductData.isSeckill = serverCostBean.isSeckill;//添加秒杀标签、抢购标签
                    detailProductData.presellBookedNum = serverCostBean.presellBookedNum;//是否是预售商品显示图标
                    detailProductData.totalLimitNum = serverCostBean.totalLimitNum;
                    detailProductData.isPresell = serverCostBean.isPresell;
                }
            }

        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addSuccessful(int count) {
        ToastUtils.showToast("添加成功");
        this.count++;
    }

    @Override
    public Context context() {
        return getContext();
    }


    @Override
    public void getCurrentPrice(CurrentProductCostBean urrentProductCostBean) {

    }

    /**
     * Writes the cart count into tv_msg through UiUtils.setCareNum.
     */
    @Override
    public void initCartNum(int count) {
        UiUtils.setCareNum(count, 0, tv_msg);
    }

    /**
     * Fills the promotion bar with the cart total formatted by UiUtils.getMoneyDouble and the
     * promotion message; a null reply or data leaves the bar as it was.
     */
    @Override
    public void initPromotion(CartExtBean cartExtBean) {
        if (cartExtBean != null && cartExtBean.data != null) {

            tv_total_content.setVisibility(View.VISIBLE);
            tv_total_money.setVisibility(View.VISIBLE);
            tv_total_money.setText(UiUtils.getMoneyDouble(cartExtBean.data.totalPrice));

            rl_promotion.setVisibility(View.VISIBLE);
            tv_de_content.setText(cartExtBean.data.message);
        }
    }

    /**
     * Shows the description after the activity-illustrate label, or hides it when blank, and takes
     * the coupons of the first gift group for the gift viewer; gifts stays unchanged when there is
     * no gift group.
     */
    @Override
    public void initPromotionDetail(PromotionDetailBean promotionDetailBean) {

        if (promotionDetailBean != null && promotionDetailBean.data != null) {
            if (!StringUtils.isEmpty(promotionDetailBean.data.description)) {
                tv_promotion_content.setVisibility(View.VISIBLE);
                tv_promotion_content.setText(getResources().getString(R.string.activity_illustrate) + promotionDetailBean.data.description);
            } else {
                tv_promotion_content.setVisibility(View.GONE);
            }

            if (promotionDetailBean.data.promotionGiftDetailList != null && promotionDetailBean.data.promotionGiftDetailList.size() > 0) {
                gifts = promotionDetailBean.data.promotionGiftDetailList.get(0).singleCouponInfoList;
            }

        }
    }

    int count = 0;


    /**
     * The visibility checks make the enter and exit animations play only when the button actually
     * changes state.
     */
    private void showBtnTop() {
        if (img_totop_button.getVisibility() == View.GONE) {
            img_totop_button.setVisibility(View.VISIBLE);
            img_totop_button.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dialog_enter));
        }
    }

    private void hideBtnTop() {
        if (img_totop_button.getVisibility() == View.VISIBLE) {
            img_totop_button.setVisibility(View.GONE);
            img_totop_button.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dialog_exit));
        }
    }


    /**
     * Callback of the SelectMenu field from initListener; opens the main screen with choose_item
     * 0.
     */
    @Override
    public void clickHome() {
        Bundle extras=new Bundle();
        extras.putInt("choose_item",0);
        JumpUtils.ToActivity("main",extras);
    }

    @Override
    public void clickShopCart() {
        JumpUtils.toHomeShopcartPage();
    }

    //排序规则图标的颜色切换
    public List<ResultBean.SortBean> reFreshSortList(List<ResultBean.SortBean> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).isSelected = false;
            }
        }
        return list;

    }


    //获取选择的指导购买数组成的json
    public String getSelectListJson() {
        selectBean = new FilterSelectBean();
        if (attributeResult == null) {
            return null;
        }
        for (int i = 0; i < attributeResult.size(); i++) {
            FilterSelectBean.AttrValueId test = new FilterSelectBean.AttrValueId();
            boolean getDatas = false;
            // Starts at 1 to skip the "all" entry that initSearchList inserts at index 0; an
            // attribute with no checked value is left out.
            for (int j = 1; j < attributeResult.get(i).attributeValues.size(); j++) {
                if (attributeResult.get(i).attributeValues.get(j).isChecked) {
                    test.attributeId = attributeResult.get(i).id;
                    test.attrValueIds.add(attributeResult.get(i).attributeValues.get(j).id);
                    getDatas = true;
                }
            }
            if (getDatas) {
                selectBean.attributeJson.add(test);
            }
        }

        Gson gson = new Gson();
        String json = gson.toJson(selectBean, FilterSelectBean.class);
        // Only the four bracket characters are encoded, so {"a":[1]} becomes %7b"a":%5b1%5d%7d
        // with quotes and colons untouched.
        json = json.replaceAll("\\[", "%5b").replaceAll("\\]", "%5d").replaceAll("\\{", "%7b").replaceAll("\\}", "%7d");
        return json;
    }

    /**
     * 品牌馆分享
     */
    private void goToShare() {
        SharePopupWindow sharePopupWindow = new SharePopupWindow(getContext(), 3, brandIds);
        sharePopupWindow.showAtLocation(iv_cartCar, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Styles a title around its double quotes. For abc"xyz"def the quotes sit at 3 and 7, so [0,3)
     * and [8,11) get text_stick_head and [3,7) gets text_stick_title, including the opening quote;
     * the closing quote stays unstyled. The text must contain a quote, since -1 is not a valid
     * span start.
     */
    public static SpannableString getStick(Context context, String stickTitle) {
        SpannableString string = new SpannableString(stickTitle);
        string.setSpan(new TextAppearanceSpan(context, R.style.text_stick_title), stickTitle.indexOf("\""), stickTitle.lastIndexOf("\""), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        string.setSpan(new TextAppearanceSpan(context, R.style.text_stick_head), stickTitle.lastIndexOf("\"") + 1, stickTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        string.setSpan(new TextAppearanceSpan(context, R.style.text_stick_head), 0, stickTitle.indexOf("\""), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return string;
    }

    /**
     * With no threadMode given, EventBus calls this on the posting thread. MSG_REFRESH redraws the
     * message badge as doBusiness does; GET_CART_COUNT, posted by getCartList, triggers
     * getCartNum.
     */
    @Subscribe
    public void onEventMainThread(EventMessage eventMessage) {
        if (eventMessage.flag == EventMessage.MSG_REFRESH) {
            if (OdyApplication.getValueByKey("loginState", false) && OdyApplication.getValueByKey("msg_count", 0) > 0) {
                iv_has_msg.setText(OdyApplication.getValueByKey("msg_count", 0) + "");
                iv_has_msg.setVisibility(View.VISIBLE);
            } else {
                iv_has_msg.setVisibility(View.INVISIBLE);
            }
        } else if (eventMessage.flag == EventMessage.GET_CART_COUNT) {
            getCartNum();
        }
    }

    /**
     * Requests the cart item count. On code "0" it re-requests the promotion or coupon summary so
     * the total bar follows the cart, then switches the floating cart icon: zero or less shows the
     * plain icon with no number, above 999 shows "99+" (1000 reads "99+"), and anything else shows
     * the number (120 reads "120").
     */
    public void getCartNum() {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        OkHttpManager.postAsyn(Constants.CART_NUM, getClass().toString(), new OkHttpManager.ResultCallback<ShoppingCountBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("test", "onError=========================");
            }

            @Override
            public void onResponse(ShoppingCountBean shoppingCountBean) {
                if (shoppingCountBean != null && shoppingCountBean.code.equals("0")) {
                    if (!StringUtils.isEmpty(promotionIds)) {
                        mPresenter.getPromotionInfo(promotionIds, 1);
                    }
                    if (!StringUtils.isEmpty(couponThemeIdList)) {
                        mPresenter.getPromotionInfo(couponThemeIdList, 2);
                    }
                    if (shoppingCountBean == null || shoppingCountBean.getData() <= 0) {
                        iv_shopping.setImageResource(R.drawable.global_suspension_shopping_cart);
                        tv_shopping_num.setVisibility(View.GONE);
                    } else {
                        iv_shopping.setImageResource(R.drawable.global_suspension_shopping_cart_red);
                        tv_shopping_num.setVisibility(View.VISIBLE);
                        if (shoppingCountBean.getData() > 999) {
                            tv_shopping_num.setText("99+");
                        } else {
                            tv_shopping_num.setText(shoppingCountBean.getData() + "");
                        }

                    }
                }

            }
        }, hashMap);
    }
}
