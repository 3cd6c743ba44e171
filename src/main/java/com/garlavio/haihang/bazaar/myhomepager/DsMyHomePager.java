/*
 * Shows the signed-in user's personal-center page on top of HomePageFragment: initView binds the
 * views and builds the menu list, doBusiness wires most click handlers and the message badge, and
 * onClick sends each tap to a screen by view id. When logged in, initLoading reveals the signed-in
 * controls and posts three requests through OkHttpManager, whose callbacks fill the coupon count,
 * the online points and the offline points. When logged out, setview puts back the placeholders;
 * onResume and onHiddenChanged use the stored login flag to decide when to do so. The fragment
 * registers with EventBus in initView and unregisters in onDestroyView, and MSG_REFRESH events in
 * between refresh the message badge.
 */
package com.garlavio.haihang.bazaar.myhomepager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.DesConstants;
import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.Constants;
import com.garlavio.p2p.HomePageFragment;
import com.garlavio.p2p.SummaryBean;
import com.garlavio.p2p.UserInfoBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.customer_service.CustomerService;
import com.garlavio.p2p.customer_service.CustomerServiceChatParam;
import com.garlavio.p2p.customer_service.CustomerServiceInjection;
import com.garlavio.p2p.customer_service.CustomerServiceUserInfoParam;
import com.garlavio.p2p.eventbus.EventMessage;
import com.garlavio.p2p.eventbus.SensorsDataMessage;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.BitmapUtil;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.MyLog;
import com.garlavio.p2p.utils.RUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.views.ProgressDialog.CustomDialog;
import com.garlavio.p2p.views.odyscorllviews.OdyScrollView;
import com.garlavio.p2p.views.tablayout.CirTextView;
import com.garlavio.p2p.webactivity.WebViewActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.okhttp.Request;

