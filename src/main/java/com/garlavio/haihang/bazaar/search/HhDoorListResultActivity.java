/*
 * Shows store search results for a keyword as one flat RecyclerView list. Each store row is
 * followed by up to ten of its product rows and, when the store has more than three products, a
 * toggle row. getStoreList sends the keyword, stored coordinates and current page to the shop-list
 * endpoint. showDoorList flattens each response into doorList, clearing it first only for page 1.
 * Pull-to-refresh resets the page to 1 and push-to-load-more advances it. Tapping a store or
 * product row opens the goods screen for that merchant and closes this screen.
 */
package com.garlavio.haihang.bazaar.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.campusapp.router.annotation.RouterMap;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.home.bean.StoreBean;
import com.garlavio.haihang.home.utils.PopupUtils;
import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.views.swiprefreshview.OdySwipeRefreshLayout;
import com.garlavio.p2p.webactivity.UrlBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RouterMap({"activity://searchresult"})
public class HhDoorListResultActivity extends BaseActivity implements View.OnClickListener {

    private OdySwipeRefreshLayout mRefreshLayout;
    private View mNoSearch;
    private RecyclerView recycler_doorresult;
    private DoorRecyclerAdapter mDoorAdapter;
    // Flattened rows that back the adapter: store, product and toggle rows, told apart by
    // groupType; it grows across pages until page 1 is loaded again.
    private List<StoreBean.DataBean.DataListBean> doorList = new ArrayList<StoreBean.DataBean.DataListBean>();
    // Scratch list holding only the rows built from the latest response, which are then appended
    // to doorList.
    private List<StoreBean.DataBean.DataListBean> tempDoorAndShopList = new ArrayList<StoreBean.DataBean.DataListBean>();
    // Keyword sent with every request; it stays null when neither intent extra supplies one.
    private String key = "";
    // 1-based page of the next request; the value 1 makes showDoorList replace doorList instead of
    // appending to it.
    private int pageNo = 1;
    private View mOtherOpView;
    private View mHh_rl_serach;
    private TextView mTvSortWord;
    private String longitude;
    private String latitude;
    // View types returned by getItemViewType; TYPE_GONE marks product rows that are currently
    // collapsed.
    private static final int TYPE_DOOR = 1;
    private static final int TYPE_GOOD = 2;
    private static final int TYPE_BOTTOM = 3;
    private static final int TYPE_GONE = -1;
    // Values of a product row's visible field: showDoorList sets GOOD_INVISIBLE on products past
    // the third, and the toggle flips rows between 0 and 1 while skipping GOOD_NORMAL.
    private static final int GOOD_VISIBLE = 1;
    private static final int GOOD_INVISIBLE = 0;
    private static final int GOOD_NORMAL = -1;
    // Arrow icons for the toggle row; initView gives them bounds, because setCompoundDrawables
    // draws with existing bounds.
    private Drawable drawableDown;
    private Drawable drawableUp;

    @Override
    public int bindLayout() {
        return R.layout.activity_hh_search;
    }

