/*
 * Shows one merchant's storefront: a store header with expandable details, a category tree, and a
 * paged product list with sorting, keyword search and per-row cart controls. Without a "keyword"
 * extra, the store info loads first, its success requests the category tree, and the tree's
 * starting category triggers the first product page. With a keyword, the tree is skipped and a
 * keyword query runs directly. Every product query reads pageNo, pageSize and sortType and
 * receives mCategoryId, so category clicks, sort buttons, refresh and load-more each reset or bump
 * these before calling queryShopProductList. Each product page then fires a separate price request
 * whose results overwrite prices in mDoorListData by product id, while cart actions refetch the
 * count shown on the cart badge.
 */
package com.garlavio.haihang.bazaar.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.garlavio.haihang.bazaar.BaseShopActivity;
import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.ResponseCallback;
import com.garlavio.haihang.bazaar.ShoppingCountBean;
import com.garlavio.haihang.bazaar.bean.GoodsStoreBean;
import com.garlavio.haihang.bazaar.bean.StoreGoodsBean;
import com.garlavio.haihang.bazaar.store.adapter.CategoryAdapter;
import com.garlavio.haihang.bazaar.store.adapter.CategoryChildAdater;
import com.garlavio.haihang.bazaar.store.bean.CategoryBean;
import com.garlavio.haihang.bazaar.util.CloseBusinessPopupwindow;
import com.garlavio.haihang.bazaar.util.ShopAptitudePopupWindow;
import com.garlavio.haihang.home.utils.PopupUtils;
import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.commonaalitybean.StockPriceBean;
import com.garlavio.p2p.eventbus.RecorderEventMessage;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.shopcart.ShopCartBean;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.MyLog;
import com.garlavio.p2p.utils.UiUtils;
import com.garlavio.p2p.views.CircleImageView;
import com.garlavio.p2p.views.recyclerviewlayoutmanager.FullyGridLayoutManager;
import com.garlavio.p2p.views.recyclerviewlayoutmanager.FullyLinearLayoutManager;
import com.garlavio.p2p.views.swiprefreshview.OdySwipeRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own click listener, as the category and subcategory callback, and as the close
 * listener for the closed-shop popup.
 */
public class GoodsActivity extends BaseShopActivity implements View.OnClickListener, CategoryAdapter.CategoryOnClick, CategoryChildAdater.CateGoryChildOnClick, CloseBusinessPopupwindow.PopopWindowOnClick {
    /**
     * 1-based page requested next; load-more increments it and every full reload resets it to 1
     * before querying.
     */
    private int pageNo = 1;
    private OdySwipeRefreshLayout goods_refresh;
    TextView good_txt_name;
    CircleImageView good_img_photos;
    private TextView et_search, good_txt_varriage;
    protected DoorShopAdapter adapter;
    /**
     * Backing list for the product adapter. DoorShopAdapter is built on this same list and reads
     * rows from it by position, so it is cleared and appended in place rather than replaced.
     */
    private List<StoreGoodsBean.DataBean.DataListBean> mDoorListData = new ArrayList<>();
    public View goods_top_line;
    private TextView goods_no_more_txt;
    public TextView tv_shopping_num;
    public TextView txt_nosearch;
    private View iv_menu;
    private View mLl_nosearch;
    private ImageView iv_left_icon;
    public ImageView iv_shopping;
    /**
     * Rows per request. PAGE_SIZE_DEFAULT is a static compile-time constant, so it is usable here
     * even though it is declared below. refrushAllData can enlarge this value, and nothing in this
     * class sets it back.
     */
    private int pageSize = PAGE_SIZE_DEFAULT;
    public RecyclerView good_listview;
    private RecyclerView good_category;
    public View goods_search_top;
    public View good_layout_img;
    protected RadioButton rb_sale, rb_price;
    protected LinearLayout linear_sort_type;
    private static final int PAGE_SIZE_DEFAULT = 10;
    public List<ShopCartBean.Promotion> promotionList = new ArrayList<>();
    public RelativeLayout relative_shopping;
    /**
     * True while the store details panel is expanded; the scroll view's touch listener consumes
     * touches while it is false.
     */
    private boolean mIsShowDetails = false;
    private LinearLayout mLinearLayoutStoreDetails, mLinearLayoutCall, mLinearLayoutVarriage, mLinearLayoutStoreDetailsOpen;
    private ImageView mImageViewOpenOrClose, mImageViewBg;
    /**
     * 商家电话
     */
    private String mStringPhone = "";
    /**
     * 是否关闭
     */
    private TextView mTextViewIsClose;
    /**
     * 公告
     */
    private TextView mTextViewNotice;
    /**
     * 营业时间
     */
    private TextView mTextViewTime;
    /**
     * 商家销量
     */
    private TextView mTextViewSales;
    /**
     * 商家地址
     */
    private TextView mTextViewAddress;
    /**
     * 商家电话
     */
    private TextView mTextViewPhone;
    /**
     * 商家资质
     */
    private LinearLayout mTextViewAptitude;
    private String search;
    private String mShopAptitude = "";
    private CloseBusinessPopupwindow mCloseBusinessPopupwindow;
    private ShopAptitudePopupWindow shopAptitudePopupWindow;
    private TextView mTextViewCateGoryName;
    /**
     * -1000 marks that no category has been chosen. queryShopProductList drops that value from the
     * request, and refrushAllData uses it to choose between a category reload and a plain reload.
     */
    private long mCategoryId = -1000;
    /**
     * Search keyword from the launching intent; queryShopProductList re-reads it from the intent
     * on every call.
     */
    private String mKeyword = "";
    private List<CategoryBean.DataBean.ChildListBeanParent> mList;
    /**
     * Only consulted by refrushAllData while mCategoryId is still -1000: the first such call just
     * sets it and skips the query, and later calls reload without a category.
     */
    private boolean categoryFinish = false;
    /**
     * Name shown in the list header next to the result total; set together with mCategoryId
     * whenever a category is picked.
     */
    private String mCateGoryName = "";
    private String mTextViewSize = "";
    private RelativeLayout mRelativeLayoutBg;
    /**
     * Set when the store info reports businessState 0; while true, the product adapter hides each
     * row's quantity controls.
     */
    private boolean mShopIsRest = false;
    /**
     * Sort code sent as sortType and omitted when empty. The sales button uses "15", the price
     * button toggles between "14" and "13", and category changes clear it.
     */
    private String sortType = "";
    protected boolean sale_flag = false;
    protected boolean price_flag = false;
    public ScrollView mOdyScrollViewAllDetails;
    /**
     * Layout params of the details scroll view, fetched again each time the details panel toggles.
     */
    ViewGroup.LayoutParams params;

