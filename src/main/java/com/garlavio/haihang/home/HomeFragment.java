/*
 * Drives the home screen: it asks a presenter for location-bound content and fills a banner, a
 * channel grid, promotion images, a paged row of hot products and a paged store list from the
 * answers. The presenter is built in initPresenter and called from initLocation, the
 * pull-to-refresh listener and the load-more listener. Its results come back through the
 * HomeFragmentView callbacks such as initDoplinList, initRecommendList and initShopList. pageNo
 * and loadCom are shared by the refresh path, the load-more path and initShopList, which advances
 * or stops the paging. Page views and banner clicks are posted on the default EventBus, and clicks
 * are reported to the Sensors Data tracker.
 */
package com.garlavio.haihang.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlavio.haihang.home.activity.BazzarCouponActivity;
import com.garlavio.haihang.home.activity.ChannelActivity;
import com.garlavio.haihang.home.adapter.ChannelAdapter;
import com.garlavio.haihang.home.bean.HomeChannelBean;
import com.garlavio.haihang.home.bean.NearByHotProductBean;
import com.garlavio.haihang.home.bean.StoreBean;
import com.garlavio.haihang.home.utils.PopupUtils;
import com.garlavio.p2p.base.BaseFragment;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.base.FuncBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.eventbus.RecorderEventMessage;
import com.garlavio.p2p.utils.GlideUtil;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.PxUtils;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.TKUtil;
import com.garlavio.p2p.views.CircleImageView;
import com.garlavio.p2p.views.ScrollRecyclerview;
import com.garlavio.p2p.views.basepopupwindow.MenuPopBean;
import com.garlavio.p2p.views.odyscorllviews.OdyScrollView;
import com.garlavio.p2p.views.recyclerviewlayoutmanager.FullyGridLayoutManager;
import com.garlavio.p2p.views.scrollbanner.HeadLinesBean;
import com.garlavio.p2p.views.slidepager.BannerBean;
import com.garlavio.p2p.views.slidepager.BannerPager;
import com.garlavio.p2p.views.slidepager.RecommendBannerPager;
import com.garlavio.p2p.views.swiprefreshview.OdySwipeRefreshLayout;
import com.garlavio.p2p.views.tablayout.CirTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements HomeFragmentView so the presenter can push results back, and View.OnClickListener so
 * one onClick method serves the menu, avatar, city, search, coupon and close views.
 */
public class HomeFragment extends BaseFragment implements HomeFragmentView, View.OnClickListener {

    protected LoveGuessAdapter loveGuessAdapter;
    /**
     * Scroll container whose vertical offset drives the header fade set up in initView.
     */
    protected OdyScrollView sc_home;
    protected RelativeLayout rl_search_content;
    protected TextView et_search;
    protected OdySwipeRefreshLayout swip_refresh;
    /**
     * Header bar behind the search box. Its background alpha follows the scroll offset, and its
     * height is taken off the banner height to get the fade distance.
     */
    protected View view_input_bg;
    /**
     * One-column list that shows the store pages delivered to initShopList.
     */
    protected RecyclerView recyclerview_loveguess;
    protected ImageView iv_menu;
    protected LinearLayout ll_menu;
    /**
     * Unread message badge. It is shown only when the user is logged in and the stored msg_count
     * is above zero.
     */
    protected CirTextView iv_has_msg;
    protected CircleImageView iv_userhead;
    private BannerPager page_banner;
    private View head_ll_city;
    private TextView head_tv_city;

    private HomeFragmentPresenter mPresenter;
    private RecyclerView mRecyclerViewChannel;
    private ChannelAdapter mChannelAdapter;
    /**
     * Reused between loads: it is cleared and refilled each time carousel data arrives, so old
     * slides never pile up.
     */
    private ArrayList<BannerBean> mBannerList;
    private List<HomeChannelBean> mChannelList;
    private HomeShopAdapter storeadapter;
    /**
     * Number of the next store page to request. It starts at 1, is reset to 1 on refresh and on a
     * location change, and goes up by one after each non-empty page in initShopList.
     */
    private int pageNo = 1;
    /**
     * Horizontal pager for hot products. Each of its pages is a HomeFragmentHotAdapter built in
     * initRecommendList.
     */
    private RecommendBannerPager RecommendBannerPagerHot;

    /**
     * 是否已经到底
     */
    private boolean loadCom = false;

    /**
     * 底部的布局
     */
    private View viewFooter;
    private ImageView mSeconKill;
    private ImageView mHotActivity1;
    private ImageView mHotActivity2;
    private ImageView mHotActivity3;
    /**
     * Set in initDoplinList when the seckill image and each of the three activity images were
     * found. They decide which activity rows and containers stay visible.
     */
    private boolean mSkill = false;
    private boolean activity_1 = false;
    private boolean activity_2 = false;
    private boolean activity_3 = false;
    private ImageView mImageViewSuspension;
    private RelativeLayout mImageViewRelative;
    private ImageView mImageViewClose;
    private LinearLayout mLinearLayoutNoMore;
    private LinearLayout mLinearLayoutActivity;
    private LinearLayout home_fragment_linear_activity_two_and_three;
    private LinearLayout mLinearLayoutActivityAll;
    /**
     * Link of the first home_video entry, stored by initDoplinList when that section is present.
     */
    private String videoUrl;
    private boolean isLocation=false;
    private ImageView mImageviewCoupon;