import welsalor.SharePopupWindow;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DsMyHomePager extends HomePageFragment {
    /**
     * Set to true in getUserinfo only when the user info reports the distributor flag as the exact
     * string "1", and recomputed on each call made while logged in.
     */
    boolean isDistributor = false;
    View viewbackground;
    LinearLayout linear_view;
    LinearLayout consumer;
    OdyScrollView scoll_myhomepager;
    LinearLayout linear_helpcenter;
    LinearLayout my_integral;
    LinearLayout linear_fansrolle;
    LinearLayout linear_porte;
    LinearLayout linear_maketing;
    RelativeLayout relative_message;
    ImageView myhomepager_head_background;
    LinearLayout ll_shop_order;
    LinearLayout ll_goods_manage;
    LinearLayout ll_bill;
    LinearLayout linear_address;
    LinearLayout linear_personal_group;
    LinearLayout linear_personal_bargain, lay_mygold, lay_favorite, lay_bank_card, linear_sign_in, linear_online_integration, linear_offline_integration;
    private TextView tv_unevaluate_conrner;
    TextView tv_my_earnings, tv_on_line_num, tv_off_line_num;
    TextView tv_sign_in;
    private TextView tv_coupon;
    protected CirTextView iv_has_msg;
    TextView tv_my_coupon;
    private TextView tv_my_gif_card;
    TextView tv_my_integral;
    ImageView img_service;
    private LinearLayout ll_coupon;
    private LinearLayout ll_giftcard;
    SharePopupWindow shareindow;
    RelativeLayout relative_qr_code, rl_address, rl_coupon, rl_point_store, rl_help;
    private LinearLayout mLinearLayoutShare;
    RecyclerView recyclerView;
    CustomDialog dialog;
    /**
     * Menu entries built once in initView and passed to both RecyclerView layouts, so toggling the
     * layout with img_setting1 keeps the same entries.
     */
    List<UserCenterPageRecycleBean> listViews;

    /**
     * Holds myIncome from the latest account summary response; stays 0.0 until one arrives.
     */
    double MyIncome;
    /**
     * Parallel arrays read by index: label, jump key and icon, one entry each.
     */
    private String[] menuStr = new String[]{"消息"};
    private String[] meunSkip = new String[]{"message"};
    private int[] menuRes = new int[]{R.drawable.ic_message};
    /**
     * Starts false even though initView already shows the addRecycleView layout with a count of 4.
     * The first img_setting1 tap therefore swaps in addRecycleView with a count of 3, the second
     * swaps in the linear layout, and later taps alternate between those two.
     */
    private boolean isGridView = false;

    @Override
    public int bindLayout() {
        return R.layout.ds_activity_homepager;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Assigned after super.initPresenter() returns, so it overwrites any value the base call
        // gave versions.
        versions = 3;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        /**
         * 在这里处理界面隐藏时要执行的逻辑
         */
        super.onHiddenChanged(hidden);
        // Uses isLogin as last stored (onResume refreshes it), not a fresh read. A page that
        // becomes visible while logged in is left as it is.
        if (!hidden && !isLogin) {
            setview();
        }
    }

    /**
     * Logged-out reset: counters show "--", order badges turn INVISIBLE so their space is kept,
     * and sign-in, QR code and message entries turn GONE. initLoading reverses those four
     * visibility changes.
     */
    private void setview() {
        img_user_photos.setImageResource(R.drawable.ic_avatar_big);
        tv_my_earnings.setText("--");
        tv_my_coupon.setText("--");
        tv_my_integral.setText("--");
        tv_nupay_conrner.setVisibility(View.INVISIBLE);
        tv_nushipments_conrner.setVisibility(View.INVISIBLE);
        tv_undelivery_conrner.setVisibility(View.INVISIBLE);
        tv_sign_in.setVisibility(View.GONE);
        linear_sign_in.setVisibility(View.GONE);
        relative_qr_code.setVisibility(View.GONE);
        relative_message.setVisibility(View.GONE);

    }

    @Override
    public void onResume() {
        super.onResume();
        MyLog.d(MyLog.getFullMsg("onResume"));
        // A missing key counts as logged out because the default is false.
        isLogin = OdyApplication.getValueByKey("loginState", false);
        if (!isLogin) {
            setview();
        }
    }

    @Override
    public void initLoading() {
        super.initLoading();
        // Must run before the three requests below so the login-only entries are visible when
        // their data arrives. Each request calls showLoading, and each callback's onFinish calls
        // hideLoading.
        linear_sign_in.setVisibility(View.VISIBLE);
        tv_sign_in.setVisibility(View.VISIBLE);
        relative_qr_code.setVisibility(View.VISIBLE);
        relative_message.setVisibility(View.VISIBLE);
        getAccountSummary();
        getAccountCount();
        queryOfflineAccountPoints();


    }

    @Override
    public void getSummary(SummaryBean.Data data) {
        super.getSummary(data);
        // With no summary data, both badges are hidden after the base class has handled its own
        // badges.
        if (data == null) {
            tv_unevaluate_conrner.setVisibility(View.INVISIBLE);
            tv_sale_order_conrner.setVisibility(View.INVISIBLE);
            return;
        }
        if (data.getUnEvaluate() > 0) {
            tv_unevaluate_conrner.setVisibility(View.VISIBLE);
            // Counts above 99 are capped in the text: 5 shows "5", 99 shows "99", 150 shows "99+".
            // A count of zero or less hides the badge.
            tv_unevaluate_conrner.setText(data.getUnEvaluate() > 99 ? "99+" : "" + data.getUnEvaluate());
        } else {
            tv_unevaluate_conrner.setVisibility(View.INVISIBLE);
        }

        if (data.getIsAfter() > 0) {
            tv_sale_order_conrner.setVisibility(View.VISIBLE);
            tv_sale_order_conrner.setText(data.getIsAfter() > 99 ? "99+" : "" + data.getIsAfter());
        } else {
            // A zero after-sale count uses GONE and frees the badge's space, while the unevaluated
            // badge above uses INVISIBLE and keeps it.
            tv_sale_order_conrner.setVisibility(View.GONE);
        }

    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Pairs with the unregister in onDestroyView, so events reach this fragment only while its
        // view exists.
        EventBus.getDefault().register(this);
        viewbackground = view.findViewById(R.id.view_back);
        linear_view = (LinearLayout) view.findViewById(R.id.linear_view);
        scoll_myhomepager = (OdyScrollView) view.findViewById(R.id.scoll_myhomepager);
        linear_helpcenter = (LinearLayout) view.findViewById(R.id.linear_helpcenter);
        linear_fansrolle = (LinearLayout) view.findViewById(R.id.linear_fansrolle);
        linear_porte = (LinearLayout) view.findViewById(R.id.linear_porte);
        linear_maketing = (LinearLayout) view.findViewById(R.id.linear_maketing);
        myhomepager_head_background = (ImageView) view.findViewById(R.id.myhomepager_head_background);
        ll_shop_order = (LinearLayout) view.findViewById(R.id.ll_shop_order);
        ll_coupon = (LinearLayout) view.findViewById(R.id.ll_coupon);
        linear_address = (LinearLayout) view.findViewById(R.id.linear_address);
        consumer = (LinearLayout) view.findViewById(R.id.consumer);
        linear_personal_group = (LinearLayout) view.findViewById(R.id.linear_personal_group);
        linear_personal_bargain = (LinearLayout) view.findViewById(R.id.linear_personal_bargain);
        lay_mygold = (LinearLayout) view.findViewById(R.id.my_gold);
        lay_favorite = (LinearLayout) view.findViewById(R.id.lay_my_favorite);
        lay_bank_card = (LinearLayout) view.findViewById(R.id.lay_my_bank_card);
        ll_goods_manage = (LinearLayout) view.findViewById(R.id.ll_goods_manage);
        my_integral = (LinearLayout) view.findViewById(R.id.my_integral);
        // This row gets a listener but no field; onClick recognises it by id and opens
        // "dsmyscore".
        view.findViewById(R.id.linear_my_integral).setOnClickListener(this);
        tv_my_earnings = (TextView) view.findViewById(R.id.tv_my_earnings);
        tv_my_coupon = (TextView) view.findViewById(R.id.tv_my_coupon);
        tv_my_integral = (TextView) view.findViewById(R.id.tv_my_integral);
        ll_bill = (LinearLayout) view.findViewById(R.id.ll_bill);
        tv_unevaluate_conrner = (TextView) view.findViewById(R.id.tv_unevaluate_conrner);
        tv_coupon = (TextView) view.findViewById(R.id.tv_coupon);
        tv_my_gif_card = (TextView) view.findViewById(R.id.tv_my_gif_card);
        ll_giftcard = (LinearLayout) view.findViewById(R.id.ll_giftcard);
        // The coupon label is looked up by resource name through RUtils rather than through a
        // generated R id.
        tv_coupon.setText(RUtils.getStringRes(getActivity(), "coupon"));
        iv_has_msg = (CirTextView) view.findViewById(R.id.iv_has_msg);
        tv_sale_order_conrner = (TextView) view.findViewById(R.id.tv_sale_order_conrner);
        view.findViewById(R.id.img_setting).setOnClickListener(this);

        view.findViewById(R.id.img_setting1).setOnClickListener(this);
        mLinearLayoutShare = (LinearLayout) view.findViewById(R.id.linear_share);
        mLinearLayoutShare.setOnClickListener(this);
        rl_address = (RelativeLayout) view.findViewById(R.id.rl_address);
        rl_coupon = (RelativeLayout) view.findViewById(R.id.rl_coupon);
        rl_point_store = (RelativeLayout) view.findViewById(R.id.rl_point_store);
        rl_help = (RelativeLayout) view.findViewById(R.id.rl_help);
        relative_qr_code = (RelativeLayout) view.findViewById(R.id.relative_qr_code);
        relative_message = (RelativeLayout) view.findViewById(R.id.relative_message);
        linear_sign_in = (LinearLayout) view.findViewById(R.id.linear_sign_in);
        linear_online_integration = (LinearLayout) view.findViewById(R.id.linear_online_integration);
        linear_offline_integration = (LinearLayout) view.findViewById(R.id.linear_offline_integration);
        tv_on_line_num = (TextView) view.findViewById(R.id.tv_on_line_num);
        tv_off_line_num = (TextView) view.findViewById(R.id.tv_off_line_num);
        tv_sign_in = (TextView) view.findViewById(R.id.tv_sign_in);
        img_service = (ImageView) view.findViewById(R.id.img_service);
        rl_address.setOnClickListener(this);
        rl_coupon.setOnClickListener(this);
        rl_point_store.setOnClickListener(this);
        rl_help.setOnClickListener(this);
        tv_sign_in.setOnClickListener(this);
        linear_online_integration.setOnClickListener(this);
        linear_offline_integration.setOnClickListener(this);
        relative_qr_code.setOnClickListener(this);
        img_service.setOnClickListener(this);
        // These four entries start hidden. A GONE view receives no taps, so their onClick branches
        // only fire if something makes them visible again.
        img_service.setVisibility(View.GONE);
        rl_address.setVisibility(View.GONE);
        rl_coupon.setVisibility(View.GONE);
        rl_point_store.setVisibility(View.GONE);

        // Double-brace initialisation creates an anonymous ArrayList subclass whose initialiser
        // adds the entries in display order. Being an inner class, it keeps a reference to this
        // fragment. Each entry has a label, an icon, a JUMPTYPE constant and, where present, a
        // target key or H5 path.
        listViews = new ArrayList<UserCenterPageRecycleBean>() {
            {
                add(new UserCenterPageRecycleBean(getString(R.string.delivery_address), R.drawable.my_address, UserCenterPageRecycleBean.JUMPTYPE_LINGON, "addressManager"));
                add(new UserCenterPageRecycleBean(getString(R.string.points_mall), R.drawable.my_integration, UserCenterPageRecycleBean.JUMPTYPE_LINGON_WEB, "/score/index.html"));
                add(new UserCenterPageRecycleBean(getString(R.string.my_coupon), R.drawable.my_coupons, UserCenterPageRecycleBean.JUMPTYPE_LINGON, "coupon"));
                add(new UserCenterPageRecycleBean(getString(R.string.my_gift_card), R.drawable.my_gift_cards, UserCenterPageRecycleBean.JUMPTYPE_LINGON_WEB, "/my/gift-card.html"));
                add(new UserCenterPageRecycleBean(getString(R.string.my_share), R.drawable.recommend, UserCenterPageRecycleBean.JUMPTYPE_NORMAL));
                // The invoice entry has its own listener. Its onClick receives a token string and
                // opens a WebViewActivity with the token in the query string, titled with the
                // invoice label.
                add(new UserCenterPageRecycleBean(getString(R.string.my_invoice), R.drawable.my_invoice, UserCenterPageRecycleBean.JUMPTYPE_LINGON_WEB_GET_TOKEN, "/my/jkl-invoince.html?token=")
                        .setOnItemClickListener(new UserCenterPageRecycleBean.OnItemClickListener() {
                            @Override
                            public void onClick(String token) {
                                WebViewActivity.actionStart(getActivity(), "https://www.xfplink.cn/wx_invoiceCollector.html?u=" + token + "&f=app", getString(R.string.my_invoice));
                            }
                        }));
                add(new UserCenterPageRecycleBean(getString(R.string.help_center), R.drawable.my_onlineservice, UserCenterPageRecycleBean.JUMPTYPE_LINGON_WEB, "/view/h5/category/code/v2/help.html"));
                add(new UserCenterPageRecycleBean(getString(R.string.my_evaluate), R.drawable.my_evaluate, UserCenterPageRecycleBean.JUMPTYPE_LINGON, "my_comment"));
                add(new UserCenterPageRecycleBean(getString(R.string.my_awards), R.drawable.my_prize, UserCenterPageRecycleBean.JUMPTYPE_LINGON_WEB, "/my/my-awards.html"));
            }
        };
        // The returned view is kept so that the img_setting1 toggle can remove it from linear_view
        // before adding its replacement.
        recyclerView = UserCenterViewUtils.addRecycleView(getContext(), listViews, linear_view, 4);


    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);

        // Hides sections that the base layout provides but this page does not use.
        linear_mywallet.setVisibility(View.GONE);
        linearlayout_myproduct.setVisibility(View.GONE);
        linear_property.setVisibility(View.GONE);
        ll_video.setVisibility(View.GONE);
        linear_address.setOnClickListener(this);
        linear_helpcenter.setOnClickListener(this);
        linear_fansrolle.setOnClickListener(this);
        linear_porte.setOnClickListener(this);
        linear_maketing.setOnClickListener(this);
        ll_shop_order.setOnClickListener(this);
        ll_bill.setOnClickListener(this);
        lay_mygold.setOnClickListener(this);
        lay_favorite.setOnClickListener(this);
        lay_bank_card.setOnClickListener(this);
        ll_coupon.setOnClickListener(this);
        consumer.setOnClickListener(this);
        ll_goods_manage.setOnClickListener(this);
        linear_personal_group.setOnClickListener(this);
        linear_personal_bargain.setOnClickListener(this);
        // 使scrollView不在顶部获得焦点
        showTop(scoll_myhomepager);

        // The badge shows the stored msg_count only for a logged-in user with a count above zero.
        // onEventMainThread repeats the same rule on MSG_REFRESH.
        if (OdyApplication.getValueByKey("loginState", false)) {
            if (OdyApplication.getValueByKey("msg_count", 0) > 0) {
                iv_has_msg.setText(OdyApplication.getValueByKey("msg_count", 0) + "");
                iv_has_msg.setVisibility(View.VISIBLE);
            } else {
                iv_has_msg.setVisibility(View.INVISIBLE);
            }
        } else {
            iv_has_msg.setVisibility(View.INVISIBLE);
        }
    }

    //根据路径获得图片资源
    public static Bitmap getLoacalBitmap(String url) {
        // Returns null when the file does not exist. BitmapFactory.decodeStream also returns null
        // when the bytes cannot be decoded.
        try {
            InputStream is = new FileInputStream(url);
            return BitmapFactory.decodeStream(is);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void getUserinfo(UserInfoBean.Data data) {
        super.getUserinfo(data);

        // isLogin decides the branch, so a null data while logged in only goes as far as the
        // avatar check below.
        if (isLogin) {
            String oldPath = OdyApplication.getValueByKey("user_image_path", "");
            Bitmap bitmap = BitmapUtil.getBitmap(OdyApplication.getValueByKey("user_image", ""));
            // 头像没有缓存或地址变化时更新
            if (oldPath == null || bitmap == null || data == null || data.getHeadPicUrl() == null
                    || !data.getHeadPicUrl().equals(oldPath)) {
                // Only a non-empty new URL is saved as user_image_path; an absent or empty URL
                // falls back to the bundled default avatar. No image is downloaded or decoded
                // here. For example, a cached path "a" and a new URL "b" store "b".
                if (data != null && data.getHeadPicUrl() != null && data.getHeadPicUrl().length() > 0) {
                    OdyApplication.putValueByKey("user_image_path", data.getHeadPicUrl());
                } else {
                    img_user_photos.setImageResource(R.drawable.ic_avatar_big);
                }
            }
            viewbackground.setVisibility(View.VISIBLE);
            if (data.getIsDistributor() != null && data.getIsDistributor().equals("1")) {
                isDistributor = true;
            } else {
                isDistributor = false;
            }
            // Stores the user id for other screens that read "user_id" from OdyApplication.
            OdyApplication.putValueByKey("user_id", data.getId());
        } else {
            img_user_photos.setImageResource(R.drawable.ic_avatar_big);
            viewbackground.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sends the stored token as "ut", or null if none is saved. onError does nothing, so on
     * failure the coupon text keeps its previous value, such as "--" after setview.
     */
    private void getAccountSummary() {
        Map<String, String> params = new HashMap<>();
        showLoading();
        params.put("ut", OdyApplication.getValueByKey("token", null));
        OkHttpManager.postAsyn(DesConstants.MY_ACCOUNT_SUMMARY, new OkHttpManager.ResultCallback<MyAccountSummaryBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }


            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(MyAccountSummaryBean response) {
                // Both values come from the same data object. The coupon count replaces the "--"
                // placeholder that setview writes.
                if (response != null && response.getData() != null) {
                    MyIncome = response.getData().getMyIncome();
                    tv_my_coupon.setText(response.getData().getUsableCouponNum() + "");
                }
            }

        }, params);
    }

    /**
     * Reuses MyAccountSummaryBean as the response type, reading its balance fields rather than the
     * summary fields.
     */
    private void getAccountCount() {
        Map<String, String> params = new HashMap<>();
        showLoading();
        params.put("ut", OdyApplication.getValueByKey("token", null));
        OkHttpManager.postAsyn(DesConstants.MY_ACCOUNT_NUM, new OkHttpManager.ResultCallback<MyAccountSummaryBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }


            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(MyAccountSummaryBean response) {
                if (response != null && response.getData() != null) {
                    // Shows the available balance minus the frozen amount only when the balance is
                    // positive: balance 120 and frozen 20 show "100". A frozen amount larger than
                    // the balance would give a negative number. A zero balance, missing data or a
                    // null response all show "0".
                    if (response.getData().getAmountBalance() > 0) {
                        int balance = response.getData().getAmountBalance();
                        int freeze = response.getData().getAmountFreezed();
                        int total = balance - freeze;
                        tv_on_line_num.setText(String.valueOf(total));
                    } else {
                        tv_on_line_num.setText("0");
                    }
                } else {
                    tv_on_line_num.setText("0");
                }

            }

        }, params);
    }

    /**
     * Unlike the two requests above, the endpoint comes from Constants in the p2p package. It uses
     * the same "ut" token parameter and loading pairing.
     */
    private void queryOfflineAccountPoints() {

        Map<String, String> params = new HashMap<>();
        showLoading();
        params.put("ut", OdyApplication.getValueByKey("token", null));
        OkHttpManager.postAsyn(Constants.QUERY_OFFLINE_ACCOUNT_POINTS, new OkHttpManager.ResultCallback<QueryOfflineAccountPointsBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }


            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(QueryOfflineAccountPointsBean response) {
                if (response != null && response.getData() != null) {
                    // Positive totals are shown as they are, for example 350 shows "350". Zero,
                    // negative or missing data shows "0".
                    if (response.getData().getTotalscore() > 0) {
                        int total = response.getData().getTotalscore();
                        tv_off_line_num.setText(String.valueOf(total));
                    } else {
                        tv_off_line_num.setText("0");
                    }
                } else {
                    tv_off_line_num.setText("0");
                }

            }

        }, params);

    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The base class handles its own views first, and trackViewOnClick at the end runs for
        // every tap, whichever branch matched.
        super.onClick(view);
        // A separate if outside the else-if chain. The help ids match no later branch, so only
        // this jump runs for them.
        if (view.getId() == R.id.linear_helpcenter || view.getId() == R.id.rl_help)
            JumpUtils.ToActivity("helpcenter");
        if (view.getId() == R.id.img_setting) {
            skip("setting");
        } else if (view.getId() == R.id.linear_fansrolle) {
            skipIsDistributor("fansrolle", null);
        } else if (view.getId() == R.id.linear_porte) {
            skipIsDistributor("reportforms", null);
        } else if (view.getId() == R.id.linear_maketing) {
            skipIsDistributor("marketing", null);
        } else if (view.getId() == R.id.ll_shop_order) {
            Bundle bundle = new Bundle();
            bundle.putInt("orderlist_Key", 0);
            skipIsDistributor("shoporder", bundle);
        } else if (view.getId() == R.id.linear_address || view.getId() == R.id.rl_address) {
            // Both the old row and the hidden rl_address lead to address management. The Bundle
            // created here is not read by skipIsDistributor.
            skipIsDistributor("addressManager", new Bundle());
        } else if (view.getId() == R.id.my_gold) {
        } else if (view.getId() == R.id.lay_my_favorite) {
            skip("descollect");
        } else if (view.getId() == R.id.lay_my_bank_card) {
            skipIsDistributor("bankcardlist", null);
        } else if (view.getId() == R.id.img_tosetting) {
            skip("setting");
        } else if (view.getId() == R.id.rl_point_store) {
            // The point store, group and bargain branches check isLogin themselves and open H5
            // pages under OdyApplication.H5URL, sending logged-out users to login.
            if (isLogin == true) {
                JumpUtils.ToWebActivity("h5", OdyApplication.H5URL + "/score/index.html", 4, -1, getResources().getString(R.string.point_store));
            } else {
                JumpUtils.ToActivity("login");
            }
        } else if (view.getId() == R.id.ll_coupon || view.getId() == R.id.rl_coupon) {
            skip("coupon_my");
        } else if (view.getId() == R.id.consumer) {
            skipIsDistributor("partner", null);
        } else if (view.getId() == R.id.linear_personal_group) {
            if (isLogin == true) {
                JumpUtils.ToWebActivity("h5", OdyApplication.H5URL + "/group/my-group.html", 2, -1, getResources().getString(R.string.my_group));
            } else {
                JumpUtils.ToActivity("login");
            }
        } else if (view.getId() == R.id.linear_personal_bargain) {
            if (isLogin) {
                JumpUtils.ToWebActivity("h5", OdyApplication.H5URL + "/cut/my-bargain.html", 2, -1, getResources().getString(R.string.bargaining_single));
            } else {
                JumpUtils.ToActivity("login");
            }
        }
        //商品管理
        else if (view.getId() == R.id.ll_goods_manage) {
            skipIsDistributor("goodsmanage", null);
        } else if (view.getId() == R.id.linear_my_integral) {
            skip("dsmyscore");
        } else if (view.getId() == R.id.ll_bill) {
            /**
             * 跳转到账单
             */
            skip("ds_Billes");
        } else if (view.getId() == R.id.img_message) {
            // The message branch reads the stored login flag fresh instead of using isLogin.
            if (OdyApplication.getValueByKey("loginState", false))
                JumpUtils.ToActivity("message");
            else
                JumpUtils.ToActivity("login");
        } else if (view.getId() == R.id.ll_giftcard) {
            //礼品卡
            JumpUtils.ToActivity("giftcard");
        } else if (view.getId() == R.id.linear_share) {
            // Under the "saas" scheme, sharing only shows a toast; every other scheme opens the
            // share popup.
            if (OdyApplication.SCHEME.equals("saas")) {
                ToastUtils.showShort(getString(R.string.waite_code));
            } else {
                goToShare();
            }

        } else if (view.getId() == R.id.img_setting1) {
            // Removes the current list before adding the new one, so linear_view never holds both.
            // isGridView flips after each swap, giving the alternation described at its field.
            if (recyclerView != null)
                linear_view.removeView(recyclerView);
            if (isGridView)
                recyclerView = UserCenterViewUtils.addLinearLayoutRecycleView(getContext(), listViews, linear_view);
            else
                recyclerView = UserCenterViewUtils.addRecycleView(getContext(), listViews, linear_view, 3);
            isGridView = !isGridView;
        } else if (view.getId() == R.id.linear_online_integration) {//线上积分
            JumpUtils.ToWebActivity(getContext(), OdyApplication.H5URL + "/my/integral.html");
        } else if (view.getId() == R.id.linear_offline_integration) {   //线下积分
        } else if (view.getId() == R.id.tv_sign_in) {    //签到
            JumpUtils.ToWebActivity(getContext(), OdyApplication.H5URL + "/community/my-signIn.html");
        } else if (view.getId() == R.id.relative_qr_code) {    //线下付款
            skip("pay_offline");
        } else if (view.getId() == R.id.img_service) {
            // Builds both parameter objects from stored values and passes them to openChatPage,
            // which decides between chat, toast or login.
            openChatPage(CustomerServiceInjection.provideCustomerService(), getCustomerServiceUserInfoParam(), getCustomerServiceChatParam());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Despite its name, this method checks only isLogin: logged-in users go to the given type,
     * others to login. The bundle argument is never read.
     */
    public void skipIsDistributor(String type, Bundle bundle) {
        if (isLogin)
            JumpUtils.ToActivity(type);
        else
            JumpUtils.ToActivity("login");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must match the register call in initView; without it EventBus would keep a reference to
        // this fragment after its view is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * With no threadMode given, EventBus uses its default and delivers on the posting thread
     * whatever the method name says. Only MSG_REFRESH is handled; every other flag is ignored.
     */
    @Subscribe
    public void onEventMainThread(EventMessage eventMessage) {
        switch (eventMessage.flag) {
            //消息
            case EventMessage.MSG_REFRESH:
                if (OdyApplication.getValueByKey("loginState", false)) {
                    if (OdyApplication.getValueByKey("msg_count", 0) > 0) {
                        iv_has_msg.setVisibility(View.VISIBLE);
                        iv_has_msg.setText(OdyApplication.getValueByKey("msg_count", 0) + "");
                    } else {
                        iv_has_msg.setVisibility(View.INVISIBLE);
                    }
                } else {
                    iv_has_msg.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                break;
        }
    }

    public void goToShare() {
        // The popup is anchored to the activity's decor view at the bottom centre, so
        // getActivity() must be non-null when this runs.
        SharePopupWindow sharePopupWindow = new SharePopupWindow(getContext(), 1, "");
        sharePopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @NonNull
    protected CustomerServiceChatParam getCustomerServiceChatParam() {

        // A missing setting id becomes an empty string, and a missing token stays null.
        String settingId = OdyApplication.getValueByKey("XIAO_NENG_SETTING_ID", "");
        String userToken = OdyApplication.getValueByKey("token", null);

        CustomerServiceChatParam customerServiceChatParam = new CustomerServiceChatParam();
        customerServiceChatParam.setSettingId(settingId);
        customerServiceChatParam.setUserToken(userToken);

        return customerServiceChatParam;
    }

    @NonNull
    protected CustomerServiceUserInfoParam getCustomerServiceUserInfoParam() {

        String token = OdyApplication.getValueByKey("token", null);
        String loginPhone = OdyApplication.getValueByKey("loginPhone", "");

        CustomerServiceUserInfoParam customerServiceUserInfoParam = new CustomerServiceUserInfoParam(token);
        // The stored login phone fills both the telephone and the user name; the setters chain, so
        // both act on the same object.
        customerServiceUserInfoParam.setUserTelephone(loginPhone).setUserName(loginPhone);

        return customerServiceUserInfoParam;
    }

    /**
     * 在线客服页面
     *
     * @param customerService            接口
     * @param customerServiceUserInfoParam
     * @param customerServiceChatParam
     */
    protected void openChatPage(final CustomerService customerService,
                                CustomerServiceUserInfoParam customerServiceUserInfoParam,
                                CustomerServiceChatParam customerServiceChatParam) {
        // The init result is read from stored state, not checked live. Logged-out users go to
        // login, a failed init shows a toast, and otherwise user info is registered before the
        // chat opens. A successful open posts MSG_OPEN_CHAT_PAGE on EventBus, and a failed one
        // shows the same toast.
        boolean customerServiceInitResult = OdyApplication.getValueByKey("CUSTOMER_SERVICE_INIT_RESULT", false);

        if (OdyApplication.getIsLogin()) {
            if (customerServiceInitResult) {
                customerService.registerUserInfo(getContext(), customerServiceUserInfoParam);
                customerService.openChatPage(getActivity(), customerServiceChatParam, new CustomerService.Callback() {
                    @Override
                    public void onSuccess() {
                        SensorsDataMessage sensorsDataMessage = new SensorsDataMessage();
                        sensorsDataMessage.flag = SensorsDataMessage.MSG_OPEN_CHAT_PAGE;
                        EventBus.getDefault().post(sensorsDataMessage);
                    }

                    @Override
                    public void onFailure() {
                        ToastUtils.showShort("客服连线失败，请稍后重试！");
                    }
                });
            } else {
                ToastUtils.showShort("客服连线失败，请稍后重试！");
            }
        } else {
            JumpUtils.toLoginPage();
        }
    }

}
