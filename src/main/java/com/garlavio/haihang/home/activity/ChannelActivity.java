/*
 * Shows one channel page, with a banner of channel ads on top and a single-column list of stores
 * below. doBusiness reads the channel's AdSource from the intent extra "bean" and titles the page
 * with its name. It then asks the ChannelPresenter for the store list and the channel's ads, and
 * picks the ad code, page code and title color from linkUrl. The presenter answers through the
 * ChannelView callbacks initShopList and initChannelBannerPager, which fill the RecyclerView
 * adapter and the BannerPager. doBusiness uses mPresenter and the views, so initPresenter and
 * initView must run before it, and the banner callback relies on mAdSource already being set.
 */
package com.garlavio.haihang.home.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlavio.haihang.home.HomeShopAdapter;
import com.garlavio.haihang.home.R;
import com.garlavio.haihang.home.bean.StoreBean;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.FuncBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.views.recyclerviewlayoutmanager.FullyGridLayoutManager;
import com.garlavio.p2p.views.slidepager.BannerBean;
import com.garlavio.p2p.views.slidepager.BannerPager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * 频道列表页面
 */
public class ChannelActivity extends BaseActivity implements ChannelView, View.OnClickListener {
    private ImageView mImageViewBack;
    private TextView mTextViewTitle;
    private ChannelPresenter mPresenter;
    private BannerPager page_banner;
    /**
     * Banner entries kept across calls to initChannelBannerPager. It is cleared and refilled only
     * when the response holds a non-empty list for the current channel; otherwise the entries from
     * an earlier call stay.
     */
    private ArrayList<BannerBean> list = new ArrayList<>();

    private RecyclerView mChannelRecyclerView;
    private FullyGridLayoutManager gridLayoutManager;
    /**
     * Set once in doBusiness. Its linkUrl selects the channel in every switch below, so it must be
     * non-null before any presenter callback arrives.
     */
    private FuncBean.Data.AdSource mAdSource;//频道跳转传过来的bean实体
    private String mType;