    /**
     * 查询热门商品
     */
    int recommendPageSize = 3;
    /**
     * Passed to the hot-product pager through setLayoutCount. recommendPageSize, declared above,
     * is what splits the product list into pages.
     */
    int recommendPageRowNum = 3;


    /**
     * Both lists are created here, so the clear() calls in initDoplinList work even before any
     * data has arrived.
     */
    public HomeFragment() {
        this.mChannelList = new ArrayList<>();
        mBannerList = new ArrayList<>();
    }

    @Override
    public void initPresenter() {
        // The presenter gets this fragment as its view, which is how results reach the init...
        // callbacks below.
        mPresenter = new HomeFragmentImpl(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. initLocation only does work when a location change has been
        // flagged in the stored settings.
        initLocation();
    }

    public void initLocation() {
        // The presenter is null until initPresenter has run, so a resume before that point does
        // nothing.
        if (mPresenter != null) {
            String refreshHome = OdyApplication.getString("refrushHome", "");
            if (!TextUtils.isEmpty(refreshHome)) {
                // The value "0" under refrushHome marks a pending location change. Any other
                // non-empty value is ignored and left in place.
                if (refreshHome.equals("0")) {  //定位回显
                    try {
                        Log.d("initLocation", "回显定位地址");
                        Log.d("initLocation", "USER_LONGITUDE=" + OdyApplication.getString("longitude", ""));
                        Log.d("initLocation", "USER_LATITUDE=" + OdyApplication.getString("latitude", ""));
                        Log.d("initLocation", "CURRENT_CITY=" + OdyApplication.getString("current_city", ""));
                        Log.d("initLocation", "USER_AD_PROVINCE=" + OdyApplication.getString("user_ad_province", ""));
                        Log.d("initLocation", "USER_AD_CITY=" + OdyApplication.getString("user_ad_city", ""));
                        Log.d("initLocation", "USER_AD_AREA=" + OdyApplication.getString("user_ad_area", ""));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A location change restarts store paging at page 1, so the next initShopList
                    // installs a new adapter instead of appending.
                    isLocation = true;
                    pageNo = 1;
                    showLoading();
                    // The flag is cleared before the requests go out, so later resumes do not
                    // reload until the flag is set to "0" again.
                    OdyApplication.putValueByKey("refrushHome", "");
                    // Sends the stored province, city and area names. Each one falls back to an
                    // empty string when it was never saved.
                    mPresenter.getAdCode(
                            OdyApplication.getString("user_ad_province", ""),
                            OdyApplication.getString("user_ad_city", ""),
                            OdyApplication.getString("user_ad_area", ""));
                    // The comma-joined keys match the sections that initDoplinList reads from
                    // bean.data: lunbo, channel, seckill, hot_activity1 to 3, bottom_suspend,
                    // coupon and searchword.
                    mPresenter.getDolplin(
                            "lunbo" + "," +
                                    "channel" + "," +
                                    "seckill" + "," +
                                    "hot_activity1" + "," +
                                    "hot_activity2" + "," +
                                    "hot_activity3" + "," +
                                    "bottom_suspend" + "," +
                                    "coupon" + "," +
                                    "searchword");
                    mPresenter.getRecommendList();
                    mPresenter.getStoreList(pageNo);
                    // The header shows at most five characters plus "...". A seven-character name
                    // becomes its first five characters and "...", while the three-character
                    // default is shown unchanged.
                    String cityName = OdyApplication.getValueByKey("current_city", "上海市");
                    if (cityName.length() > 5) {
                        cityName = cityName.substring(0, 5) + "...";
                    }
                    // The header view may not be bound yet if this runs before initView, so the
                    // text is only set when it exists.
                    if (head_tv_city != null) {
                        head_tv_city.setText(cityName);
                    }
                }
            }

        }
    }


    @Override
    public void initView(View view) {
        sc_home = (OdyScrollView) view.findViewById(R.id.sc_home);
        page_banner = (BannerPager) view.findViewById(R.id.page_banner);
        mRecyclerViewChannel = (RecyclerView) view.findViewById(R.id.home_fragment_recyclerview_channel);
        swip_refresh = (OdySwipeRefreshLayout) view.findViewById(R.id.swip_refresh);
        et_search = (TextView) view.findViewById(R.id.et_search);
        rl_search_content = (RelativeLayout) view.findViewById(R.id.rl_search_content);
        recyclerview_loveguess = (RecyclerView) view.findViewById(R.id.recycler_view_loveguess);
        iv_menu = (ImageView) view.findViewById(R.id.iv_menu);
        ll_menu = (LinearLayout) view.findViewById(R.id.ll_menu);
        view_input_bg = view.findViewById(R.id.home_rl_search);
        iv_userhead = (CircleImageView) view.findViewById(R.id.iv_userhead);
        head_ll_city = view.findViewById(R.id.head_ll_city);
        head_tv_city = (TextView) view.findViewById(R.id.head_tv_city);
        iv_has_msg = (CirTextView) view.findViewById(R.id.iv_has_msg);

        // Each of these four views sends its clicks to onClick, which tells them apart by
        // identity.
        ll_menu.setOnClickListener(this);
        rl_search_content.setOnClickListener(this);
        iv_userhead.setOnClickListener(this);
        head_ll_city.setOnClickListener(this);

        sc_home.setScrollListener(new ScrollRecyclerview.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollRecyclerview scrollView, int x, int y, int oldx, int oldy) {
                // The fade distance is the banner height minus the header bar height, and it is
                // measured again on every scroll event. For example, a 600px banner and a 150px
                // bar give 450.
                float headHeight = page_banner.getMeasuredHeight() - view_input_bg.getMeasuredHeight();
                Log.d("headHeight", "头部高度" + headHeight);
                // The division is done in float because headHeight is a float. With a 450 fade
                // distance, y=225 gives alpha 127. If the distance is 0, a y above 0 gives
                // Infinity, which the int cast turns into Integer.MAX_VALUE and the next check
                // clamps; y=0 gives NaN, which the cast turns into 0.
                int alpha = (int) (255 * (y / headHeight));
                Log.d("headHeight", "头部alpha" + alpha);
                // Once the banner has scrolled past, the bar turns solid red and the header text
                // takes the title color. Alpha is clamped to 255 because values above it are out
                // of the alpha range.
                if (alpha >= 255) { // 设置头部文字颜色，
                    head_tv_city.setTextColor(getResources().getColor(R.color.main_title_color));
                    et_search.setTextColor(getResources().getColor(R.color.main_title_color));
                    view_input_bg.setBackgroundColor(getResources().getColor(R.color.red));
                    alpha = 255;
                }
                // Near the top (alpha 10 or less) the bar becomes fully transparent and the text
                // switches back to the colors used over the banner. Between 11 and 254 the text
                // colors are left as they were.
                if (alpha <= 10) {
                    alpha = 0;
                    head_tv_city.setTextColor(getResources().getColor(R.color.textColor9));
                    et_search.setTextColor(getResources().getColor(R.color.white));
                }
                // This changes the alpha of the background drawable itself, so only the bar
                // background fades and the city and search text stay opaque.
                view_input_bg.getBackground().setAlpha(alpha);// 应用顶部整体透明
            }
        });
        showTop(sc_home);

        // Records a home page view, with the previous and current page names read from the stored
        // settings. onHiddenChanged posts the same event each time the fragment is shown again.
        RecorderEventMessage messageTiao = new RecorderEventMessage();
        Map map = new HashMap<String, String>();
        map.put("prePage", OdyApplication.getValueByKey("prePage", ""));
        map.put("curPage", OdyApplication.getValueByKey("curPage", ""));
        map.put("targetPage", "");
        map.put("pageName", "首页");
        messageTiao.setExtra(map);
        messageTiao.setAction("viewHomePage");
        EventBus.getDefault().post(messageTiao);

        // The coupon and close views are clickable from the start. The seckill, activity and
        // floating-image listeners are attached later, in initDoplinList, once their links are
        // known.
        mImageviewCoupon = view.findViewById(R.id.home_fragment_imageview_coupon);
        mImageviewCoupon.setOnClickListener(this);
        mSeconKill = view.findViewById(R.id.home_fragment_imageview_second_kill);
        mHotActivity1 = view.findViewById(R.id.home_fragment_imageview_activity_1);
        mHotActivity2 = view.findViewById(R.id.home_fragment_imageview_activity_2);
        mHotActivity3 = view.findViewById(R.id.home_fragment_imageview_activity_3);
        mImageViewSuspension = view.findViewById(R.id.fragment_home_suspension);
        mImageViewClose = view.findViewById(R.id.fragment_home_close);
        mImageViewClose.setOnClickListener(this);
        mImageViewRelative = view.findViewById(R.id.fragment_home_relative_suspension);
        mLinearLayoutNoMore = view.findViewById(R.id.fragment_home_no_more);
        home_fragment_linear_activity_two_and_three = view.findViewById(R.id.home_fragment_linear_activity_two_and_three);
        RecommendBannerPagerHot = view.findViewById(R.id.fragment_home_hot_product_recyclerview);
        mLinearLayoutActivity = view.findViewById(R.id.fragment_home_linearlayout_activity);
        mLinearLayoutActivityAll = view.findViewById(R.id.fragment_home_linearlayout_all_activity);
    }

