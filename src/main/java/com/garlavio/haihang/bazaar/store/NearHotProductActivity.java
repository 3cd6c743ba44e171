/*
 * Screen listing nearby hot products in a vertical list, with pull-to-refresh and
 * push-to-load-more paging. doBusiness loads the first page; a refresh resets mPage to 1 and
 * load-more advances it, and both go through getRecommendList. Each request asks for eight items
 * with the stored location. The response handler decides from the item count whether more pages
 * exist, sets the layout's load-more switch, the mIsCanLoadMore guard and the no-more footer. It
 * then either builds a new adapter for page 1 or appends to the existing one.
 */
package com.garlavio.haihang.bazaar.store;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.home.HotSpace;
import com.garlavio.haihang.home.bean.NearByHotProductBean;
import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.views.swiprefreshview.OdySwipeRefreshLayout;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NearHotProductActivity extends BaseActivity {
    //UI
    private RecyclerView mRecyclerView;
    private HotProductAdapter mHotProductAdapter;
    private OdySwipeRefreshLayout mRefreshLayout;

    private ImageView mImageViewBack;

    /**
     * Footer shown once a page comes back with fewer than eight items.
     */
    private LinearLayout mLinearLayoutNoMore;

    //Data
    private int mPage = 1;
    //为true时表示没有更多数据，不再加载更多
    private boolean mIsCanLoadMore = false;

    @Override
    public void initView(View mainView) {
        mLinearLayoutNoMore = (LinearLayout) mainView.findViewById(R.id.acitivty_near_hot_ll_no_more);

        mImageViewBack = (ImageView) mainView.findViewById(R.id.activity_coupon_my_back);
        mImageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //SwipeRefreshLayout
        mRefreshLayout = (OdySwipeRefreshLayout) mainView.findViewById(R.id.acitivity_near_hot_product_refresh);
        //头部背景修改为白色
        mRefreshLayout.setHeaderViewBackgroundColor(0xffffff);
        //内容跟随偏移
        mRefreshLayout.setTargetScrollWithLayout(true);
        //设置默认显示刷新视图
        mRefreshLayout.setOdyDefaultView(true);

        mRefreshLayout.setOnPullRefreshListener(new OdySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the response build a new adapter, which replaces the
                // old rows instead of appending to them.
                mPage = 1;
                getRecommendList(mPage);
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
                // Guards against requesting past the last page; mPage is advanced before the call
                // and stepped back if the request fails.
                if (!mIsCanLoadMore) {
                    mPage++;
                    getRecommendList(mPage);
                }
            }

            @Override
            public void onPushDistance(int distance) {

            }

            @Override
            public void onPushEnable(boolean enable) {

            }
        });

        // Load-more starts off; the response handler turns it on only after a page returns eight
        // or more items.
        mRefreshLayout.setCanLoadMore(false);

        //RecyclerView
        mRecyclerView = (RecyclerView) mainView.findViewById(R.id.acitivity_near_hot_product_recyclerview);

        //布局为 LinearLayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Vertical linear layout gives a single-column list.
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        //装饰器
        HotSpace hotSpace = new HotSpace(1);
        mRecyclerView.addItemDecoration(hotSpace);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_near_hot_product;
    }

    @Override
    public void doBusiness(Context mContext) {
        // mPage is still 1 here, so the first load builds the adapter.
        getRecommendList(mPage);
    }

    @Override
    public void initPresenter() {

    }

    /**
     * 获取商品数据
     */
    public void getRecommendList(int page) {
        Map<String, String> params = new HashMap<>();
        // The page size 8 is also the threshold the response handler uses to decide that this was
        // the last page.
        params.put("pageSize", "8");
        params.put("pageNo", page + "");
        // Location comes from the application's stored values, falling back to the given default
        // when none is stored.
        params.put("longitude", OdyApplication.getValueByKey("longitude", ""));
        params.put("latitude", OdyApplication.getValueByKey("latitude", ""));
        // The request is tagged with the context's class name, and the response is parsed into
        // NearByHotProductBean.
        OkHttpManager.getAsyn(Constants.NEAR_BY_HOT_PRODUCT, params, getContext().getClass().toString(),
                new OkHttpManager.ResultCallback<NearByHotProductBean>() {
                    @Override
                    public void onResponse(NearByHotProductBean response) {
                        if (null != response) {
                            // Only code "0" counts as success. A null response, another code, or
                            // missing data or dataList leaves the rows and paging state as they
                            // were.
                            if (!response.code.isEmpty() && response.code.equals("0")) {
                                if (response.data != null && response.data.dataList != null) {
                                    if (response.data.dataList.size() > 0) {
                                        // Fewer than eight items marks the last page: 5 items
                                        // turns load-more off, sets the guard and shows the
                                        // footer. Exactly 8 turns load-more on and hides the
                                        // footer, and if the next page then comes back empty, the
                                        // empty branch below stops paging.
                                        if (response.data.dataList.size() < 8) {
                                            mRefreshLayout.setCanLoadMore(false);
                                            mIsCanLoadMore = true;
                                            mLinearLayoutNoMore.setVisibility(View.VISIBLE);
                                        } else {
                                            mRefreshLayout.setCanLoadMore(true);
                                            mIsCanLoadMore = false;
                                            mLinearLayoutNoMore.setVisibility(View.GONE);
                                        }
                                        // Page 1 replaces the adapter; later pages append to the
                                        // existing one, so a page-1 success must have created it
                                        // first.
                                        if (mPage == 1) {
                                            mHotProductAdapter = new HotProductAdapter(getContext(), response.data.dataList);
                                            mRecyclerView.setAdapter(mHotProductAdapter);
                                        } else {
                                            mHotProductAdapter.addItemLast(response.data.dataList);
                                            mHotProductAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        // An empty page stops further loading but leaves the
                                        // footer's visibility and the advanced mPage as they are.
                                        mIsCanLoadMore = true;
                                        mRefreshLayout.setCanLoadMore(false);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        // Steps the counter back only when the failed page is past the first and
                        // mPage still equals it, so a refresh that has already reset to 1 is not
                        // undone. For example, if page 3 fails, mPage becomes 2 and the next
                        // load-more asks for page 3 again.
                        if (page > 1 && mPage == page) {
                            mPage = page - 1;
                        }
                    }
                });
    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    /**
     * Binds the hot product list held in the base adapter's mDatas, which page loads replace or
     * extend.
     */
    class HotProductAdapter extends BaseRecyclerViewAdapter<NearByHotProductBean.DataBean.DataListBean> {
        private Context mContext;

        public HotProductAdapter(Context context, List<NearByHotProductBean.DataBean.DataListBean> datas) {
            super(context, datas);
            mContext = context;
        }

        @Override
        protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
            HotProductViewHolder holder1 = (HotProductViewHolder) holder;
            final NearByHotProductBean.DataBean.DataListBean dataListBean = mDatas.get(position);

            // An item flagged mIsLast becomes a more tile: the icon is shown and the price and
            // title are hidden. Other items set the title and image only when their strings are
            // non-empty, and the price gets a small red ¥ through Html.fromHtml, so a salePrice of
            // 39 shows as ¥39.
            if (dataListBean.mIsLast) {
                holder1.mImageView.setVisibility(View.VISIBLE);
                holder1.mImageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_more));
                holder1.mTextViewPrice.setVisibility(View.GONE);
                holder1.mTextViewTitle.setVisibility(View.GONE);
            } else {
                if (!dataListBean.mpName.isEmpty()) {
                    holder1.mTextViewTitle.setText(dataListBean.mpName);
                }
                if (!dataListBean.srcImgUrl.isEmpty()) {
                    Picasso.with(mContext).load(dataListBean.srcImgUrl).into(holder1.mImageView);
                }
                String price = "<font color='#E91111'><small>¥</small></font>" + dataListBean.salePrice;
                holder1.mTextViewPrice.setText(Html.fromHtml(price));
            }

            // A more tile reopens this same screen. Any other item opens the goods screen with its
            // merchantId as a string, read from mDatas at click time.
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataListBean.mIsLast) {
                        JumpUtils.ToActivity("activity_near_hot_product");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("merchantId", mDatas.get(position).merchantId + "");
                        JumpUtils.ToActivity("activity_goods", bundle);
                    }
                }
            });
        }

        @Override
        protected BaseRecyclerViewHolder createViewHold(ViewGroup parentView, int viewType) {
            // Inflated against the parent without attaching, as RecyclerView adds the view itself.
            View view = LayoutInflater.from(mContext).inflate(R.layout.activity_near_hot_product_item, parentView, false);
            HotProductViewHolder holder = new HotProductViewHolder(view);
            return holder;
        }

        /**
         * Caches the image, title and price views of one row.
         */
        public class HotProductViewHolder extends BaseRecyclerViewHolder {
            private ImageView mImageView;
            private TextView mTextViewTitle;
            private TextView mTextViewPrice;

            public HotProductViewHolder(View pView) {
                super(pView);
                mImageView = (ImageView) pView.findViewById(R.id.activity_near_hot_product_item_imageview);
                mTextViewTitle = (TextView) pView.findViewById(R.id.activity_near_hot_product_item_title);
                mTextViewPrice = (TextView) pView.findViewById(R.id.activity_near_hot_product_item_price);
            }
        }
    }
}