    @Override
    public void initPresenter() {
        mPresenter = new ChannelImpl(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_channel;
    }

    @Override
    public void initView(View view) {
        mImageViewBack = (ImageView) view.findViewById(R.id.activity_channel_back);
        mImageViewBack.setOnClickListener(this);
        mTextViewTitle = (TextView) view.findViewById(R.id.activity_channel_title);
        page_banner = (BannerPager) view.findViewById(R.id.channel_page_banner);
        mChannelRecyclerView = (RecyclerView) findViewById(R.id.channel_recyclerview);
        // A span count of 1 lays the store cards out as a single column.
        gridLayoutManager = new FullyGridLayoutManager(getContext(),
                1);
        mChannelRecyclerView.setLayoutManager(gridLayoutManager);
    }

    @Override
    public void doBusiness(Context mContext) {
        // The extra must be a FuncBean.Data.AdSource; without it no request is made, so neither
        // presenter callback ever runs.
        mAdSource = (FuncBean.Data.AdSource) getIntent().getSerializableExtra("bean");
        if (mAdSource != null) {
            mTextViewTitle.setText(mAdSource.name);
            // The store list uses the stored coordinates, or empty strings when none are stored,
            // and passes the channel's linkUrl as the merchant code, e.g. "freshFood".
            mPresenter.getStoreList(OdyApplication.getValueByKey("longitude", ""), OdyApplication.getValueByKey("latitude", ""), mAdSource.linkUrl);
            // linkUrl must be non-null, because switching on a null String throws
            // NullPointerException. A value outside the four cases still gets the store list but
            // no ad request, and the title keeps its layout color.
            switch (mAdSource.linkUrl) {
                case "supermarket":
                    mPresenter.getDolplin("supermarket_activity", "APP_SUPERMARKET_STORE_CHANNEL_PAGE");//超市频道列表
                    mTextViewTitle.setTextColor(getResources().getColor(R.color.red));
                    break;
                case "freshFood":
                    mPresenter.getDolplin("fresh_activity", "APP_FRESH_FOOD_CHANNEL_PAGE");//生鲜食品频道
                    mTextViewTitle.setTextColor(getResources().getColor(R.color.text_black));
                    break;
                case "takeoutFood":
                    mPresenter.getDolplin("takeaway_activity", "APP_TAKEAWAY_FOOD_CHANNEL_PAGE");//外卖频道列表
                    mTextViewTitle.setTextColor(getResources().getColor(R.color.text_bule));
                    break;
                case "lifeService":
                    mPresenter.getDolplin("life_activity", "APP_LIFE_SERVICE_CHANNEL_PAGE");//生活服务频道列表
                    mTextViewTitle.setTextColor(getResources().getColor(R.color.textbutton));
                    break;
            }
        }

    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the back arrow finishes the activity, but every click is still reported to the
        // analytics helper.
        if (v.equals(mImageViewBack)) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 加载轮播图数据
     */
    @Override
    public void initChannelBannerPager(final FuncBean bean) {

        // Each case reads the response list that matches the ad code requested in doBusiness, e.g.
        // "takeoutFood" reads takeaway_activity. It copies imageUrl, name and linkUrl of each
        // entry into a BannerBean, keeping the same order.
        switch (mAdSource.linkUrl) {
            case "supermarket":
                if (bean.data != null && bean.data.supermarket_activity != null && bean.data.supermarket_activity.size() > 0) {
                    list.clear();
                    for (int i = 0; i < bean.data.supermarket_activity.size(); i++) {
                        BannerBean bannerBean = new BannerBean();
                        bannerBean.image = bean.data.supermarket_activity.get(i).imageUrl;
                        bannerBean.title = bean.data.supermarket_activity.get(i).name;
                        bannerBean.url = bean.data.supermarket_activity.get(i).linkUrl;
                        list.add(bannerBean);
                    }
                }
                break;
            case "freshFood":
                if (bean.data != null && bean.data.fresh_activity != null && bean.data.fresh_activity.size() > 0) {
                    list.clear();
                    for (int i = 0; i < bean.data.fresh_activity.size(); i++) {
                        BannerBean bannerBean = new BannerBean();
                        bannerBean.image = bean.data.fresh_activity.get(i).imageUrl;
                        bannerBean.title = bean.data.fresh_activity.get(i).name;
                        bannerBean.url = bean.data.fresh_activity.get(i).linkUrl;
                        list.add(bannerBean);
                    }
                }
                break;
            case "takeoutFood":
                if (bean.data != null && bean.data.takeaway_activity != null && bean.data.takeaway_activity.size() > 0) {
                    list.clear();
                    for (int i = 0; i < bean.data.takeaway_activity.size(); i++) {
                        BannerBean bannerBean = new BannerBean();
                        bannerBean.image = bean.data.takeaway_activity.get(i).imageUrl;
                        bannerBean.title = bean.data.takeaway_activity.get(i).name;
                        bannerBean.url = bean.data.takeaway_activity.get(i).linkUrl;
                        list.add(bannerBean);
                    }
                }
                break;
            case "lifeService":
                if (bean.data != null && bean.data.life_activity != null && bean.data.life_activity.size() > 0) {
                    list.clear();
                    for (int i = 0; i < bean.data.life_activity.size(); i++) {
                        BannerBean bannerBean = new BannerBean();
                        bannerBean.image = bean.data.life_activity.get(i).imageUrl;
                        bannerBean.title = bean.data.life_activity.get(i).name;
                        bannerBean.url = bean.data.life_activity.get(i).linkUrl;
                        list.add(bannerBean);
                    }
                }
                break;
        }
        // The banner is shown only when list has entries; with none it is removed from the layout
        // with GONE.
        if (list != null && list.size() > 0) {
            page_banner.setVisibility(View.VISIBLE);
            page_banner.setIndicator(R.drawable.shape_des_banner_normal, R.drawable.shape_banner_selected);
            page_banner.setEasyData(list);
            page_banner.setAuto(true);
            page_banner.setDuring(3000);
            page_banner.setLooper(true);
            page_banner.setIndicatorPosition(BannerPager.GRAVITY_CENTER, 20,
                    30, 0);

            for (int i = 0; i < list.size(); i++) {
                // The listener resolves the tapped position against the channel list in this bean.
                // When list was refilled from that same list, positions line up one to one, so
                // position 2 opens the third entry of, for example, supermarket_activity through
                // JumpUtils.
                page_banner.setImageClickListener(new BannerPager.ImageClickLintener() {
                    @Override
                    public void click(int postion) {
                        switch (mAdSource.linkUrl) {
                            case "supermarket":
                                JumpUtils.toActivity(bean.data.supermarket_activity.get(postion));
                                break;
                            case "freshFood":
                                JumpUtils.toActivity(bean.data.fresh_activity.get(postion));
                                break;
                            case "takeoutFood":
                                JumpUtils.toActivity(bean.data.takeaway_activity.get(postion));
                                break;
                            case "lifeService":
                                JumpUtils.toActivity(bean.data.life_activity.get(postion));
                                break;
                        }
                    }
                });
            }
        } else {
            page_banner.setVisibility(View.GONE);
        }

    }

    @Override
    public void destroy() {

    }

    @Override
    public void resume() {

    }

    @Override
    public Context context() {
        // Gives the presenter the context it checks for null before every request and whose class
        // name it passes to OkHttpManager.
        return getContext();
    }

    @Override
    public void initShopList(StoreBean bean) {
        // The adapter is replaced only when the response holds at least one store; an empty or
        // missing dataList leaves whatever the list showed before.
        if (bean.data != null && bean.data.dataList != null && bean.data.dataList.size() > 0) {
            HomeShopAdapter homeShopAdapter = new HomeShopAdapter(getContext(), bean.data.dataList);
            mChannelRecyclerView.setAdapter(homeShopAdapter);
        }
    }
}