    @Override
    public void doBusiness(Context mContext) {
        // The badge shows the stored unread count only for a logged-in user with a count above
        // zero. In every other case it is made invisible.
        if (OdyApplication.getValueByKey("loginState", false)) {
            int msgCount = OdyApplication.getValueByKey("msg_count", 0);
            if (msgCount > 0) {
                iv_has_msg.setText("" + OdyApplication.getValueByKey("msg_count", 0));
                iv_has_msg.setVisibility(View.VISIBLE);
            } else {
                iv_has_msg.setVisibility(View.INVISIBLE);
            }
        } else {
            iv_has_msg.setVisibility(View.INVISIBLE);
        }
        viewFooter = getContext().getLayoutInflater().inflate(R.layout.listview_footer, null);
        // The hint is the last search word saved by initDoplinList. When it is blank, the built-in
        // hint resource is used instead.
        et_search.setHint(OdyApplication.getValueByKey("searchword", ""));
        if (TextUtils.isEmpty(et_search.getHint().toString().trim())) {
            et_search.setHint(getResources().getString(R.string.app_search_hint_keywords));
        }
        // Channels are laid out four per row. initDoplinList sets the same manager again whenever
        // new channel data arrives.
        mRecyclerViewChannel.setLayoutManager(new FullyGridLayoutManager(getActivity(), 4));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The store list is a one-column grid. This reference is kept in a field.
        gridLayoutManager = new FullyGridLayoutManager(getActivity(), 1);
        recyclerview_loveguess.setLayoutManager(gridLayoutManager);
        rl_search_content.setAlpha(0.9f);
        // The color 0x00FFFFFF has zero alpha, so the pull-refresh header background is
        // transparent.
        swip_refresh.setHeaderViewBackgroundColor(0x00FFFFFF);
        swip_refresh.setTargetScrollWithLayout(true);
        swip_refresh.setOdyDefaultView(true);
        swip_refresh.setOnPullRefreshListener(new OdySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                showLoading();
                // A pull refresh reloads the carousel content, the hot products and page 1 of the
                // stores. It does not call getAdCode, which only initLocation does.
                pageNo = 1;
                mPresenter.getDolplin(
                        "lunbo" + "," +
                                "channel" + "," +
                                "seckill" + "," +
                                "hot_activity1" + "," +
                                "hot_activity2" + "," +
                                "hot_activity3" + "," +
                                "bottom_suspend" + "," +
                                "coupon" + "," +
                                "searchword");
                mPresenter.getRecommendList();
                mPresenter.getStoreList(pageNo);
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
            }
        });
        swip_refresh.setOnPushLoadMoreListener(new OdySwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // loadCom is set by initShopList after a short or empty page. While it is true,
                // pushing up does not request anything.
                if (!loadCom) {
                    showLoading();
                    mPresenter.getStoreList(pageNo);
                }
            }

            @Override
            public void onPushDistance(int distance) {
            }

            @Override
            public void onPushEnable(boolean enable) {
            }
        });
        String distributorId = OdyApplication.getValueByKey("distributorId", "");
        TKUtil.upload(getActivity(), "index", distributorId, "", "", 1, null);
        // Load-more starts disabled. initShopList turns it on only after it receives a full page
        // of 10 stores.
        swip_refresh.setCanLoadMore(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Called with false when the fragment is shown again after being hidden. That is why the
        // page-view event is reposted here.
        if (!hidden) {
            Log.d("initLocation", "onHiddenChanged 回显定位地址");
            RecorderEventMessage messageTiao = new RecorderEventMessage();
            Map map = new HashMap<String, String>();
            map.put("prePage", OdyApplication.getValueByKey("prePage", ""));
            map.put("curPage", OdyApplication.getValueByKey("curPage", ""));
            map.put("targetPage", "");
            map.put("pageName", "首页");
            messageTiao.setExtra(map);
            messageTiao.setAction("viewHomePage");
            EventBus.getDefault().post(messageTiao);
        }
    }

    /**
     * Single-column layout manager for the store list, created in doBusiness.
     */
    private FullyGridLayoutManager gridLayoutManager;
    private RankAdapter rankAdapter;

    //查询模糊搜索的商品
    @Override
    public void initSearchList(final ResultBean bean) {

        // A null result is ignored. Otherwise a RankAdapter is built only when the product list is
        // non-empty, and tapping an item opens the detail page for that product's mpId.
        if (bean == null) {
            return;
        }
        if (bean.data.productList != null && bean.data.productList.size() > 0) {
            rankAdapter = new RankAdapter(getActivity(), bean.data.productList);
            rankAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, Object data) {
                    JumpUtils.toProductDetailPage(bean.data.productList.get(position).mpId);
                }

                @Override
                public void onItemLongClick(View view, int position, Object data) {

                }
            });
        }

    }

    @Override
    public void initDoplinList(final FuncBean bean) {
        // If channel data is missing or empty, the grid is hidden. A non-empty result rebuilds the
        // list and sets a new adapter, but it does not set the grid back to visible.
        if (bean.data != null && bean.data.channel != null && bean.data.channel.size() > 0) {
            mChannelList.clear();
            mRecyclerViewChannel.setLayoutManager(new FullyGridLayoutManager(getActivity(), 4));
            // Null entries are skipped, so mChannelList can be shorter than bean.data.channel.
            for (int index = 0; index < bean.data.channel.size(); index++) {
                HomeChannelBean mChannelBean = new HomeChannelBean();
                if (bean.data.channel.get(index) != null) {
                    mChannelBean.setmChannelUrl(bean.data.channel.get(index).imageUrl);
                    mChannelBean.setmChannelName(bean.data.channel.get(index).name);
                    mChannelBean.setmChannelTpye(bean.data.channel.get(index).linkUrl);
                    mChannelList.add(mChannelBean);
                }
            }
            mChannelAdapter = new ChannelAdapter(getActivity(), mChannelList);
            // A tapped channel opens ChannelActivity, with the matching entry from
            // bean.data.channel passed as the "bean" extra.
            mChannelAdapter.setItemClick(new ChannelAdapter.ItemClick() {
                @Override
                public void click(int pos) {
                    Intent intent = new Intent(HomeFragment.this.getContext(), ChannelActivity.class);
                    intent.putExtra("bean", bean.data.channel.get(pos));
                    startActivity(intent);
                }
            });
            mRecyclerViewChannel.setAdapter(mChannelAdapter);
        } else {
            mRecyclerViewChannel.setVisibility(View.GONE);
        }

        //广告
        if (bean.data != null && bean.data.lunbo != null && bean.data.lunbo.size() > 0) {
            // Each carousel entry becomes a BannerBean that keeps its image, name and link.
            mBannerList.clear();
            for (int index = 0; index < bean.data.lunbo.size(); index++) {
                BannerBean imageBean = new BannerBean();
                imageBean.image = bean.data.lunbo.get(index).imageUrl;
                imageBean.title = bean.data.lunbo.get(index).name;
                imageBean.url = bean.data.lunbo.get(index).linkUrl;
                mBannerList.add(imageBean);
            }
            if (mBannerList != null && mBannerList.size() > 0) {
                page_banner.setIndicator(R.drawable.shape_des_banner_normal, R.drawable.shape_banner_selected);
                page_banner.setEasyData(mBannerList);
                page_banner.setAuto(true);
                // The banner turns every 3000 ms and loops back to the first slide after the last.
                page_banner.setDuring(3000);
                page_banner.setLooper(true);
                page_banner.setIndicatorPosition(BannerPager.GRAVITY_CENTER, 50, 30, 0);
                page_banner.setImageClickListener(new BannerPager.ImageClickLintener() {
                    @Override
                    public void click(int index) {
                        // A banner tap jumps through the entry's link, then posts a bannerClick
                        // event that uses the entry id as its position.
                        if (bean.data.lunbo != null && bean.data.lunbo.get(index) != null) {
                            JumpUtils.toActivity(bean.data.lunbo.get(index));
                            RecorderEventMessage messageManual = new RecorderEventMessage();
                            messageManual.setAction("bannerClick");
                            Map map_message = new HashMap<String, String>();
                            map_message.put("position", bean.data.lunbo.get(index).id + "");
                            map_message.put("prePage", OdyApplication.getValueByKey("prePage", ""));
                            map_message.put("curPage", OdyApplication.getValueByKey("curPage", ""));
                            map_message.put("targetPage", "");
                            map_message.put("pageName", "首頁");
                            messageManual.setExtra(map_message);
                            EventBus.getDefault().post(messageManual);
                        }
                    }
                });

            }
            page_banner.setVisibility(View.VISIBLE);
        } else {
            page_banner.setVisibility(View.GONE);
        }

        //秒杀处理
        if (bean.data != null &&
                bean.data.seckill != null &&
                bean.data.seckill.size() > 0 &&
                bean.data.seckill.get(0).imageUrl != null) {
            // Seckill shows only its first entry, and it is the only promotion image given an
            // error drawable when the load fails.
            Picasso.with(getContext()).load(bean.data.seckill.get(0).imageUrl).error(R.drawable.icon_error).into(mSeconKill);
            mSeconKill.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    JumpUtils.toActivity(bean.data.seckill.get(0));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            mSeconKill.setVisibility(View.VISIBLE);
            // Only the first element of each promotion list is used. Its visibility flag feeds the
            // layout checks after the four blocks.
            mSkill = true;
        } else {
            mSeconKill.setVisibility(View.GONE);
            mSkill = false;
        }

        //第一个活动处理
        if (bean.data != null &&
                bean.data.hot_activity1 != null &&
                bean.data.hot_activity1.size() > 0 &&
                bean.data.hot_activity1.get(0).imageUrl != null) {
            Picasso.with(getContext()).load(bean.data.hot_activity1.get(0).imageUrl).into(mHotActivity1);
            mHotActivity1.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    JumpUtils.toActivity(bean.data.hot_activity1.get(0));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            mHotActivity1.setVisibility(View.VISIBLE);
            activity_1 = true;
        } else {
            mHotActivity1.setVisibility(View.GONE);
            activity_1 = false;
        }

        //第二个活动处理
        if (bean.data != null &&
                bean.data.hot_activity2 != null &&
                bean.data.hot_activity2.size() > 0 &&
                bean.data.hot_activity2.get(0).imageUrl != null) {
            Picasso.with(getContext()).load(bean.data.hot_activity2.get(0).imageUrl).into(mHotActivity2);
            mHotActivity2.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    JumpUtils.toActivity(bean.data.hot_activity2.get(0));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            mHotActivity2.setVisibility(View.VISIBLE);
            activity_2 = true;
        } else {
            activity_2 = false;
            mHotActivity2.setVisibility(View.GONE);
        }

        //第三个活动处理
        if (bean.data != null &&
                bean.data.hot_activity3 != null &&
                bean.data.hot_activity3.size() > 0 &&
                bean.data.hot_activity3.get(0).imageUrl != null) {
            Picasso.with(getContext()).load(bean.data.hot_activity3.get(0).imageUrl).into(mHotActivity3);
            mHotActivity3.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    JumpUtils.toActivity(bean.data.hot_activity3.get(0));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            mHotActivity3.setVisibility(View.VISIBLE);
            activity_3 = true;
        } else {
            activity_3 = false;
            mHotActivity3.setVisibility(View.GONE);
        }

        //第二个和第三个都隐藏，则都隐藏，如果有值，显示
        if (!activity_2 && !activity_3) {
            // With neither the second nor the third activity present, their row is hidden and the
            // first-activity container stays only if activity 1 exists. If either is present, the
            // row is shown and that container is left as it was.
            home_fragment_linear_activity_two_and_three.setVisibility(View.GONE);
            if (activity_1) {
                mLinearLayoutActivity.setVisibility(View.VISIBLE);
            } else {
                mLinearLayoutActivity.setVisibility(View.GONE);
            }
        } else {
            home_fragment_linear_activity_two_and_three.setVisibility(View.VISIBLE);
        }

        // The whole promotion area is hidden only when none of the seckill or three activity
        // images were found.
        if (mSkill || activity_1 || activity_2 || activity_3) {
            mLinearLayoutActivityAll.setVisibility(View.VISIBLE);
        } else {
            mLinearLayoutActivityAll.setVisibility(View.GONE);
        }

        //    领券中心
        if (bean.data != null &&
                bean.data.coupon != null &&
                bean.data.coupon.size() > 0) {
            // Only the first coupon image is shown. A tap is handled in onClick and opens
            // BazzarCouponActivity.
            Picasso.with(getContext()).load(bean.data.coupon.get(0).imageUrl).into(mImageviewCoupon);
            mImageviewCoupon.setVisibility(View.VISIBLE);
        } else {
            mImageviewCoupon.setVisibility(View.GONE);
        }


        //    底部悬浮
        if (bean.data != null &&
                bean.data.bottom_suspend != null &&
                bean.data.bottom_suspend.size() > 0 &&
                bean.data.bottom_suspend.get(0) != null &&
                bean.data.bottom_suspend.get(0).imageUrl != null) {
            // Tapping the floating image follows the link of the first bottom_suspend entry. The
            // close button hides the container in onClick.
            Picasso.with(getContext()).load(bean.data.bottom_suspend.get(0).imageUrl).into(mImageViewSuspension);
            mImageViewRelative.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    JumpUtils.toActivity(bean.data.bottom_suspend.get(0));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            mImageViewRelative.setVisibility(View.GONE);
        }
        //视频
        if (bean.data != null &&
                bean.data.home_video != null &&
                bean.data.home_video.size() > 0) {
            videoUrl = bean.data.home_video.get(0).linkUrl;
        }

        //搜索关键字
        if (bean.data != null &&
                bean.data.searchword != null &&
                bean.data.searchword.size() > 0) {
            // The search word is saved first and then read back for the hint, so the same text
            // also appears in doBusiness the next time the view is built. Any exception from
            // saving it is swallowed.
            try {
                OdyApplication.putValueByKey("searchword", bean.data.searchword.get(0).content);
            } catch (Exception e) {

            }
            // A blank saved word falls back to the built-in hint, just as in doBusiness.
            et_search.setHint(OdyApplication.getValueByKey("searchword", ""));
            if (TextUtils.isEmpty(et_search.getHint().toString().trim())) {
                et_search.setHint(getResources().getString(R.string.app_search_hint_keywords));
            }
        }
    }

    private void playVideo() {
        if (StringUtils.isEmpty(videoUrl)) {
        }
    }

    private void pauseVideo() {
        if (StringUtils.isEmpty(videoUrl)) {
        }
    }

    //查询热门商品
    @Override
    public void initRecommendList(NearByHotProductBean bean) {
        // Works only on a non-empty product list. Otherwise the pager is left as it was.
        if (bean.data != null && bean.data.dataList != null && bean.data.dataList.size() > 0) {
            NearByHotProductBean.DataBean.DataListBean dataListBean = new NearByHotProductBean.DataBean.DataListBean();
            // A sentinel item is appended to the bean's own list. The adapter draws it as a "more"
            // tile that opens the full hot-product list.
            dataListBean.mIsLast = true;
            bean.data.dataList.add(dataListBean);
            for (int i = 0; i < bean.data.dataList.size(); i++) {
                List<HomeFragmentHotAdapter> list;
                // Splits the list, sentinel included, into pages of recommendPageSize items. With
                // 5 products plus the sentinel there are 6 items, divisible by 3, giving 2 full
                // pages.
                if (bean.data.dataList.size() % recommendPageSize == 0) {
                    list = new ArrayList<>();
                    for (int y = 0; y < bean.data.dataList.size() / recommendPageSize; y++) {
                        List<NearByHotProductBean.DataBean.DataListBean> mDataBeanList = new ArrayList<>();
                        for (int p = 0; p < recommendPageSize; p++) {
                            mDataBeanList.add(bean.data.dataList.get(y * recommendPageSize + p));
                        }
                        list.add(new HomeFragmentHotAdapter(getActivity(), mDataBeanList));
                    }
                } else {
                    list = new ArrayList<>();
                    for (int x = 0; x < bean.data.dataList.size() / recommendPageSize; x++) {
                        List<NearByHotProductBean.DataBean.DataListBean> mDataBeanList = new ArrayList<>();
                        for (int z = 0; z < recommendPageSize; z++) {
                            mDataBeanList.add(bean.data.dataList.get((x * recommendPageSize + z)));
                        }
                        list.add(new HomeFragmentHotAdapter(getActivity(), mDataBeanList));
                    }
                    // Leftover items form a shorter last page. With 7 products plus the sentinel
                    // there are 8 items: 8/3=2 full pages cover items 0 to 5, and items 6 and 7
                    // make a third page.
                    if ((bean.data.dataList.size() / recommendPageSize) * recommendPageSize < bean.data.dataList.size()) {
                        List<NearByHotProductBean.DataBean.DataListBean> mDataBeanList = new ArrayList<>();
                        for (int q = ((bean.data.dataList.size() / recommendPageSize) * recommendPageSize); q < bean.data.dataList.size(); q++) {
                            mDataBeanList.add(bean.data.dataList.get(q));
                        }
                        list.add(new HomeFragmentHotAdapter(getActivity(), mDataBeanList));
                    }
                }
                RecommendBannerPagerHot.setLayoutCount(recommendPageRowNum);
                RecommendBannerPagerHot.setEasyData(list);
                RecommendBannerPagerHot.setAuto(false);
                RecommendBannerPagerHot.setImagePointVisibility(false);
                RecommendBannerPagerHot.setIndicatorPosition(BannerPager.GRAVITY_CENTER, PxUtils.dipTopx(18), 0, 0);
                RecommendBannerPagerHot.setslideBorderMode(2);
                RecommendBannerPagerHot.setslidetouchMode(3);
                RecommendBannerPagerHot.setVisibility(View.VISIBLE);
                // The body ends in break, so the pager is set up once, using the page list for the
                // whole product list.
                break;
            }
        }
    }

    @Override
    public Context context() {
        return getContext();
    }

    public void initHeadPic(String mHeadUrl) {
        // Loads the avatar from the URL when one is given. A null or empty URL shows the bundled
        // small avatar.
        if (mHeadUrl != null && !StringUtils.isEmpty(mHeadUrl)) {
            GlideUtil.display(getContext(), mHeadUrl).into(iv_userhead);
        } else {
            GlideUtil.display(getContext(), R.drawable.ic_avatar_small).into(iv_userhead);
        }
    }

    @Override
    public void initShopList(StoreBean loveBean) {
        // Ends the load-more spinner before the page is handled, whatever the result.
        swip_refresh.setLoadMore(false);
        if (loveBean.data != null &&
                loveBean.data.dataList.size() > 0) {
            // Page 1, after a refresh or location change, replaces the adapter. Later pages are
            // appended to the existing one.
            if (pageNo == 1) {
                storeadapter = new HomeShopAdapter(getContext(), loveBean.data.dataList);
                recyclerview_loveguess.setAdapter(storeadapter);
            } else {
                storeadapter.addItemLast(loveBean.data.dataList);
                storeadapter.notifyDataSetChanged();
            }
            // Moves to the next page only after data arrived, so a failed or empty response asks
            // for the same page again.
            pageNo++;
            // A page with fewer than 10 stores is taken as the last one. For example, 10 stores on
            // page 1 make pageNo 2 and enable load-more, and 4 stores on page 2 make pageNo 3, set
            // loadCom and show the no-more footer.
            if (loveBean.data.dataList.size() < 10) {
                swip_refresh.setCanLoadMore(false);
                loadCom = true;
                mLinearLayoutNoMore.setVisibility(View.VISIBLE);
            } else {
                swip_refresh.setCanLoadMore(true);
                loadCom = false;
                mLinearLayoutNoMore.setVisibility(View.GONE);
            }
        } else {
            // An empty page stops paging. The no-more footer appears only when earlier pages
            // already filled the list.
            loadCom = true;
            if (storeadapter != null && storeadapter.getItemCount() > 0) {
                mLinearLayoutNoMore.setVisibility(View.VISIBLE);
            }
            // An empty first page installs an adapter over the empty list, or removes the adapter
            // when no data came back, and hides the footer, so items from before a refresh do not
            // stay on screen.
            if (pageNo == 1) {
                if (loveBean.data != null) {
                    storeadapter = new HomeShopAdapter(getContext(), loveBean.data.dataList);
                } else {
                    storeadapter = null;
                }
                recyclerview_loveguess.setAdapter(storeadapter);
                mLinearLayoutNoMore.setVisibility(View.GONE);
            }
            swip_refresh.setCanLoadMore(false);
        }
        // The loading indicator is hidden on every path, including empty results.
        hidLoading();
    }

    @Override
    public void initLoveList(LoveBean loveBean) {

    }

    @Override
    public void initScrollBanner(HeadLinesBean bean) {

    }

    @Override
    public void show_Loading() {
        showLoading();
    }

    @Override
    public void hidLoading() {
        hideLoading();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Identifies the clicked view by identity. The menu button opens a popup with two entries,
        // message and scan, anchored to the menu.
        if (v.equals(ll_menu)) {
            ArrayList<MenuPopBean> popMenus = new ArrayList<MenuPopBean>() {{
                add(new MenuPopBean(R.drawable.ic_message, "消息", "message"));
                add(new MenuPopBean(R.drawable.ic_scan, "扫码", "sweep"));
            }};
            PopupUtils.getInstance().showShareAnd(getActivity(), ll_menu, popMenus);
        } else if (v.equals(iv_userhead) || v.equals(head_ll_city)) {

            // The avatar and the city label both open the same "activity_global" screen.
            JumpUtils.ToActivity("activity_global");
        } else if (v.equals(rl_search_content)) {
            JumpUtils.ToActivity("search");
        } else if (v.equals(mImageviewCoupon)) {  //跳到领取优惠劵
            Intent couponIntent = new Intent(getContext(), BazzarCouponActivity.class);
            startActivity(couponIntent);
        } else if (v.equals(mImageViewClose)) {
            // Hides the floating image for the rest of this view's life, since initDoplinList
            // never sets it back to visible.
            mImageViewRelative.setVisibility(View.GONE);
        }
        // Every click that reaches this method is reported to the tracker, including clicks on
        // views that match no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Inner class so it can call the fragment's getResources(). One instance backs one page of the
     * hot-product pager.
     */
    class HomeFragmentHotAdapter extends BaseRecyclerViewAdapter<NearByHotProductBean.DataBean.DataListBean> {

        private Context mContext;

        public HomeFragmentHotAdapter(Context context, List<NearByHotProductBean.DataBean.DataListBean> datas) {
            super(context, datas);
            mContext = context;
        }


        @Override
        protected void showViewHolder(BaseRecyclerViewHolder holder, final int position) {
            HomeFragmentHotAdapterViewHolder mHomeFragmentHotAdapterViewHolder = (HomeFragmentHotAdapterViewHolder) holder;
            // The position indexes this page's own list, which holds at most recommendPageSize
            // items.
            final NearByHotProductBean.DataBean.DataListBean dataListBean = mDatas.get(position);
            // The sentinel added in initRecommendList shows only the "more" icon, with its title
            // and price hidden.
            if (dataListBean.mIsLast) {
                mHomeFragmentHotAdapterViewHolder.mImageView.setVisibility(View.VISIBLE);
                mHomeFragmentHotAdapterViewHolder.mImageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_more));
                mHomeFragmentHotAdapterViewHolder.mTextViewPrice.setVisibility(View.GONE);
                mHomeFragmentHotAdapterViewHolder.mTextViewTitle.setVisibility(View.GONE);
            } else {
                // An empty name or image URL leaves that view as it was instead of setting it.
                if (!dataListBean.mpName.isEmpty()) {
                    mHomeFragmentHotAdapterViewHolder.mTextViewTitle.setText(dataListBean.mpName);
                }
                if (!dataListBean.srcImgUrl.isEmpty()) {

                    Picasso.with(mContext).load(dataListBean.srcImgUrl).into(mHomeFragmentHotAdapterViewHolder.mImageView);
                }
                // Adds a small red currency sign in front of the sale price, rendered from HTML
                // markup.
                mHomeFragmentHotAdapterViewHolder.mTextViewPrice.setText(Html.fromHtml("<font color='#E91111'><small>" +
                        "¥" + "</small></font>" + dataListBean.salePrice));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // The sentinel opens the full hot-product list. Any other item opens the goods
                    // screen for its merchant.
                    if (dataListBean.mIsLast) {
                        JumpUtils.ToActivity("activity_near_hot_product");
                    } else {
                        Bundle bundle = new Bundle();
                        // The merchant id is passed as a string in the bundle, under the key
                        // "merchantId".
                        bundle.putString("merchantId", "" + mDatas.get(position).merchantId);
                        JumpUtils.ToActivity("activity_goods", bundle);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

        }

        @Override
        protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int position) {
            // Inflated with the parent for layout parameters but not attached, because the
            // RecyclerView attaches item views itself.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_fragment_hot_product, parent, false);
            return new HomeFragmentHotAdapterViewHolder(view);
        }

        /**
         * Looks up the image, title and price views once per item view, so showViewHolder can
         * reuse them.
         */
        public class HomeFragmentHotAdapterViewHolder extends BaseRecyclerViewHolder {

            private ImageView mImageView;
            private TextView mTextViewTitle;
            private TextView mTextViewPrice;

            public HomeFragmentHotAdapterViewHolder(View itemView) {
                super(itemView);
                mImageView = itemView.findViewById(R.id.item_fragment_hot_product_imageview);
                mTextViewPrice = itemView.findViewById(R.id.item_fragment_hot_product_price);
                mTextViewTitle = itemView.findViewById(R.id.item_fragment_hot_product_title);
            }
        }
    }
}
