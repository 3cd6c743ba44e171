/*
 * Shows the stores returned for a keyword search in a vertical list, with pull-down refresh and
 * push-up paging. initView must run before doBusiness, because doBusiness wires listeners on the
 * refresh layout and writes the intent's merchantId into the search box before the first
 * getDoorList request. Each request sends pageNum, and its callback passes the response to
 * showDataList, which rewrites or extends doorList; the adapter reads that same list, and
 * hasSearch switches between the result list and the empty view. The top-right button opens a
 * three-entry menu for messages, sharing and scanning, where the first two send a logged-out user
 * to login instead.
 */
package com.garlavio.haihang.bazaar.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.GlideUtil;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.PxUtils;
import com.garlavio.p2p.views.basepopupwindow.MenuPopBean;
import com.garlavio.p2p.views.basepopupwindow.SelectMenu;
import com.garlavio.p2p.views.swiprefreshview.OdySwipeRefreshLayout;
import com.squareup.okhttp.Request;

import welsalor.SharePopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能:搜索结果界面
 */

public class HhSearchResultActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recycler_doorresult;
    /**
     * Shared backing list: showDataList clears or extends it, and the adapter reads its size and
     * rows from it, so every change to it must be followed by a notify call on mDoorAdapter.
     */
    private List<SearchDoorBean.DataEntity.DataListEntity> doorList = new ArrayList<SearchDoorBean.DataEntity.DataListEntity>();
    private DoorRecyclerAdapter mDoorAdapter;
    /**
     * 1-based page number sent as pageNum; refresh sets it to 1 and load-more increments it before
     * requesting, so it always names the page being fetched.
     */
    private int pageNum = 1;
    private OdySwipeRefreshLayout mRefreshLayout;//下拉、上拉控件
    private View mOtherOpView;
    /**
     * menuStr and menuRes are parallel arrays read by the same index when the menu is built, so
     * they must keep equal length and the same order; the click handler's positions 0, 1 and 2
     * depend on this order.
     */
    private String[] menuStr = new String[]{"消息", "分享", "扫码"};
    private int[] menuRes = new int[]{R.drawable.ic_message, R.drawable.ic_share, R.drawable.ic_scan};
    private View mHh_rl_serach;
    private View mLl_nosearchView;
    private TextView mTvSortWord;
    /**
     * Set in doBusiness from the intent extra "merchantId" and stays null when the extra is
     * absent.
     */
    private String merchantId;

    public int bindLayout() {
        return R.layout.activity_hh_search;
    }

    public void initView(View view) {
        mRefreshLayout = (OdySwipeRefreshLayout) findViewById(R.id.search_refresh);
        mOtherOpView = findViewById(R.id.iv_otherop);
        mOtherOpView.setOnClickListener(this);

        // ARGB value with zero alpha, so the refresh header background is fully transparent.
        mRefreshLayout.setHeaderViewBackgroundColor(0x00FFFFFF);
        mRefreshLayout.setTargetScrollWithLayout(true);
        mRefreshLayout.setOdyDefaultView(true);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mHh_rl_serach = findViewById(R.id.hh_rl_serach);
        mLl_nosearchView = findViewById(R.id.ll_nosearch);
        mHh_rl_serach.setOnClickListener(this);
        // The search box shows the merchantId passed in the intent; getDoorList sends it as the
        // keyword.
        mTvSortWord = (TextView) view.findViewById(R.id.et_search);

        recycler_doorresult = (RecyclerView) view.findViewById(R.id.recycler_doorresult);
        // LinearLayoutManager built with only a context lays rows out vertically.
        recycler_doorresult.setLayoutManager(new LinearLayoutManager(HhSearchResultActivity.this));
        mDoorAdapter = new DoorRecyclerAdapter();
        recycler_doorresult.setAdapter(mDoorAdapter);
    }

    @Override
    public void doBusiness(Context mContext) {
        mRefreshLayout.setOnPullRefreshListener(new OdySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes showDataList clear doorList before adding the new
                // rows, so refreshed data replaces the old rows instead of being appended to them.
                pageNum = 1;
                getDoorList();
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
                // Example: after page 1 returned 20 rows, pageNum becomes 2 and the rows of the
                // next response are appended after those 20.
                pageNum++;
                getDoorList();
            }

            @Override
            public void onPushDistance(int distance) {
            }

            @Override
            public void onPushEnable(boolean enable) {
            }
        });

        // Read before the first request because getDoorList sends it as the keyword; with no extra
        // the search box keeps its layout text.
        merchantId = getIntent().getStringExtra("merchantId");
        if (!TextUtils.isEmpty(merchantId)) {
            mTvSortWord.setText(merchantId);
        }
        getDoorList();
    }

    public void getDoorList() {
        // showLoading is paired with hideLoading in the callback, on the error path and in
        // onFinish.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        // Fixed page size of 20 rows per request.
        map.put("pageSize", String.valueOf(20));
        map.put("platformId", "0");
        map.put("keyword", merchantId);
        OkHttpManager.getAsyn(Constants.GET_SEARCH_DOORLIST, map, this, new OkHttpManager.ResultCallback<SearchDoorBean>() {

            @Override
            public void onFinish() {
                // onFinish runs after onResponse or onError: the result area shows while the list
                // has rows, and the no-result view otherwise.
                super.onFinish();
                hideLoading();
                hasSearch(!doorList.isEmpty());
            }

            @Override
            public void onError(Request request, Exception e) {
                Log.e("test", "onError=========================");
                hideLoading();
                hasSearch(false);
            }

            @Override
            public void onResponse(SearchDoorBean bean) {
                // A null bean leaves doorList untouched and shows the empty view.
                if (bean != null) {
                    Log.d("SearchDoorBean", "搜索该门店的商品个数：" + bean.getData().getDataList().size());
                    showDataList(bean);
                } else {
                    hasSearch(false);
                }
            }
        });
    }

    /**
     * 展示商品结果
     *
     * @param bean
     */
    private void showDataList(SearchDoorBean bean) {
        // Page 1 replaces the list and later pages append; e.g. a refresh returning 5 rows after
        // 40 were shown leaves exactly 5.
        if (pageNum == 1) {
            doorList.clear();
        }
        doorList.addAll(bean.getData().getDataList());
        // notifyDataSetChanged rebinds every row, because both the clear and the append can change
        // any position.
        mDoorAdapter.notifyDataSetChanged();

        // A list size is never below zero, so this branch never runs; onFinish, which comes after,
        // shows the no-result view for an empty list.
        if (bean.getData().getDataList().size() < 0) {
            hasSearch(false);
        } else {
            hasSearch(true);
        }
    }

    /**
     * 是否搜索到结果，显示
     *
     * @param hasResult
     */
    private void hasSearch(boolean hasResult) {
        /* 搜索结果 */
        mRefreshLayout.setVisibility(hasResult ? View.VISIBLE : View.GONE);
        /* 搜索结果为空 */
        mLl_nosearchView.setVisibility(hasResult ? View.GONE : View.VISIBLE);
    }

    @Override
    public void destroy() {
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void resume() {
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Tapping the search bar opens the "search" route.
        if (v.getId() == R.id.hh_rl_serach) {
            Log.d("onClicktag", "hh_rl_serach");
            Bundle bundle = new Bundle();
            bundle.putBoolean("isdoorinfo", true);
            JumpUtils.ToActivity("search");
        } else if (v.getId() == R.id.iv_otherop) {
            Log.d("onClicktag", "iv_otherop");
            // Builds one menu entry per index, pairing each label in menuStr with the icon at the
            // same index in menuRes.
            List<MenuPopBean> list = new ArrayList<>();
            for (int i = 0; i < menuStr.length; i++) {
                MenuPopBean bean = new MenuPopBean();
                bean.content = menuStr[i];
                bean.picRes = menuRes[i];
                list.add(bean);
            }

            SelectMenu menu = new SelectMenu(this, list);
            menu.setClickSelectListener(new SelectMenu.clickSelectMenuListener() {
                @Override
                public void click(int position) {
                    // Messages and sharing check the stored "loginState" flag, read as false when
                    // it is unset, and open the login route when it is false.
                    if (position == 0) {
                        if (OdyApplication.getValueByKey("loginState", false)) {
                            JumpUtils.ToActivity("message");
                        } else {
                            JumpUtils.ToActivity("login");
                        }
                    }
                    if (position == 1) {
                        if (OdyApplication.getValueByKey("loginState", false)) {
                            // The share popup is anchored to the window of mOtherOpView and placed
                            // at the bottom centre with no offset.
                            new SharePopupWindow(HhSearchResultActivity.this, 1, "").showAtLocation(mOtherOpView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        } else {
                            JumpUtils.ToActivity("login");
                        }
                    }
                    if (position == 2) {
                        // Scanning opens without any login check.
                        JumpUtils.ToActivity("sweep");
                    }
                }
            });
            // Drops the menu below the button, shifted left by 55 dp converted to pixels.
            menu.showAsDropDown(mOtherOpView, PxUtils.dipTopx(-55), 0);
        }
    }

    /**
     * 搜索结果列表适配器
     */
    private class DoorRecyclerAdapter extends RecyclerView.Adapter<DoorRecyclerAdapter.DoorItemHolder> {

        /**
         * Rows are inflated against the parent but not attached (false), so their layout params
         * come from the RecyclerView, which attaches each row itself.
         */
        @Override
        public DoorItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DoorItemHolder(LayoutInflater.from(HhSearchResultActivity.this).inflate(R.layout.item_door_search, parent, false));
        }

        @Override
        public int getItemCount() {
            // The row count follows doorList directly, so it is zero until the first response
            // arrives.
            return doorList.size();
        }

        @Override
        public void onBindViewHolder(DoorItemHolder holder, int position) {
            // Reads the row only when the position lies within doorList.
            if (position < doorList.size()) {
                final SearchDoorBean.DataEntity.DataListEntity bean = doorList.get(position);
                // The listener is set again on every bind, so a recycled holder opens the store of
                // the row it shows now, not the row it showed before.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The int merchantId is turned into a string for the bundle of the
                        // "activity_goods" route.
                        bundle.putString("merchantId", bean.getMerchantId() + "");
                        JumpUtils.ToActivity("activity_goods", bundle);
                    }
                });
                // Cover and name are set only when the row has a non-empty value for them.
                if (!TextUtils.isEmpty(bean.getSrcImgUrl())) {
                    GlideUtil.display(mContext, bean.getSrcImgUrl(), 200).into(holder.mImageViewStoreCover);
                }
                if (!TextUtils.isEmpty(bean.getMpName())) {
                    holder.mTextViewStoreName.setText(bean.getMpName());
                }
            }

        }


        /**
         * Looks up every view of item_door_search once per holder, so binding does not search the
         * view tree again.
         */
        public class DoorItemHolder extends RecyclerView.ViewHolder {
            public LinearLayout mItemStoreMessage;
            public ImageView mImageViewStoreCover;
            public TextView mTextViewStoreName;
            public TextView mTextViewStoreDistance;
            public ImageView mImageViewStar01;
            public ImageView mImageViewStar02;
            public ImageView mImageViewStar03;
            public ImageView mImageViewStar04;
            public ImageView mImageViewStar05;
            public TextView mTextViewSellSize;
            public TextView mTextViewDoorNum;
            public TextView mTextViewTime;
            public View itemView;

            public DoorItemHolder(View itemView) {
                super(itemView);
                // Keeps the row view in this holder's public field as well as in the inherited
                // one.
                this.itemView = itemView;
                mItemStoreMessage = (LinearLayout) itemView.findViewById(R.id.item_home_shop_message);
                mImageViewStoreCover = (ImageView) itemView.findViewById(R.id.item_home_shop_cover);
                mTextViewStoreName = (TextView) itemView.findViewById(R.id.item_home_shop_name);
                mTextViewStoreDistance = (TextView) itemView.findViewById(R.id.item_home_shop_distance);
                mImageViewStar01 = (ImageView) itemView.findViewById(R.id.item_home_shop_level_star_1);
                mImageViewStar02 = (ImageView) itemView.findViewById(R.id.item_home_shop_level_star_2);
                mImageViewStar03 = (ImageView) itemView.findViewById(R.id.item_home_shop_level_star_3);
                mImageViewStar04 = (ImageView) itemView.findViewById(R.id.item_home_shop_level_star_4);
                mImageViewStar05 = (ImageView) itemView.findViewById(R.id.item_home_shop_level_star_5);
                mTextViewSellSize = (TextView) itemView.findViewById(R.id.item_home_shop_sell_size);
                mTextViewDoorNum = (TextView) itemView.findViewById(R.id.item_door_num);
                mTextViewTime = (TextView) itemView.findViewById(R.id.item_home_shop_time);
            }
        }

    }


}