    @Override
    public void resume() {
        // Re-queries the current product list and the cart whenever the base class calls this
        // hook.
        refrushAllData();
    }

    @Override
    protected String initMerchantId() {
        // Merchant id from the launching intent's "merchantId" extra; null if the extra is absent.
        return getIntent().getStringExtra("merchantId");
    }

    @Override
    protected void initSheetView(View mainView) {
        // The sort buttons and the details views come from mainView, while the header, search and
        // list views are looked up on the activity itself.
        rb_sale = (RadioButton) mainView.findViewById(R.id.rb_sale);
        rb_price = (RadioButton) mainView.findViewById(R.id.rb_price);
        rb_sale.setOnClickListener(this);
        rb_price.setOnClickListener(this);
        linear_sort_type = (LinearLayout) mainView.findViewById(R.id.linear_sort_type);
        et_search = (TextView) findViewById(R.id.et_search);
        et_search.setHint(R.string.hint_search_shop_product);
        good_txt_name = (TextView) this.findViewById(R.id.good_txt_name);
        good_img_photos = (CircleImageView) this.findViewById(R.id.good_img_photos);
        goods_search_top = findViewById(R.id.goods_search_top);
        good_layout_img = findViewById(R.id.good_layout_img);
        iv_left_icon = (ImageView) this.findViewById(R.id.iv_back);
        iv_left_icon.setOnClickListener(this);
        goods_refresh = (OdySwipeRefreshLayout) findViewById(R.id.goods_refresh);
        good_category = (RecyclerView) findViewById(R.id.good_category);
        good_listview = (RecyclerView) findViewById(R.id.good_listview);
        mLl_nosearch = findViewById(R.id.ll_nosearch);
        txt_nosearch = (TextView) findViewById(R.id.txt_nosearch);
        iv_menu = findViewById(R.id.iv_otherop);
        iv_menu.setOnClickListener(this);
        good_txt_varriage = (TextView) findViewById(R.id.good_txt_varriage);
        goods_no_more_txt = (TextView) findViewById(R.id.goods_no_more_txt);
        findViewById(R.id.hh_rl_serach).setOnClickListener(this);
        findViewById(R.id.hh_rl_serach).setOnClickListener(this);
        et_search.setOnClickListener(this);
        mOdyScrollViewAllDetails = (ScrollView) mainView.findViewById(R.id.activity_goods_relative_details_all);
        mOdyScrollViewAllDetails.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch while the details are collapsed, so the
                // scroll view cannot scroll until the panel is opened.
                return !mIsShowDetails;
            }
        });
        mLinearLayoutStoreDetails = (LinearLayout) mainView.findViewById(R.id.activity_goods_store_details);
        mLinearLayoutStoreDetailsOpen = (LinearLayout) mainView.findViewById(R.id.activity_good_show_ll_details);
        mLinearLayoutStoreDetailsOpen.setOnClickListener(this);
        mTextViewSales = (TextView) mainView.findViewById(R.id.activity_goods_store_details_sales);
        mTextViewTime = (TextView) mainView.findViewById(R.id.activity_goods_store_details_time);
        mTextViewAddress = (TextView) mainView.findViewById(R.id.activity_goods_store_details_address);
        mTextViewPhone = (TextView) mainView.findViewById(R.id.activity_goods_store_details_phone);
        mTextViewAptitude = (LinearLayout) mainView.findViewById(R.id.activity_goods_store_details_aptitude);
        mTextViewAptitude.setOnClickListener(this);
        mLinearLayoutCall = (LinearLayout) mainView.findViewById(R.id.activity_goods_store_details_phone_call);
        mLinearLayoutCall.setOnClickListener(this);
        mTextViewNotice = (TextView) mainView.findViewById(R.id.activity_goods_store_details_notice);
        mImageViewOpenOrClose = (ImageView) mainView.findViewById(R.id.activity_good_show_imageview_open);
        mLinearLayoutVarriage = (LinearLayout) mainView.findViewById(R.id.activity_goods_ll_varriage);
        mTextViewCateGoryName = (TextView) mainView.findViewById(R.id.activity_goods_category_name);
        goods_top_line = findViewById(R.id.goods_top_line);
        mImageViewBg = (ImageView) mainView.findViewById(R.id.good_img_bg);
        mRelativeLayoutBg = (RelativeLayout) mainView.findViewById(R.id.activity_goods_relativelayout_bg);
        goods_refresh.setHeaderViewBackgroundColor(0xffffff);
        goods_refresh.setTargetScrollWithLayout(true);
        goods_refresh.setOdyDefaultView(true);
        relative_shopping = (RelativeLayout) mainView.findViewById(R.id.relative_shopping);
        iv_shopping = (ImageView) mainView.findViewById(R.id.iv_shopping);
        tv_shopping_num = (TextView) mainView.findViewById(R.id.tv_shopping_num);
        // Pull-down runs the full reload, which also refreshes the cart list.
        goods_refresh.setOnPullRefreshListener(new OdySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onPullEnable(boolean enable) {

            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onRefresh() {
                refrushAllData();
            }
        });
        goods_refresh.setOnPushLoadMoreListener(new OdySwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onPushEnable(boolean enable) {
                // Hides the end-of-list text whenever the push state changes.
                goods_no_more_txt.setVisibility(View.GONE);
            }

            @Override
            public void onPushDistance(int distance) {

            }

            @Override
            public void onLoadMore() {
                // Bumps the page before querying so the next page is appended. In keyword mode the
                // category is left out, and queryShopProductList adds the keyword from the intent.
                pageNo++;
                if (TextUtils.isEmpty(mKeyword)) {
                    queryShopProductList(String.valueOf(mCategoryId));
                } else {
                    queryShopProductList("");
                }
            }
        });
        mTextViewIsClose = (TextView) mainView.findViewById(R.id.activity_goods_textview_state_is_close);
    }

    @Override
    protected void initData() {
        // A non-empty keyword switches the screen into search mode, which skips the store info,
        // the category tree and its starting category.
        mKeyword = getIntent().getStringExtra("keyword");
        search = getIntent().getStringExtra("search");
        if (TextUtils.isEmpty(mKeyword)) {
            getBaseMerchantShopInfo();
        } else {
            initSearchView();
        }
        // The badge count is fetched in both modes.
        getCartNum();
        //埋点
        RecorderEventMessage message = new RecorderEventMessage();
        // Posts an analytics event with the keyword and the merchant on every open, even when no
        // keyword was given, in which case the keyword value is null or empty.
        message.setAction("searchProduct");
        Map extra = new HashMap<>();
        extra.put("keyWord", mKeyword);
        extra.put("merchant_id", merchantId);
        message.setExtra(extra);
        EventBus.getDefault().post(message);
    }

    //搜索数据处理
    private void initSearchView() {
        //搜索内容，并调用搜索接口
        et_search.setText(mKeyword);
        // Search opens with the price button checked and sort code "14", so the first price click
        // switches the sort to "13".
        sale_flag = false;
        rb_sale.setChecked(sale_flag);
        price_flag = true;
        rb_price.setChecked(price_flag);
        sortType = "14";
        // An empty category makes queryShopProductList send only the keyword. The category views
        // are hidden because the tree is never loaded in this mode.
        queryShopProductList("");
        good_category.setVisibility(View.GONE);
        mTextViewCateGoryName.setVisibility(View.GONE);
    }

    /**
     * 获取商家分类树
     */
    public void getCateGoryTree() {
        HashMap<String, String> params = new HashMap<>();
        params.put("merchantId", merchantId);
        // Fetches the merchant's category tree; this runs only after a successful store info
        // response.
        OkHttpManager.getAsyn(Constants.QUERY_SHOP_CATEGORY_TREE, params, getClass().toString(), new OkHttpManager.ResultCallback<CategoryBean>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(final CategoryBean bean) {
                try {
                    // A missing bean or a non-"0" code returns here, so no product query is made
                    // and the list stays empty.
                    if (bean == null || !bean.code.equals("0")) {
                        return;
                    }
                    // Any successful tree response restarts paging at page 1.
                    pageNo = 1;
                    //商家分类处理
                    if (bean.data == null || bean.data.childList == null || bean.data.childList.size() <= 0) {
                        good_category.setVisibility(View.GONE);
                        mTextViewCateGoryName.setVisibility(View.GONE);
                        sortType = "";
                        queryShopProductList("");
                        return;
                    } else {
                        // The "search" extra keeps the category list hidden, although the tree is
                        // still loaded and still picks the starting category.
                        if ("search".equals(search)) {
                            good_category.setVisibility(View.GONE);
                        } else {
                            good_category.setVisibility(View.VISIBLE);
                        }
                    }
                    mList = new ArrayList<>();
                    mList.clear();
                    mList = bean.data.childList;
                    // Marks the first top entry as chosen and picks the starting category. Any top
                    // entry without children sets the id and name from entry 0, whatever its own
                    // index. Among children, only those with their own child list are touched, and
                    // only child 0 of entry 0 is selected. Example: tops A (leaf) then B (with
                    // children) give A. A with child c0 that has children, followed by leaf B,
                    // first picks c0 and then sets A again at B.
                    for (int i = 0; i < mList.size(); i++) {
                        if (i == 0) {
                            mList.get(i).mIsChoose = true;
                        } else {
                            mList.get(i).mIsChoose = false;
                        }
                        if (mList.get(i).childList == null || mList.get(i).childList.size() <= 0) {

                            //选中第一项
                            mCategoryId = mList.get(0).categoryId;
                            mCateGoryName = mList.get(0).categoryName;
                        } else {
                            for (int j = 0; j < mList.get(i).childList.size(); j++) {
                                if (mList.get(i).childList.get(j).childList != null && mList.get(i).childList.get(j).childList.size() > 0) {
                                    if (i == 0 && j == 0) {
                                        mList.get(i).childList.get(j).mIsChoose = true;
                                        mCategoryId = mList.get(0).childList.get(0).categoryId;
                                        mCateGoryName = mList.get(0).childList.get(0).categoryName;
                                    } else {
                                        mList.get(i).childList.get(j).mIsChoose = false;
                                    }
                                }
                            }
                        }

                    }
                    // The category list uses a linear manager, and the activity is handed to the
                    // adapter both in its constructor and through setmOnClick.
                    good_category.setLayoutManager(new FullyLinearLayoutManager(getContext()));
                    CategoryAdapter adapter = new CategoryAdapter(getContext(), mList, GoodsActivity.this);
                    adapter.setmOnClick(GoodsActivity.this);
                    good_category.setAdapter(adapter);
                    if ("search".equals(search)) {
                        mTextViewCateGoryName.setVisibility(View.GONE);
                    }
                    sortType = "";
                    // Clears the sort and requests page 1 of the chosen category; pageNo was reset
                    // above.
                    queryShopProductList(String.valueOf(mCategoryId));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    protected void refreshSheetLayout() {
        // Rebinds the rows so their cart quantities reflect the base class's current cart data.
        // Before the first page arrives there is no adapter, so nothing happens.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void refrushAllData() {
        // Reloads every row loaded so far in a single request. Example: after pages 1 to 3 at size
        // 10, the request becomes page 1 with size 30, and that size is kept for later load-more
        // requests.
        pageSize = pageNo * pageSize;
        pageNo = 1;
        // With no category chosen, the first call only sets categoryFinish and skips the query;
        // later calls reload the whole shop without a category.
        if (mCategoryId == -1000) {
            if (!categoryFinish) {
                categoryFinish = true;
            } else {
                queryShopProductList("");
            }
        } else {
            queryShopProductList(mCategoryId + "");
        }
        // getCartList is inherited and is called on every reload.
        getCartList();
    }

    // 获取门店基础信息
    private void getBaseMerchantShopInfo() {
        Map<String, String> params = new HashMap<>();
        // platformId is sent as "0" here, as it is in product queries.
        params.put("platformId", "0");
        params.put("merchantId", merchantId);
        OkHttpManager.getAsyn(Constants.STORE_BASE_INFO, params, getClass().toString(), new OkHttpManager.ResultCallback<GoodsStoreBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("test", "onError=========================");
                hideLoading();
            }

            @Override
            public void onNetError() {
                super.onNetError();
                hideLoading();
            }

            @Override
            public void onResponse(final GoodsStoreBean bean) {
                // hideLoading runs on every outcome, including errors and network failure.
                hideLoading();
                // Only a "0" code fills the header. On any other result, the category tree and the
                // product list are never requested.
                if (bean != null && bean.code.equals("0")) {
                    mShopAptitude = bean.data.licenseUrl;
                    mTextViewNotice.setText(bean.data.announcement);
                    good_txt_name.setText(bean.data.merchantShopName);
                    mTextViewSales.setText(bean.data.orderVolume);
                    Picasso.with(GoodsActivity.this).load(bean.data.logo).placeholder(R.drawable.icon_empty).error(R.drawable.icon_empty).into(good_img_photos);
                    List<GoodsStoreBean.DataBean.PostageListBean> postageList = bean.data.postageList;
                    // Shows the first postage entry that has isTakeTheir 0 and a non-empty
                    // description, then stops; each entry checked before it hides the row. A null
                    // or empty list leaves the row's visibility unchanged.
                    if (postageList != null && postageList.size() > 0) {
                        for (int i = 0; i < postageList.size(); i++) {
                            if (postageList.get(i).isTakeTheir == 0 && !postageList.get(i).postageDesc.isEmpty()) {
                                String postageDesc = postageList.get(i).postageDesc;
                                mLinearLayoutVarriage.setVisibility(View.VISIBLE);
                                good_txt_varriage.setText(postageDesc);
                                break;
                            } else {
                                mLinearLayoutVarriage.setVisibility(View.GONE);
                            }
                        }
                    }
                    // The literal text "null" counts as no phone, so the call button then shows a
                    // toast instead of dialing.
                    if (!TextUtils.isEmpty(bean.data.phone) && !bean.data.phone.equals("null")) {
                        mStringPhone = bean.data.phone;
                        mTextViewPhone.setText(bean.data.phone);
                    }
                    mTextViewAddress.setText(bean.data.address);
                    // Only the first business time range is shown, formatted as begin-end.
                    if (bean.data.businessTime != null && bean.data.businessTime.size() > 0) {
                        GoodsStoreBean.DataBean.BusinessTimeBean businessTimeBean = bean.data.businessTime.get(0);
                        mTextViewTime.setText(businessTimeBean.beginTime + "-" + businessTimeBean.endTime);
                    }
                    // businessState 0 marks the shop as resting: the closed label shows, the
                    // inherited mLinearLayoutCar is hidden, and a popup appears centered over the
                    // window. Its close button or the back key dismisses it.
                    if (bean.data.businessState == 0) {
                        mShopIsRest = true;
                        mTextViewIsClose.setVisibility(View.VISIBLE);
                        mLinearLayoutCar.setVisibility(View.GONE);
                        mCloseBusinessPopupwindow = new CloseBusinessPopupwindow(getContext(), getString(R.string.shop_close), getString(R.string.do_not_accept_new_order), R.drawable.shop_close);
                        mCloseBusinessPopupwindow.setmPopopWindowOnClick(GoodsActivity.this);
                        mCloseBusinessPopupwindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    } else {
                        mShopIsRest = false;
                        mTextViewIsClose.setVisibility(View.GONE);
                    }
                    // The category tree is requested only after the header is filled, and it in
                    // turn leads to the first product query.
                    getCateGoryTree();
                }
            }
        });
    }

    //门店首页商品数据展示
    private void queryShopProductList(String categoryId) {
        // Re-reads the keyword from the intent, so keyword mode depends only on the launch extra.
        mKeyword = getIntent().getStringExtra("keyword");
        Map<String, String> params = new HashMap<>();
        params.put("platformId", "0");
        params.put("merchantId", merchantId);
        // Empty and "-1000" both mean no category, so the parameter is left out.
        if (!TextUtils.isEmpty(categoryId) && !categoryId.equals("-1000")) {
            params.put("categoryId", categoryId);
        }
        params.put("pageNum", "" + pageNo);
        params.put("pageSize", "" + pageSize);
        if (!TextUtils.isEmpty(mKeyword)) {
            params.put("keyword", mKeyword);//门店-搜索
        }
        if (!TextUtils.isEmpty(sortType)) {
            params.put("sortType", sortType);
        }
        MyLog.d(Thread.currentThread().getName() + "," + Thread.currentThread().getId());
        OkHttpManager.getAsyn(Constants.QUERY_SHOP_PR0DUCTLIST, params, getClass().toString(),
                new OkHttpManager.ResultCallback<StoreGoodsBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e("test", "onError=========================");
                        // Errors and failures put the no-result view in place of the list and turn
                        // load-more off.
                        hasResult(false);
                        hideLoading();
                        goods_refresh.setLoadMore(false);
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        super.onFailed(code, msg);
                        hasResult(false);
                        hideLoading();
                        goods_refresh.setLoadMore(false);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onResponse(final StoreGoodsBean bean) {
                        hideLoading();
                        // A non-"0" code shows the no-result view but leaves the load-more state
                        // as it was.
                        if (bean == null || !bean.getCode().equals("0")) {
                            hasResult(false);
                            return;
                        }
                        mTextViewSize = "";
                        // The header shows the category name with the server total, e.g.
                        // "Fruit(42)". In keyword mode no category name is set, which gives
                        // "(42)".
                        mTextViewSize = mCateGoryName + "(" + bean.getData().getTotalNum() + ")";
                        mTextViewCateGoryName.setText(mTextViewSize);

                        //商品数据处理
                        final List<StoreGoodsBean.DataBean.DataListBean> list = bean.getData().getDataList();
                        // The price lookup is asynchronous. By the time it answers, this page has
                        // been merged into mDoorListData, where prices are matched by id.
                        getStockPrice(list);
                        // Page 1 replaces the list in place, and the adapter with its one-column
                        // grid manager is created only on that first response. Later pages append.
                        if (pageNo == 1) {
                            mDoorListData.clear();
                            mDoorListData.addAll(list);
                            if (adapter == null) {
                                good_listview.setLayoutManager(new FullyGridLayoutManager(GoodsActivity.this, 1));
                                adapter = new DoorShopAdapter(getContext(), mDoorListData);
                                good_listview.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }

                        } else {
                            mDoorListData.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                        // In keyword mode the no-result view shows only when both this page and
                        // the accumulated list are empty; that case also returns before
                        // setCanLoadMore. This branch never calls setLoadMore.
                        if (!TextUtils.isEmpty(mKeyword)) {//搜索
                            if (list.size() <= pageSize) {
                                if (list.size() < pageSize) {
                                    if (mDoorListData.size() == 0 && list.size() == 0) {
                                        hasResult(false);
                                        return;
                                    }
                                } else {
                                    goods_no_more_txt.setVisibility(View.GONE);
                                }
                                hasResult(true);
                            }
                            goods_no_more_txt.setVisibility(View.GONE);
                        } else {
                            // Outside search, load-more stays on only while full pages come back.
                            // With pageSize 10, a page of 10 rows keeps it on and a page of 7
                            // turns it off.
                            hasResult(mDoorListData.size() > 0);
                            if (pageNo == 1) {
                                goods_no_more_txt.setVisibility(View.GONE);
                                if (list.size() < pageSize) {
                                    goods_refresh.setLoadMore(false);

                                } else {
                                    goods_refresh.setLoadMore(true);
                                }
                            } else {
                                if (list.size() < pageSize) {
                                    goods_no_more_txt.setVisibility(View.GONE);
                                    goods_refresh.setLoadMore(false);
                                } else {
                                    goods_refresh.setLoadMore(true);
                                    goods_no_more_txt.setVisibility(View.GONE);
                                }
                            }
                        }
                        // Once the accumulated count equals the server total, e.g. 30 of 30,
                        // further load-more is disabled.
                        if (mDoorListData.size() == bean.getData().getTotalNum()) {
                            goods_refresh.setCanLoadMore(false);
                        } else {
                            goods_refresh.setCanLoadMore(true);
                        }
                    }
                });

    }

    /**
     * 查询价格
     */
    public void getStockPrice(List<StoreGoodsBean.DataBean.DataListBean> list) {
        // Joins the page's ids with commas and trims the trailing comma, e.g. ids 101 and 102 give
        // "101,102". A null or empty list sends nothing.
        if (list != null && list.size() > 0) {
            String product_mpid = "";
            for (StoreGoodsBean.DataBean.DataListBean bean : list) {
                product_mpid += bean.getMpId() + ",";
            }
            if (!TextUtils.isEmpty(product_mpid)) {
                product_mpid = product_mpid.substring(0, product_mpid.length() - 1);
                Map<String, String> params = new HashMap<>();
                params.put("mpIds", product_mpid);
                // Unlike the other requests, this one is sent without the class-name tag.
                OkHttpManager.getAsyn(Constants.PRODUCT_CURRENT_PRICE, params, new OkHttpManager.ResultCallback<StockPriceBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e("test", "onError=========================");
                    }

                    @Override
                    public void onResponse(final StockPriceBean bean) {
                        if (bean != null) {
                            refreshProductStockPrice(bean);
                        }
                    }
                });
            }
        }
    }

    /**
     * 刷新商品的价格
     */
    private void refreshProductStockPrice(StockPriceBean bean) {
        // An empty price list leaves all prices untouched.
        if (bean.data == null || bean.data.plist == null || bean.data.plist.isEmpty()) {
            return;
        }
        // Compares every loaded row against every returned price by mpId as text, so rows from
        // earlier pages can be updated too. Rows without a match keep their prices.
        for (int i = 0; i < mDoorListData.size(); i++) {
            StoreGoodsBean.DataBean.DataListBean productListBean = mDoorListData.get(i);
            for (int j = 0; j < bean.data.plist.size(); j++) {
                StockPriceBean.Price itemPrice = bean.data.plist.get(j);
                if (itemPrice.mpId != null && itemPrice.mpId.equals(String.valueOf(productListBean.getMpId()))) {
                    productListBean.setAvailablePrice(itemPrice.availablePrice);
                    productListBean.setOriginalPrice(itemPrice.originalPrice);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Swaps the refresh layout for the no-result view or back again; the no-more text is hidden
     * either way.
     */
    private void hasResult(boolean hasResult) {
        if (!hasResult) {
            mLl_nosearch.setVisibility(View.VISIBLE);
            goods_refresh.setVisibility(View.GONE);
        } else {
            mLl_nosearch.setVisibility(View.GONE);
            goods_refresh.setVisibility(View.VISIBLE);
        }
        goods_no_more_txt.setVisibility(View.GONE);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.iv_otherop) {
            PopupUtils.getInstance().showHomeAndShare(this, iv_menu);
        } else if (v.getId() == R.id.hh_rl_serach || v.getId() == R.id.et_search) {
            Bundle bundle = new Bundle();
            bundle.putString("merchantId", merchantId);
            JumpUtils.ToActivity("doorsearch", bundle);
            if (good_layout_img.getVisibility() == View.GONE) {
                finish();
            }
        } else if (v.getId() == R.id.activity_good_show_ll_details) {
            // Expanding sets mIsShowDetails, which lets the scroll view take touches, shows the
            // details and sets the view's height to 1200 pixels. Collapsing reverses these steps
            // and sets the height to 400.
            if (!mIsShowDetails) {
                mIsShowDetails = true;
                mImageViewOpenOrClose.setImageDrawable(getContext().getResources().getDrawable(R.drawable.home_nav_btn_unfold_an));
                mLinearLayoutStoreDetails.setVisibility(View.VISIBLE);
                //滚动视图切换范围
                params = mOdyScrollViewAllDetails.getLayoutParams();
                params.height = 1200;
                mOdyScrollViewAllDetails.setLayoutParams(params);
            } else {
                mIsShowDetails = false;
                mImageViewOpenOrClose.setImageDrawable(getContext().getResources().getDrawable(R.drawable.home_nav_btn_unfold));
                mLinearLayoutStoreDetails.setVisibility(View.GONE);
                //滚动视图切换范围
                params = mOdyScrollViewAllDetails.getLayoutParams();
                params.height = 400;
                mOdyScrollViewAllDetails.setLayoutParams(params);
            }
        } else if (v.getId() == R.id.activity_goods_store_details_phone_call) {
            // Dialing requires a stored phone that is neither empty nor "null"; otherwise a toast
            // says the number is missing.
            if (!TextUtils.isEmpty(mStringPhone) && !mStringPhone.equals("null")) {
                Intent intent = new Intent();
                // ACTION_DIAL opens the dialer with the number and needs no permission.
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + mStringPhone));
                startActivity(intent);
            } else {
                Toast.makeText(getContext(), "商家电话暂缺", Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.activity_goods_store_details_aptitude) {
            // The qualification popup requires the license URL from the store info; without it, a
            // toast says none was uploaded.
            if (!mShopAptitude.isEmpty()) {
                shopAptitudePopupWindow = new ShopAptitudePopupWindow(this, mShopAptitude);
                shopAptitudePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            } else {
                Toast.makeText(getContext(), "该商店还未上传资质!", Toast.LENGTH_SHORT).show();
            }
        } else if (v.equals(rb_sale)) {//销量
            // Sorting is ignored until rows exist. The click is still tracked before returning, so
            // each exit path tracks it exactly once.
            if (adapter == null || adapter.getDatas() == null || adapter.getDatas().size() == 0) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The sales sort unchecks the price button and toggles itself: checked sends "15" with
            // red text, unchecked clears the sort with black text. Both cases restart at page 1 in
            // the current category.
            price_flag = false;
            rb_price.setChecked(price_flag);
            sale_flag = !sale_flag;
            pageNo = 1;
            rb_sale.setChecked(sale_flag);
            if (sale_flag) {
                rb_sale.setTextColor(getResources().getColor(R.color.red_color));
                sortType = "15";
                queryShopProductList(mCategoryId + "");
            } else {
                rb_sale.setTextColor(getResources().getColor(R.color.black_color));
                sortType = "";
                queryShopProductList(mCategoryId + "");
            }
        } else if (v.equals(rb_price)) {//价格
            if (adapter == null || adapter.getDatas() == null || adapter.getDatas().size() == 0) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The price sort unchecks the sales button, and because sale_flag was just set to
            // false, the sales text always turns black.
            sale_flag = false;
            rb_sale.setChecked(sale_flag);
            pageNo = 1;
            if (sale_flag) {
                rb_sale.setTextColor(getResources().getColor(R.color.red_color));
            } else {
                rb_sale.setTextColor(getResources().getColor(R.color.black_color));
            }
            // Price toggles between "14" when checked and "13" when unchecked, so after one click
            // the list never returns to an unsorted state through this button.
            price_flag = !price_flag;
            rb_price.setChecked(price_flag);
            if (price_flag) {
                sortType = "14";
                queryShopProductList(mCategoryId + "");
            } else {
                sortType = "13";
                queryShopProductList(mCategoryId + "");
            }
        }
        // Analytics tracking for every click that reaches the end.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }


    /**
     * 门店内的商品
     */
    private class DoorShopAdapter extends BaseRecyclerViewAdapter<StoreGoodsBean.DataBean.DataListBean> {
        /**
         * Receives mDoorListData itself, so showViewHolder can read rows from that field by
         * position.
         */
        public DoorShopAdapter(Context context, List<StoreGoodsBean.DataBean.DataListBean> list) {
            super(context, list);
        }

        @Override
        protected BaseRecyclerViewHolder createViewHold(ViewGroup viewGroup, int type) {
            return new DoorShopHolder(LayoutInflater.from(GoodsActivity.this).inflate(R.layout.goos_item, viewGroup, false));
        }

        @Override
        protected void showViewHolder(BaseRecyclerViewHolder holder, final int position) {
            final DoorShopHolder goodsHolder = (DoorShopHolder) holder;
            // Rows are read directly from mDoorListData, the list the adapter was built on.
            final StoreGoodsBean.DataBean.DataListBean bean = mDoorListData.get(position);
            Picasso.with(mContext).load(bean.getSrcImgUrl()).placeholder(R.drawable.logo).error(R.drawable.logo).into(goodsHolder.imageView);
            goodsHolder.txtTitle.setText(bean.getMpName());
            final double availablePrice = bean.getAvailablePrice();
            goodsHolder.txtPrice.setText("¥" + UiUtils.getDoubleForDouble(availablePrice));
            //初始化购物车状态
            initShopState(goodsHolder, position);
            ((DoorShopHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Tapping a row opens the product detail page for its mpId.
                    JumpUtils.toProductDetailPage(bean.getMpId() + "");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            final double originalPrice = bean.getOriginalPrice();
            // The original price appears struck through only when it is above the current price;
            // otherwise it is INVISIBLE, which keeps its space in the layout.
            if (availablePrice < originalPrice) {
                goodsHolder.mRelativeLayoutInavlidPrice.setVisibility(View.VISIBLE);
                goodsHolder.mSourcePrice.setText("¥" + UiUtils.getDoubleForDouble(originalPrice));
                goodsHolder.mSourcePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                goodsHolder.mRelativeLayoutInavlidPrice.setVisibility(View.INVISIBLE);
            }
            // Rows of a resting shop hide their quantity controls.
            if (mShopIsRest) {
                goodsHolder.mLinearLayoutAddOrCut.setVisibility(View.GONE);
            } else {
                goodsHolder.mLinearLayoutAddOrCut.setVisibility(View.VISIBLE);
            }
        }

        /**
         * 初始化商品的购物车状态
         */
        private void initShopState(final DoorShopHolder goodsHolder, final int position) {
            // Starts from the not-in-cart state because holders are reused, then shows the
            // quantity of the first entry in the inherited mProductList that has the same mpId.
            goodsHolder.item_good_shop_incart.setVisibility(View.GONE);
            goodsHolder.txtAddToCart.setVisibility(View.VISIBLE);
            for (int i = 0; i < mProductList.size(); i++) {
                if (mProductList.get(i).getMpId() == mDoorListData.get(position).getMpId()) {
                    goodsHolder.item_good_shop_incart.setVisibility(View.VISIBLE);
                    goodsHolder.txtAddToCart.setVisibility(View.GONE);
                    //初始化数量
                    ShopCartBean.ProductList productList = mProductList.get(i);
                    goodsHolder.item_good_shop_num.setText(productList.getNum() + "");
                    break;
                }
            }

            //添加到购物车
            goodsHolder.txtAddToCart.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // addToCart is inherited. On success only the badge count is fetched again, so
                    // the row's own cart state changes only when rows are rebound.
                    addToCart(mDoorListData.get(position).getMpId() + "", position, new ResponseCallback() {
                        @Override
                        public void onSuccess() {
                            getCartNum();
                        }

                        @Override
                        public void onFailure(String requestCode, String msg) {
                        }
                    });
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            //加1
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Adds one to each cart entry that matches this row's mpId, using the position
                    // captured at bind time. The displayed quantity is not edited here.
                    for (int i = 0; i < mProductList.size(); i++) {
                        if (mProductList.get(i).getMpId() == mDoorListData.get(position).getMpId()) {
                            ShopCartBean.ProductList pl = mProductList.get(i);
                            int newNum = pl.getNum() + 1;
                            editItemNum(pl.getMpId() + "", newNum, new ResponseCallback() {
                                @Override
                                public void onSuccess() {
                                    getCartNum();
                                }

                                @Override
                                public void onFailure(String requestCode, String msg) {
                                }
                            });
                            goodsHolder.txtAddToCart.setVisibility(View.GONE);
                            goodsHolder.item_good_shop_incart.setVisibility(View.VISIBLE);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };
            goodsHolder.txtAdd.setOnClickListener(onClickListener);
            //减1
            View.OnClickListener onClickListener1 = new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    for (int i = 0; i < mProductList.size(); i++) {
                        // A captured position can outlive the list after it is cleared, so an
                        // out-of-range position tracks the click and returns.
                        if (position > mDoorListData.size() - 1) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        if (mProductList.get(i).getMpId() == mDoorListData.get(position).getMpId()) {
                            ShopCartBean.ProductList pl = mProductList.get(i);
                            int newNum = pl.getNum() - 1;
                            // Reaching zero removes the entry: a quantity of 1 minus one calls
                            // removeItem instead of editItemNum.
                            if (newNum <= 0) {
                                removeItem(pl.getMpId() + "", new ResponseCallback() {
                                    @Override
                                    public void onSuccess() {
                                        getCartNum();
                                    }

                                    @Override
                                    public void onFailure(String requestCode, String msg) {
                                    }
                                });
                            } else {
                                editItemNum(pl.getMpId() + "", newNum, new ResponseCallback() {
                                    @Override
                                    public void onSuccess() {
                                        getCartNum();
                                    }

                                    @Override
                                    public void onFailure(String requestCode, String msg) {
                                    }
                                });
                            }
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                }
            };
            // Tapping the quantity text also subtracts one.
            goodsHolder.item_good_shop_num.setOnClickListener(onClickListener1);
            goodsHolder.txtSub.setOnClickListener(onClickListener1);
        }

        /**
         * Holds the views of one product row. txtCount and item_good_shop_num are looked up with
         * the same id, so both refer to the same view.
         */
        public class DoorShopHolder extends BaseRecyclerViewHolder {
            private final TextView txtTitle;
            private final TextView txtCount;
            private final TextView txtPrice;
            private final TextView item_good_shop_num;
            private final ImageView txtAddToCart;
            private final View item_good_shop_incart;
            private final ImageView txtAdd;
            private final ImageView txtSub;
            private final View txtAdd1;
            private final TextView mSourcePrice;
            private ImageView imageView;
            private final View layout;
            private RelativeLayout mRelativeLayoutInavlidPrice;
            private LinearLayout mLinearLayoutAddOrCut;

            public DoorShopHolder(View view) {
                super(view);
                imageView = (ImageView) view.findViewById(R.id.item_good_shop_img);
                txtTitle = (TextView) view.findViewById(R.id.item_good_shop_name);
                txtCount = (TextView) view.findViewById(R.id.item_good_shop_num);
                txtPrice = (TextView) view.findViewById(R.id.item_good_shop_price);
                item_good_shop_num = (TextView) view.findViewById(R.id.item_good_shop_num);
                txtAddToCart = (ImageView) view.findViewById(R.id.item_good_shop_addtocart);
                txtAdd = (ImageView) view.findViewById(R.id.item_good_shop_add);           // 增
                txtSub = (ImageView) view.findViewById(R.id.item_good_shop_sub);           //  减
                layout = view.findViewById(R.id.item_good_lay_item);
                txtAdd1 = view.findViewById(R.id.item_good_shop_add1);
                item_good_shop_incart = view.findViewById(R.id.item_good_shop_incart);
                mSourcePrice = (TextView) view.findViewById(R.id.item_good_source);
                mRelativeLayoutInavlidPrice = (RelativeLayout) view.findViewById(R.id.goods_item_relativelayout_invalid);
                mLinearLayoutAddOrCut = (LinearLayout) view.findViewById(R.id.linear_edit_num);
            }
        }
    }

    @Override
    protected int bindSheetLayout() {
        // Layout that the base class inflates for this screen.
        return R.layout.activity_goods;
    }

    @Override
    public void categoryOnclick(int position) {
        // Selects the clicked top category and clears every other entry along with its children. A
        // leaf top category supplies its own id and name; otherwise its first child is selected
        // and supplies them. Example: clicking a top entry with children [x, y] selects x and
        // queries x.
        for (int j = 0; j < mList.size(); j++) {
            if (j == position) {
                mList.get(j).mIsChoose = true;
                if (mList.get(j).childList == null || mList.get(j).childList.size() <= 0) {
                    mCategoryId = mList.get(j).categoryId;
                    mCateGoryName = mList.get(position).categoryName;
                } else {
                    for (int k = 0; k < mList.get(j).childList.size(); k++) {
                        if (k == 0) {
                            mList.get(j).childList.get(k).mIsChoose = true;
                            mCategoryId = mList.get(j).childList.get(k).categoryId;
                            mCateGoryName = mList.get(j).childList.get(0).categoryName;
                        } else {
                            mList.get(j).childList.get(k).mIsChoose = false;
                        }
                    }
                }
            } else {
                mList.get(j).mIsChoose = false;
                if (mList.get(j).childList == null || mList.get(j).childList.size() <= 0) {

                } else {
                    for (int k = 0; k < mList.get(j).childList.size(); k++) {
                        mList.get(j).childList.get(k).mIsChoose = false;
                    }
                }
            }
        }
        // After the category list refreshes, the product rows are cleared in place and page 1 is
        // requested for the new category with no sort.
        good_category.getAdapter().notifyDataSetChanged();
        good_listview.removeAllViews();
        mDoorListData.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        pageNo = 1;
        sortType = "";
        queryShopProductList(String.valueOf(mCategoryId));
    }

    @Override
    public void ChildClick(int position, int childPosition) {
        // Selects one child of the given top entry and clears every other entry. That top entry's
        // child list is iterated without a null check, so it must exist.
        for (int i = 0; i < mList.size(); i++) {
            if (i == position) {
                mList.get(i).mIsChoose = true;
                for (int j = 0; j < mList.get(i).childList.size(); j++) {
                    if (j == childPosition) {
                        mList.get(i).childList.get(j).mIsChoose = true;
                    } else {
                        mList.get(i).childList.get(j).mIsChoose = false;
                    }
                }
            } else {
                mList.get(i).mIsChoose = false;
                if (mList.get(i).childList == null || mList.get(i).childList.size() <= 0) {

                } else {
                    for (int j = 0; j < mList.get(i).childList.size(); j++) {
                        mList.get(i).childList.get(j).mIsChoose = false;
                    }
                }
            }
        }
        good_category.getAdapter().notifyDataSetChanged();
        // The chosen child supplies the id and the header name; rows are cleared in place before
        // page 1 of that child is requested unsorted.
        mCategoryId = mList.get(position).childList.get(childPosition).categoryId;
        good_listview.removeAllViews();
        mDoorListData.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        mCateGoryName = mList.get(position).childList.get(childPosition).categoryName;
        pageNo = 1;
        sortType = "";
        queryShopProductList(String.valueOf(mCategoryId));
    }

    @Override
    public void onCloseClick() {
        // Called by the closed-shop popup's close button.
        mCloseBusinessPopupwindow.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the closed-shop popup first, then the qualification popup, and finishes only
        // when neither is showing; the back event is always consumed. Other keys go to the base
        // class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mCloseBusinessPopupwindow != null && mCloseBusinessPopupwindow.isShowing()) {
                mCloseBusinessPopupwindow.dismiss();
            } else if (shopAptitudePopupWindow != null && shopAptitudePopupWindow.isShowing()) {
                shopAptitudePopupWindow.dismiss();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 获取购物车数量  ==》 数量
    public void getCartNum() {
        final Map<String, String> params = new HashMap<>();
        // The user token is sent as "ut", and is null when none is stored.
        params.put("ut", OdyApplication.getValueByKey("token", null));
        OkHttpManager.postAsyn(Constants.CART_NUM, getClass().toString(), new OkHttpManager.ResultCallback<ShoppingCountBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("test", "onError=========================");
            }

            @Override
            public void onResponse(final ShoppingCountBean bean) {
                // Only a "0" code changes the badge; otherwise it keeps its last state.
                if (bean != null && bean.code.equals("0")) {
                    // A positive count shows the red cart icon and the number. Counts above 999
                    // show "99+", so 1000 shows "99+" while 500 shows "500". A count of zero shows
                    // the plain icon and hides the number.
                    if (bean != null && bean.getData() > 0) {
                        iv_shopping.setImageResource(R.drawable.global_suspension_shopping_cart_red);
                        tv_shopping_num.setVisibility(View.VISIBLE);
                        if (bean.getData() > 999) {
                            tv_shopping_num.setText("99+");
                        } else {
                            tv_shopping_num.setText(String.valueOf(bean.getData()));
                        }
                    } else {
                        iv_shopping.setImageResource(R.drawable.global_suspension_shopping_cart);
                        tv_shopping_num.setVisibility(View.GONE);
                    }
                }
            }
        }, params);
    }

}