    @Override
    public void initView(View view) {
        mRefreshLayout = (OdySwipeRefreshLayout) findViewById(R.id.search_refresh);
        mOtherOpView = findViewById(R.id.iv_otherop);
        mOtherOpView.setOnClickListener(this);
        // The header background, target scroll and default view are set on the custom refresh
        // layout before any load starts.
        mRefreshLayout.setHeaderViewBackgroundColor(0x00ffffff);
        mRefreshLayout.setTargetScrollWithLayout(true);
        mRefreshLayout.setOdyDefaultView(true);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mHh_rl_serach = findViewById(R.id.hh_rl_serach);
        mHh_rl_serach.setOnClickListener(this);

        mTvSortWord = (TextView) view.findViewById(R.id.et_search);
        mTvSortWord.setOnClickListener(this);
        mNoSearch = view.findViewById(R.id.ll_nosearch);
        recycler_doorresult = (RecyclerView) view.findViewById(R.id.recycler_doorresult);
        recycler_doorresult.setLayoutManager(new LinearLayoutManager(this));
        mDoorAdapter = new DoorRecyclerAdapter();
        recycler_doorresult.setAdapter(mDoorAdapter);

        drawableDown = getResources().getDrawable(R.drawable.common_btn_arrow_greydown_s);
        drawableDown.setBounds(0, 0, drawableDown.getIntrinsicWidth(), drawableDown.getMinimumHeight());
        drawableUp = getResources().getDrawable(R.drawable.common_btn_arrow_greydown_s_an);
        drawableUp.setBounds(0, 0, drawableUp.getIntrinsicWidth(), drawableUp.getMinimumHeight());
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void doBusiness(Context mContext) {
        // Fixed fallback coordinates are used when no value is stored under these keys, so a
        // request always has a longitude and latitude to send.
        longitude = OdyApplication.getValueByKey("longitude", "121.600543");
        latitude = OdyApplication.getValueByKey("latitude", "31.199196");
        mRefreshLayout.setOnPullRefreshListener(new OdySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes showDoorList clear doorList before adding the fresh
                // first page.
                pageNo = 1;
                getStoreList();
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });
        mRefreshLayout.setOnPushLoadMoreListener(new OdySwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageNo is advanced before the request and taken back if the request fails.
                pageNo++;
                getStoreList();
            }

            @Override
            public void onPushDistance(int distance) {

            }

            @Override
            public void onPushEnable(boolean enable) {

            }
        });
        // The keyword comes from the "keyword" extra, or, when that is empty, from a router URL
        // extra parsed by JumpUtils.getUrlBean.
        key = getIntent().getStringExtra("keyword");
        if (TextUtils.isEmpty(key)) {
            String likeProductRouterString = getIntent().getStringExtra("key_and_activity_router_url");
            if (likeProductRouterString != null && likeProductRouterString.length() > 0) {
                UrlBean url = JumpUtils.getUrlBean(likeProductRouterString);
                if (url != null)
                    key = url.keyword;
            }

        }
        if (!TextUtils.isEmpty(key))
            mTvSortWord.setText(key);
        // The first request runs with pageNo still at 1.
        getStoreList();
    }

    // Requests one page of 20 stores matching key near the stored coordinates; the callback either
    // renders it through showDoorList or shows the empty view.
    public void getStoreList() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("platformId", "0");
        map.put("pageNum", pageNo + "");
        map.put("pageSize", 20 + "");
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("keyword", key);

        OkHttpManager.getAsyn(Constants.QUERY_MERCHANT_SHOPLIST, map, this, new OkHttpManager.ResultCallback<StoreBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("csy", "onError======我错了===================");
                // A network error shows the empty view only when no stores are loaded yet; a failed
                // later page is asked for again on the next push.
                if (doorList.isEmpty()) hasSearch(false);
                else pageNo--;
            }

            @Override
            public void onResponse(StoreBean response) {
                // A null body shows the empty view whatever page was requested.
                if (response != null) {
                    showDoorList(response);
                } else {
                    hasSearch(false);
                }
            }
        });
    }

    // Switches between the result list and the empty view; exactly one of the two is visible after
    // each call.
    private void hasSearch(boolean isShow) {
        mRefreshLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mNoSearch.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    // Flattens one page into rows: for each store, its own bean as a TYPE_DOOR row, then up to 10
    // TYPE_GOOD rows from its products, then one TYPE_BOTTOM row when it has more than 3 products.
    // Example: a store with 12 products gives 1 store row, 10 product rows (7 of them collapsed)
    // and a toggle row whose count is 9.
    private void showDoorList(StoreBean response) {
        if (pageNo == 1) doorList.clear();
        // Rebuilt for each response so that only this page's rows are appended below.
        tempDoorAndShopList.clear();
        if (response.data != null && response.data.dataList != null && response.data.dataList.size() > 0) {
            List<StoreBean.DataBean.DataListBean> list = response.data.dataList;
            for (int i = 0; i < list.size(); i++) {
                StoreBean.DataBean.DataListBean bean = list.get(i);
                String merchantId = bean.merchantId;
                // Store beans from the response become row objects themselves, tagged as store
                // rows.
                bean.groupType = TYPE_DOOR;
                tempDoorAndShopList.add(bean);
                if (bean.productList != null && bean.productList.size() > 0) {
                    List<StoreBean.DataBean.DataListBean.ProductListBean> productList = bean.productList;
                    int nums = productList.size() > 10 ? 10 : productList.size();
                    for (int j = 0; j < nums; j++) {
                        // Product rows reuse the store bean type: logo holds the image URL,
                        // merchantShopName the product name and awayFrom the sale price, which
                        // bindGoodViewHolder reads back.
                        StoreBean.DataBean.DataListBean b = new StoreBean.DataBean.DataListBean();
                        // Products at j 0 to 2 keep their default visible value; each later one
                        // starts collapsed.
                        if (j > 2) b.visible = GOOD_INVISIBLE;
                        b.setLogo(productList.get(j).srcImgUrl);
                        b.setMerchantShopName(productList.get(j).mpName);
                        b.setAwayFrom(productList.get(j).salePrice);
                        b.groupType = TYPE_GOOD;
                        // The copied merchantId ties the row to its store, both for the toggle's
                        // matching and for toGoods.
                        b.merchantId = merchantId;
                        tempDoorAndShopList.add(b);
                    }
                    if (productList.size() > 3) {
                        StoreBean.DataBean.DataListBean b = new StoreBean.DataBean.DataListBean();
                        b.groupType = TYPE_BOTTOM;
                        b.isOpen = false;
                        // shopId is reused to carry the count shown in the toggle label: total
                        // products minus three, e.g. 5 products give "2".
                        b.shopId = productList.size() - 3 + "";
                        b.merchantId = merchantId;
                        tempDoorAndShopList.add(b);
                    }
                }
            }
        }

        // Appending keeps earlier pages on load-more; on page 1 doorList was cleared above.
        doorList.addAll(tempDoorAndShopList);

        // An empty first page shows the empty view; on later pages doorList still holds earlier
        // rows, so the list stays visible.
        if (doorList.size() > 0) {
            hasSearch(true);
        } else {
            hasSearch(false);
        }

        mDoorAdapter.notifyDataSetChanged();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Tapping the search bar or keyword text opens the search screen through the router, and
        // the more button opens the home/share popup anchored to it.
        if (view.getId() == R.id.hh_rl_serach || view.getId() == R.id.et_search) {
            Log.d("onClicktag", "hh_rl_serach");
            JumpUtils.ToActivity("search");
        } else if (view.getId() == R.id.iv_otherop) {
            PopupUtils.getInstance().showHomeAndShare(this, mOtherOpView);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    // Reads doorList directly, so every change to that list is followed by notifyDataSetChanged,
    // as showDoorList and the toggle do.
    private class DoorRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            // Collapsed product rows get their own view type, so they are created as a bare View
            // instead of the product layout.
            if (doorList.get(position).visible == GOOD_INVISIBLE)
                return TYPE_GONE;
            return doorList.get(position).groupType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType is the value from getItemViewType; any type not listed falls back to the
            // store layout.
            switch (viewType) {
                case TYPE_DOOR:
                    return new DoorItemHolder(LayoutInflater.from(HhDoorListResultActivity.this).inflate(R.layout.item_home_shop_searcg, parent, false));
                case TYPE_GOOD:
                    return new GoodItemHolder(LayoutInflater.from(HhDoorListResultActivity.this).inflate(R.layout.item_home_shop_list, parent, false));
                case TYPE_BOTTOM:
                    return new BottomItemHolder(LayoutInflater.from(HhDoorListResultActivity.this).inflate(R.layout.item_home_shop_bottom, parent, false));
                case TYPE_GONE:
                    View view = new View(HhDoorListResultActivity.this);
                    view.setBackgroundResource(R.color.real_red);
                    return new RecyclerView.ViewHolder(view) {
                    };
                default:
                    return new DoorItemHolder(LayoutInflater.from(HhDoorListResultActivity.this).inflate(R.layout.item_home_shop_searcg, parent, false));
            }
        }

        @Override
        public int getItemCount() {
            return doorList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Collapsed rows get no binding, since their holder has no fields to fill.
            int itemViewType = getItemViewType(position);
            if (itemViewType == TYPE_GONE) return;
            final StoreBean.DataBean.DataListBean bean = doorList.get(position);
            switch (itemViewType) {
                case TYPE_DOOR:
                    DoorItemHolder doorItemHolder = (DoorItemHolder) holder;
                    bindDoorViewHolder(bean, doorItemHolder);
                    break;
                case TYPE_GOOD:
                    GoodItemHolder goodItemHolder = (GoodItemHolder) holder;
                    bindGoodViewHolder(bean, goodItemHolder);
                    break;
                case TYPE_BOTTOM:
                    BottomItemHolder bottomItemHolder = (BottomItemHolder) holder;
                    bindBottomViewHolder(bean, bottomItemHolder);
                    break;
            }
        }

        public class DoorItemHolder extends RecyclerView.ViewHolder {
            public LinearLayout mItemStore;
            public ImageView mImageViewStoreCover;
            public TextView mTextViewStoreName;
            public TextView mTextViewStoreDistance;
            public TextView mTextViewSellSize;
            public TextView mTextViewTime;

            public DoorItemHolder(View itemView) {
                super(itemView);
                mItemStore = (LinearLayout) itemView.findViewById(R.id.search_ll_item);
                mImageViewStoreCover = (ImageView) itemView.findViewById(R.id.item_search_shop_cover);
                mTextViewStoreName = (TextView) itemView.findViewById(R.id.item_search_shop_name);
                mTextViewStoreDistance = (TextView) itemView.findViewById(R.id.item_search_shop_distance);
                mTextViewSellSize = (TextView) itemView.findViewById(R.id.item_search_shop_sell_size);
                mTextViewTime = (TextView) itemView.findViewById(R.id.item_search_shop_time);
            }
        }

        public class GoodItemHolder extends RecyclerView.ViewHolder {
            private ImageView itemSearchImgShop;
            private TextView itemSearchTvShop;
            private TextView itemSearchPriceShop;

            public GoodItemHolder(View itemView) {
                super(itemView);
                itemSearchImgShop = (ImageView) itemView.findViewById(R.id.item_search_img_shop);
                itemSearchTvShop = (TextView) itemView.findViewById(R.id.item_search_tv_shop);
                itemSearchPriceShop = (TextView) itemView.findViewById(R.id.item_search_price_shop);
            }
        }

        public class BottomItemHolder extends RecyclerView.ViewHolder {
            private View itemShowLine;
            private TextView itemSearchTvShowAllShop;

            public BottomItemHolder(View itemView) {
                super(itemView);
                itemShowLine = itemView.findViewById(R.id.item_show_line);
                itemSearchTvShowAllShop = (TextView) itemView.findViewById(R.id.item_search_tv_show_allShop);
            }
        }
    }

    // An open toggle shows the collapse label with the up arrow; a closed one shows the hidden
    // count from shopId with the down arrow.
    private void bindBottomViewHolder(final StoreBean.DataBean.DataListBean bean, DoorRecyclerAdapter
            .BottomItemHolder bottomItemHolder) {
        if (bean.isOpen) {
            bottomItemHolder.itemSearchTvShowAllShop.setText("收起");
            bottomItemHolder.itemSearchTvShowAllShop.setCompoundDrawables(null, null, drawableUp, null);
        } else {
            bottomItemHolder.itemSearchTvShowAllShop.setText("查看更多(" + bean.shopId + ")");
            bottomItemHolder.itemSearchTvShowAllShop.setCompoundDrawables(null, null, drawableDown, null);
        }

        bottomItemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Flips isOpen and, for each product row of the same merchant whose visible is not
                // GOOD_NORMAL, computes (v + 1) % 2: 0 becomes 1 and shows the row, 1 becomes 0
                // and hides it.
                bean.isOpen = !bean.isOpen;
                for (int i = 0; i < doorList.size(); i++) {
                    if (doorList.get(i).merchantId.equals(bean.merchantId) && doorList.get(i).groupType ==
                            TYPE_GOOD) {
                        if (doorList.get(i).visible != GOOD_NORMAL) {
                            doorList.get(i).visible = ((++doorList.get(i).visible) % 2);
                        }
                    }
                }
                // A full refresh is needed because the toggled rows change view type between
                // TYPE_GOOD and TYPE_GONE, so their holders must be recreated.
                mDoorAdapter.notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void bindGoodViewHolder(final StoreBean.DataBean.DataListBean bean, DoorRecyclerAdapter
            .GoodItemHolder goodItemHolder) {
        // A background is set first; when a URL is present, Picasso loads into the image with the
        // logo drawable as placeholder and error image.
        goodItemHolder.itemSearchImgShop.setBackgroundResource(R.drawable.ic_launcher);
        if (!TextUtils.isEmpty(bean.logo))
            Picasso.with(this).load(bean.logo).placeholder(R.drawable.logo).error(R.drawable.logo)
                    .into(goodItemHolder.itemSearchImgShop);
        goodItemHolder.itemSearchTvShop.setText(bean.merchantShopName);
        // awayFrom holds the product's sale price here, as set in showDoorList.
        goodItemHolder.itemSearchPriceShop.setText("￥" + bean.awayFrom);

        goodItemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // A product tap opens its store's goods screen by the copied merchantId, not a
                // product page.
                toGoods(bean.merchantId);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void bindDoorViewHolder(final StoreBean.DataBean.DataListBean bean, DoorRecyclerAdapter
            .DoorItemHolder doorItemHolder) {
        // Same image handling as product rows: a background first, then a Picasso load only for a
        // non-empty logo URL.
        doorItemHolder.mImageViewStoreCover.setBackgroundResource(R.drawable.ic_launcher);
        if (!TextUtils.isEmpty(bean.logo))
            Picasso.with(this).load(bean.logo).placeholder(R.drawable.logo).error(R.drawable.logo).into
                    (doorItemHolder
                            .mImageViewStoreCover);
        if (!TextUtils.isEmpty(bean.merchantShopName))
            doorItemHolder.mTextViewStoreName.setText("" + bean.merchantShopName);
        if (!TextUtils.isEmpty("" + bean.awayFrom))
            doorItemHolder.mTextViewStoreDistance.setText("" + bean.awayFrom);

        // The listener is on the inner store layout, not on the whole item view.
        doorItemHolder.mItemStore.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                toGoods(bean.merchantId);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    // Opens the goods screen for the merchant through the router, then finishes this activity so
    // Back does not return to these results.
    private void toGoods(String merchantId) {
        Bundle bundle = new Bundle();
        bundle.putString("merchantId", "" + merchantId);
        JumpUtils.ToActivity("activity_goods", bundle);
        this.finish();
    }
}
