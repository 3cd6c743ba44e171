/*
 * Hosts the app's bottom-tab shell: a tab bar swaps five fragments in and out of one container,
 * and a one-shot location fix picks nearby stores. Startup runs through initPresenter, initView
 * and doBusiness, which read the saved merchant JSON, build the tab list and show the home
 * fragment. MainImpl receives this activity as its MainView and does the network calls. EventBus
 * events and the saved merchant flag add or remove the scan-and-go tab. Store, advertisement,
 * notification-permission and upgrade dialogs are shown in sequence. Shared state sits in
 * OdyApplication key-value storage, which later launches read back.
 */
package com.garlavio.haihang.bazaar;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.garlavio.cmshome.HomeFragment;
import com.garlavio.cmshome.homebean.HomeBean;
import com.garlavio.haihang.bazaar.home.JKLHomeFragment;
import com.garlavio.haihang.bazaar.locationmerchant.StoreAdvertisementDialog;
import com.garlavio.haihang.bazaar.locationmerchant.StoreInfoDialog;
import com.garlavio.haihang.bazaar.myhomepager.DsMyHomePager;
import com.garlavio.haihang.bazaar.order.BazzarOrderFragment;
import com.garlavio.haihang.bazaar.sensors_data.SensorsDataManager;
import com.garlavio.haihang.bazaar.sharkeitoff.SharkeitOffFragment;
import com.garlavio.haihang.bazaar.shopcart.DsShopCartFragment;
import com.garlavio.haihang.bazaar.store.goodsfragment.GoodsFragment;
import com.garlavio.haihang.bazaar.store.three_category.FirstCategoryFragment;
import com.garlavio.haihang.bazaar.util.NotificationsUtils;
import com.garlavio.haihang.home.bean.HomeIndexAppPopupBean;
import com.garlavio.haihang.home.bean.StoreBean;
import com.garlavio.p2p.UpGradeBean;
import com.garlavio.p2p.UserInfoBean;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.FuncBean;
import com.garlavio.p2p.base.Merchant;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.config.OdySysEnv;
import com.garlavio.p2p.eventbus.EventMessage;
import com.garlavio.p2p.eventbus.RecorderEventMessage;
import com.garlavio.p2p.eventbus.SensorsDataMessage;
import com.garlavio.p2p.message.MessageCenterBean;
import com.garlavio.p2p.sharke.SharkeOff;
import com.garlavio.p2p.sharke.SharkeOffCallBack;
import com.garlavio.p2p.utils.GsonUtils;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.PermissionUtils;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.views.ProgressDialog.CustomDialog;
import com.garlavio.p2p.views.tablayout.TabChooser;
import com.garlavio.p2p.views.tablayout.TabChooserBean;
import com.garlavio.p2p.views.tablayout.TabSelectListener;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observer;
import rx.functions.Action1;

/**
 * Also acts as the AMap location listener, so the single fix started in initLocation is delivered
 * back to onLocationChanged here.
 */
public class MainActivity extends BaseActivity implements MainView, AMapLocationListener {
    /**
     * Fixed tab numbers used by the select listener's switch and by onNewIntent; they equal list
     * positions only while all five tabs are present.
     */
    public static final int HOME_FRAGMENT = 0;
    public static final int CLASSIFY_FRAGMENT = 1;
    public static final int SHARK_IT_OFF_FRAGMETN = 2;
    public static final int SHOPCART_FRAGMENT = 3;
    public static final int MY_FRAGMENT = 4;
    private RelativeLayout view_cover;
    private TabChooser tab_bar;
    private MainPresent mPresent;
    private HomeFragment fragmentHome;
    private DsMyHomePager dsMyHomePager;
    BazzarOrderFragment fragmentClass;
    SharkeitOffFragment sharkeitOffFragment;
    DsShopCartFragment dsShopCart;
    /**
     * Holds the popup-carousel dialog built in initTanPingDialog; the notification-permission
     * dialog in doBusiness is a separate local variable with the same name.
     */
    Dialog dialog;
    FirstCategoryFragment firstCategoryFragment;
    GoodsFragment classifyFragment;
    /**
     * Last version code the notification check ran for; the default "-1" never equals a real code,
     * so the check runs on the first launch.
     */
    String curVCode = "";
    private TextView tv_know;
    /**
     * Time of the last back press; it starts at 0, so the first press always shows the exit hint
     * instead of closing.
     */
    private long mExitTime;
    private LocationManager lm;
    List<FuncBean.Data.AdSource> imgSource;//图片资源
    StoreInfoDialog locationStoreDialog; //门店信息选择
    /**
     * Tab entries backing tab_bar; size 5 means the scan-and-go tab is at index 2, size 4 means it
     * was removed.
     */
    private List<TabChooserBean> titleBarList;
    /**
     * Read from storage only inside Upgrade, to decide whether an updateType 1 response is
     * skipped.
     */
    private String lastVersionCode;

    @Override
    public void initPresenter() {
        // Fires the start-up requests in order: message summary only when logged in, then the shop
        // window and the upgrade check with the current version and package name.
        imgSource = (List<FuncBean.Data.AdSource>) OdyApplication.getValueByKey("tang_ping_result");
        mPresent = new MainImpl(this);
        if (OdyApplication.getValueByKey("loginState", false)) {
            mPresent.getMsgSummary();
        }
        mPresent.getShopWindow();
        mPresent.getUpgrade(OdySysEnv.getVersion(), getPackageName());
    }

    @Override
    public void initView(View view) {
        // Binds the views doBusiness later uses (view_cover, tab_bar), so this must run before it.
        lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        view_cover = (RelativeLayout) view.findViewById(R.id.view_cover);
        tab_bar = (TabChooser) view.findViewById(R.id.tab_bar);
        tv_know = (TextView) view.findViewById(R.id.tv_know);
        // An empty saved merchant means no store was ever chosen, so the user is sent to store
        // selection; otherwise the saved JSON is restored as the current merchant and broadcast.
        String merchant = OdyApplication.getString("merchant", "");
        if (merchant.equals("")) {
            JumpUtils.ToActivity("activity_select_store");
        } else {
            Merchant bean = GsonUtils.buildGson().fromJson(merchant, Merchant.class);
            OdyApplication.setMerchant(bean);
            EventMessage message = new EventMessage();
            message.flag = EventMessage.REFRESH_MERCHANT;
            EventBus.getDefault().post(message);
            locationStoreDialog = new StoreInfoDialog(this, bean);
            // Back is blocked so the store dialog must be closed through its own controls;
            // showDialog's polling thread waits on this same field.
            locationStoreDialog.setBackBlocked(true);
            if (!locationStoreDialog.isShowing())
                locationStoreDialog.show();
        }

        RecorderEventMessage recorderEventMessage = new RecorderEventMessage();
        recorderEventMessage.setAction("upload");
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_main;
    }


    /**
     * Location client and options are created in initLocation each time checkLocation succeeds.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    /**
     * 定位所在位置
     */
    private void initLocation() {
        //初始化client
        mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置为单次定位
        mLocationOption.setOnceLocation(true);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        // Starts a single high-accuracy fix; the loading indicator shown next is hidden in
        // onLocationChanged whatever the outcome.
        mlocationClient.startLocation();
        showLoading();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A relaunch carrying "choose_item" selects that tab; without the extra it falls back to
        // the home tab number.
        int choose_item = intent.getIntExtra("choose_item", HOME_FRAGMENT);
        setFragment(choose_item);
    }

    @Override
    public void destroy() {
        // Undoes the EventBus registration made at the start of doBusiness.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initListener() {
        tv_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing the guide cover stores "FirstMain" true, which doBusiness checks so
                // later launches hide the cover at once.
                view_cover.setVisibility(View.GONE);
                OdyApplication.putValueByKey("FirstMain", true);
            }
        });
    }

    @Subscribe
    public void onEventMainThread(EventMessage eventMessage) {
        // REFRESH_LOCATION re-queries stores with the stored coordinates, GET_CART_COUNT refreshes
        // the badge, and REFRESH_MERCHANT reloads the shop window; other flags are ignored.
        if (eventMessage.flag == EventMessage.REFRESH_LOCATION) {
            mPresent.queryMerchantShopList(OdyApplication.getString("latitude", ""),
                    OdyApplication.getString("longitude", ""));
        } else if (eventMessage.flag == EventMessage.GET_CART_COUNT) {
            mPresent.getCartNum();
        } else if (eventMessage.flag == EventMessage.REFRESH_MERCHANT) {
            mPresent.getShopWindow();
        }
    }

    @Subscribe
    public void onEventMainThread(Merchant merchant) {
        // A Merchant posted on the bus is applied exactly as if it were chosen from the store
        // list.
        if (merchant != null) {
            selectMerchantFinish(merchant);
        }
    }

    @Subscribe
    public void onEventMainThread(SensorsDataMessage sensorsDataMessage) {
        // Only the REFRESH_MERCHANT flag changes the tab layout; isScango carries the new
        // scan-and-go state.
        if (sensorsDataMessage.flag == SensorsDataMessage.REFRESH_MERCHANT) {
            changeMsaomagou(sensorsDataMessage.isScango);
        }
    }

    private void changeMsaomagou(int isScango) {
        Log.e("sub", "changeMsaomagou=" + isScango);
        // Adds or removes the scan-and-go tab at index 2 so the list is never doubled: with 5 tabs
        // and isScango 0 it drops to 4, and with 4 tabs and isScango 1 it returns to 5. Any other
        // combination leaves the tabs unchanged. The result is saved under "isScango_smg".
        if (isScango == 0 && titleBarList.size() > 4) {
            titleBarList.remove(2);
            tab_bar.notifyDataSetChanged();
            App.putValueByKey("isScango_smg", false);
        } else if (isScango == 1 && titleBarList.size() <= 4) {
            titleBarList.add(2, new TabChooserBean(getString(R.string.sharke_off), R.drawable.home_nav_btn_sharke_n, false, true));
            tab_bar.notifyDataSetChanged();
            App.putValueByKey("isScango_smg", true);
        }
    }

    /**
     * 判断软件版本号
     */
    public static String packageCode(Context context) {
        // Returns the installed versionCode as text, or "0" if the package lookup fails;
        // doBusiness compares it with the stored curVCode.
        PackageManager manager = context.getPackageManager();
        int code = 0;
        try {
            code = manager.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code + "";
    }

    @Override
    public void doBusiness(Context mContext) {
        // Registration comes first so the bus handlers above can react to merchant and location
        // events while the rest of setup runs.
        EventBus.getDefault().register(this);
        // The shake detector is created here, registered in onResume and unregistered in onPause.
        sharkeOff = sharkeOff.getInstance().init(this);

        // Starts with all five tabs; the saved merchant's isScango value may drop the scan-and-go
        // tab right after.
        titleBarList = new ArrayList<TabChooserBean>() {
            {
                add(new TabChooserBean(getString(R.string.home), R.drawable.select_home, true));
                add(new TabChooserBean(getString(R.string.classesif), R.drawable.select_pintuan, true));
                add(new TabChooserBean(getString(R.string.sharke_off), R.drawable.select_smg, true, true));
                add(new TabChooserBean(getString(R.string.shop_cart), R.drawable.select_classification, true));
                add(new TabChooserBean(getString(R.string.my), R.drawable.select_my, true));
            }
        };

        // Without a saved merchant the list keeps its five tabs until a store is chosen and
        // selectMerchantFinish adjusts it.
        String merchant = OdyApplication.getString("merchant", "");
        if (!merchant.equals("")) {
            Merchant bean = GsonUtils.buildGson().fromJson(merchant, Merchant.class);
            changeMsaomagou(bean.getIsScango());

        }
        // The guide cover is shown only until the "FirstMain" flag is set by the tv_know click.
        if (OdyApplication.getValueByKey("FirstMain", false)) {
            view_cover.setVisibility(View.GONE);
        }
        fragmentHome = new JKLHomeFragment();
        dsMyHomePager = new DsMyHomePager();
        fragmentClass = new BazzarOrderFragment();

        dsShopCart = new DsShopCartFragment();
        firstCategoryFragment = new FirstCategoryFragment();
        sharkeitOffFragment = new SharkeitOffFragment();

        // Home is added directly and becomes newFragment, which every later switch hides before
        // showing the next fragment.
        newFragment = fragmentHome;
        addFragment(newFragment);

        tab_bar.setColorId(R.color.des_tab_text_selector);
        tab_bar.setBackgroundColor(getResources().getColor(R.color.white));
        tab_bar.setTabList(titleBarList);
        tab_bar.setTabSelectListener(new TabSelectListener() {
            @Override
            public void select(int position) {

                // When the scan-and-go tab is absent the list has four entries, so positions 2 and
                // up are shifted by one to land on the fixed tab numbers below (cart becomes
                // SHOPCART_FRAGMENT, my page becomes MY_FRAGMENT).
                if (titleBarList.size() == 4 && position >= 2) {
                    position++;
                }
                RecorderEventMessage recorderEventMessage = new RecorderEventMessage();
                // After the shift above, position always uses the fixed tab numbers: with four
                // tabs, a tap at position 2 (cart) becomes 3 and hits SHOPCART_FRAGMENT.
                switch (position) {
                    case HOME_FRAGMENT:
                        // The shown fragment becomes the one to hide, and the chosen one becomes
                        // newFragment for the next switch.
                        oldFragment = newFragment;
                        switchFragment(oldFragment, fragmentHome);
                        newFragment = fragmentHome;
                        //神策统计
                        recorderEventMessage.setAction("click_home");
                        EventBus.getDefault().post(recorderEventMessage);
                        // Only the "my" tab sets needKFchat true; every other tab clears it before
                        // showChat, so the chat entry appears on that page alone.
                        needKFchat = false;
                        showChat();
                        break;
                    case CLASSIFY_FRAGMENT:
                        oldFragment = newFragment;
                        switchFragment(oldFragment, firstCategoryFragment);
                        newFragment = firstCategoryFragment;
                        //神策统计
                        recorderEventMessage.setAction("click_category");
                        EventBus.getDefault().post(recorderEventMessage);
                        // Category data is reloaded on each visit for the current merchant id, but
                        // only once the fragment's presenter exists.
                        if (null != firstCategoryFragment && null != firstCategoryFragment.firstCategoryPresenter) {
                            firstCategoryFragment.firstCategoryPresenter.getFirstCategory(OdyApplication.getMerchantId());
                        }

                        needKFchat = false;
                        showChat();
                        break;
                    case SHARK_IT_OFF_FRAGMETN:
                        oldFragment = newFragment;
                        switchFragment(oldFragment, sharkeitOffFragment);
                        newFragment = sharkeitOffFragment;

                        recorderEventMessage.setAction("click_prom");
                        EventBus.getDefault().post(recorderEventMessage);
                        needKFchat = false;
                        showChat();
                        break;
                    case SHOPCART_FRAGMENT:
                        oldFragment = newFragment;
                        switchFragment(oldFragment, dsShopCart);
                        newFragment = dsShopCart;
                        // The cart is put back into its edit state, then reloaded when its
                        // presenter exists.
                        dsShopCart.setEditFalge(true);
                        if (dsShopCart != null) {
                            if (dsShopCart.mPressenter != null) {
                                dsShopCart.mPressenter.shopCartData();
                            }

                        }
                        needKFchat = false;
                        showChat();
                        break;
                    case MY_FRAGMENT:
                        oldFragment = newFragment;
                        switchFragment(oldFragment, dsMyHomePager);
                        newFragment = dsMyHomePager;
                        needKFchat = true;
                        showChat();
                        break;

                }
            }
        });

        // Runs the notification-permission prompt once per installed version code: the new code is
        // stored first, so later launches of the same build skip it.
        curVCode = OdyApplication.getValueByKey("curVCode", "-1");
        if (!packageCode(this).equals(curVCode)) {
            OdyApplication.putValueByKey("curVCode", packageCode(this));
            /**
             *  判断是否开启通知权限
             */
            if (!NotificationsUtils.isNotificationEnabled(this)) {

                // Confirm opens the system notification settings for this app; cancel only closes
                // the dialog.
                final CustomDialog dialog = new CustomDialog(getContext(), "检测到您没有打开通知权限，是否去打开!");
                dialog.tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        /**
                         * 该方法用于打开设备通知权限。
                         */
                        Intent intent = new Intent();
                        // Picks the settings screen by platform level: Lollipop and up open app
                        // notification settings with package and uid extras; KitKat opens app
                        // details; older levels open app details or the legacy installed-app
                        // screen in a new task.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                            intent.putExtra("app_package", getPackageName());
                            intent.putExtra("app_uid", getApplicationInfo().uid);
                        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.setData(Uri.parse("package:" + getPackageName()));
                        } else {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                                intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                            }
                        }
                        startActivity(intent);
                    }
                });
                dialog.tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen always hides the chat entry; onResume shows it again if the "my" page
        // is current.
        needKFchat = false;
        showChat();
    }

    //初始化弹屏
    void initTanPingDialog(List<HomeIndexAppPopupBean.DataBean.IndexAppPopupBean> imgSource) {
        // Builds a full-screen carousel dialog with one image page per popup entry; an empty list
        // still shows the dialog with no pages.
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.activity_screen_recommend, null);
        ImageView tvClose = (ImageView) view.findViewById(R.id.image_close);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewpager_screen_recommend);
        dialog = new android.app.Dialog(getContext(), R.style.NobackDialog);
        dialog.setContentView(view);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        List<View> lPager = new ArrayList<>();
        // Each image loads its URL with Glide, and a tap follows the entry's link and closes the
        // dialog only when the link is not null.
        for (final HomeIndexAppPopupBean.DataBean.IndexAppPopupBean bean : imgSource) {
            ImageView imageView = new ImageView(getContext());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);
            Glide.with(mContext).load(bean.getImageUrl()).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getLinkUrl() != null) {
                        JumpUtils.toActivity(bean.getLinkUrl());
                        dialog.dismiss();
                    }

                }
            });
            lPager.add(imageView);
        }

        viewPager.setAdapter(new ViewPagerAdapter(lPager));
        // The dialog is assigned to the field before showing, so the close button and image taps
        // dismiss this same instance.
        dialog.show();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A null location stores nothing and runs no query, but loading is still hidden below.
        if (location != null) {
            if (location.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                location.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                // On success the coordinates are saved under both the plain and "user_current_"
                // keys, along with city, province and district, before stores are queried.
                String add = location.getDistrict() + location.getStreet() + location.getStreetNum();
                OdyApplication.putValueByKey("longitude", location.getLongitude(), "");
                OdyApplication.putValueByKey("latitude", location.getLatitude(), "");
                //高德
                OdyApplication.putValueByKey("user_current_longitude", location.getLongitude(), "");
                OdyApplication.putValueByKey("user_current_latitude", location.getLatitude(), "");
                OdyApplication.putValueByKey("user_current_city", location.getCity(), "");
                OdyApplication.putValueByKey("user_ad_province", location.getProvince(), "");
                OdyApplication.putValueByKey("user_ad_city", location.getCity(), "");
                OdyApplication.putValueByKey("user_ad_area", location.getDistrict(), "");

                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//定位时间
                Date date = new Date(location.getTime());
                df.format(date);
                Log.d("Amap", "获取定位信息：" + add + date.toString());
                mPresent.queryMerchantShopList(OdyApplication.getString("latitude", ""),
                        OdyApplication.getString("longitude", ""));
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:" + location.getErrorCode() + ", errInfo:" + location.getErrorInfo());
                // On failure fixed default coordinates and city text are saved, so the store query
                // still runs with usable values.
                OdyApplication.putValueByKey("longitude", "116.455551");
                OdyApplication.putValueByKey("latitude", "39.951045");
                OdyApplication.putValueByKey("current_city", "示例市示例区示例路1号");
                mPresent.queryMerchantShopList(OdyApplication.getString("latitude", "39.951045"),
                        OdyApplication.getString("longitude", "116.455551"));
            }
        }
        // Runs for every callback, ending the loading started in initLocation.
        hideLoading();
        if (fragmentHome != null) {
            OdyApplication.putValueByKey("refrushHome", "0");
        }
    }

    public void setFragment(int fragmentId) {
        // Passes the number to the tab bar as a list position.
        tab_bar.setCurrentItem(fragmentId);
    }

    /**
     * Track the fragment being hidden and the one currently shown; switchFragment relies on
     * newFragment being already added.
     */
    private Fragment oldFragment;
    private Fragment newFragment;

    @Override
    public void resume() {
        // The cart count is refreshed on every resume.
        mPresent.getCartNum();
        //合作方自定义分销商id
        Intent arg = getIntent();
        if (arg != null && arg.getData() != null) {
            // Deep-link query values are stored as read; a missing parameter gives null from
            // Uri.getQueryParameter.
            String distributeId = arg.getData().getQueryParameter("distributeId");
            String shareCode = getIntent().getData().getQueryParameter("shareCode");
            OdyApplication.putValueByKey("distributorId", distributeId);
            OdyApplication.putValueByKey("shareCode", shareCode);
        }
    }

    //首页弹屏优惠券
    @Override
    public void firstCoupon(List<HomeIndexAppPopupBean.DataBean.IndexAppPopupBean> imgSource) {
        initTanPingDialog(imgSource);
    }

    @Override
    public Context Context() {
        return getContext();
    }

    @Override
    public void initMsgCount(MessageCenterBean.Data data) {
        // Stores the unread count first, so fragments receiving MSG_REFRESH can read the new value
        // from storage.
        OdyApplication.putValueByKey("msg_count", data.getUnReadMsgCount());
        EventMessage eventMessage = new EventMessage();
        eventMessage.flag = EventMessage.MSG_REFRESH;
        EventBus.getDefault().post(eventMessage);
    }

    @Override
    public void getUserinfo(UserInfoBean.Data data) {
        if (data != null) {
            if (fragmentHome != null) {
            }
        }
    }

    @Override
    public void showDialog(final HomeIndexAppPopupBean.DataBean.IndexAppPopupBean imgSource) {
        // Polls every 400 ms on a background thread and builds the ad dialog on the UI thread; an
        // interrupt stops the polling without showing anything.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean isdai = true;
                // 等门店信息弹窗关闭后再显示广告弹窗
                while (isdai) {
                    try {
                        Thread.sleep(400);
                        // On a first launch no store info dialog exists until a store is chosen.
                        if (locationStoreDialog == null || !locationStoreDialog.isShowing()) {
                            isdai = false;
                            MainActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("sub", "showDialog");
                                    // This ad dialog is a local variable, so it never replaces the
                                    // store dialog field the polling loop checks.
                                    StoreAdvertisementDialog locationStoreDialog = new StoreAdvertisementDialog(MainActivity.this, imgSource);
                                    locationStoreDialog.setBackBlocked(true);
                                    locationStoreDialog.setCallBack(new StoreAdvertisementDialog.itemClick() {
                                        @Override
                                        public void back(String data) {
                                            JumpUtils.linkJump(data);
                                        }
                                    });
                                    locationStoreDialog.show();
                                    locationStoreDialog.showAdView();
                                }
                            });
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                }
            }
        }).start();

    }

    public void switchFragment(Fragment from, Fragment to) {
        // When the inherited bActive flag is false the switch is skipped, leaving the current
        // fragment shown.
        if (!bActive) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fragment is added to the container the first time it is shown and only shown on later
        // visits, so its state and view are kept between tab changes.
        if (!to.isAdded()) {    // 先判断是否被add过
            fragmentManager.beginTransaction().hide(from).add(R.id.centerlayout, to).commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个到Activity中
        } else {
            fragmentManager.beginTransaction().hide(from).show(to).commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
        }
    }

    public void addFragment(Fragment fragment) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        // commitAllowingStateLoss avoids an exception if state was already saved, but the change
        // may not survive a restore.
        fragmentManager.beginTransaction().add(R.id.centerlayout, fragment).commitAllowingStateLoss(); // add到Activity中


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the chat entry hidden in onStop when the user returns to the "my" page; the
        // shake callback registered next opens the shake page.
        if (newFragment instanceof DsMyHomePager) {
            needKFchat = true;
            showChat();
        }
        //摇一摇
        sharkeOff.register(new SharkeOffCallBack() {
            @Override
            public void sharke() {
                shakeit();
            }
        });

        if (OdyApplication.getValueByKey("loginState", false)) {
            mPresent.getMsgSummary();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the shake registration in onResume so shakes are ignored while the activity
        // is paused.
        sharkeOff.unRegister();
    }
    //  购物车数量显示
    @Override
    public void initCartNum(int cartNum) {
        if (tab_bar != null) {
            // The cart tab is always second from the end: index 3 with five tabs, index 2 with
            // four.
            tab_bar.showDot(titleBarList.size() - 2, true, cartNum);
        }
    }

    @Override
    public void initMerchantShopList(StoreBean.DataBean data) {
        // The helper decides which store to pick from the query result and reports it back through
        // onSelected.
        MerchantHelper.initMerchantShopList(getContext(), data, new MerchantHelper.OnMerchantSelectedListener() {
            @Override
            public void onSelected(Merchant merchant) {
                selectMerchantFinish(merchant);
            }
        });
    }

    private void selectMerchantFinish(Merchant merchant) {
        // Updates the tabs first, then saves the merchant JSON under "merchant", the key initView
        // and doBusiness read on the next launch.
        changeMsaomagou(merchant.getIsScango());
        OdyApplication.putString("merchant", GsonUtils.buildGson().toJson(merchant));
        OdyApplication.setMerchant(merchant);
        EventMessage message = new EventMessage();
        message.flag = EventMessage.REFRESH_MERCHANT;
        EventBus.getDefault().post(message);
        // A new store dialog replaces the field, so a pending showDialog poll now waits for this
        // one to close.
        locationStoreDialog = new StoreInfoDialog(this, merchant);
        locationStoreDialog.setBackBlocked(true);
        if (!locationStoreDialog.isShowing())
            locationStoreDialog.show();
    }

    @Override
    public void Upgrade(UpGradeBean.Data data) {
        // If a version code was stored before and the response has updateType 1, the upgrade
        // prompt is skipped entirely.
        lastVersionCode = OdyApplication.getValueByKey("lastVersionCode", "");
        if (!StringUtils.isEmpty(lastVersionCode)) {
            if (data.updateType == 1) {
                return;
            }
        }
        if (data.updateFlag == 1) {
            //可以更新
            if (data.updateFlag == 1) {
                // Storage permission is asked for before the upgrade screen, since that screen
                // receives the download URL.
                PermissionUtils.checkPermission(MainActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new Observer<Boolean>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showLongToast(getContext(), "请打开存储权限");
                    }

                    @Override
                    public void onNext(Boolean granted) {
                        // The upgrade screen opens only with permission granted, a non-empty
                        // download URL and a non-zero updateType; otherwise the storage-permission
                        // toast is shown.
                        if (granted && !TextUtils.isEmpty(data.getObtainUrl()) && data.getUpdateType() != 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("appName", data.getAppName());
                            bundle.putString("describe", data.getDescribe());
                            bundle.putString("obtainUrl", data.getObtainUrl());
                            bundle.putString("versionName", data.getVersionName());
                            bundle.putString("versionCode", "" + data.getVersionCode());
                            bundle.putString("packageSize", data.getPackageSize());
                            bundle.putInt("type", data.getUpdateType());
                            JumpUtils.ToActivity("uplevel", bundle);
                        } else {
                            ToastUtils.showLongToast(getContext(), "请打开存储权限");
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                });

            }
        }

    }

    private void shakeit() {
        // Shakes do nothing unless scan-and-go is enabled; logged-out users are sent to login
        // instead of the shake page.
        if (OdyApplication.getisScango()) {
            if (OdyApplication.getIsLogin())
                JumpUtils.ToActivity("sharkeit_off");
            else
                JumpUtils.ToActivity("login");
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two back presses within 2000 ms exit: a press at 5000 ms sets mExitTime, and a
            // second at 6500 ms is only 1500 ms later, so it closes.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                //神策统计退出app
                RecorderEventMessage recorderEventMessage = new RecorderEventMessage();
                // An app-close analytics event with the previous and current page names is posted
                // before finishing.
                Map<String, Object> recormap = new HashMap<>();
                recormap.put("prePage", OdyApplication.getValueByKey("prePage", ""));
                recormap.put("curPage", OdyApplication.getValueByKey("curPage", ""));
                recormap.put("targetPage", "");
                recormap.put("pageName", "首页");
                recorderEventMessage.setExtra(recormap);
                recorderEventMessage.setAction("appClose");
                EventBus.getDefault().post(recorderEventMessage);
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe
    public void onEvent(HomeBean.AppHomePageBean.Image bean) {
        SensorsDataManager.trackBannerClick(bean);
    }


    @Subscribe
    public void onEvent(String msg) {
        // Only the exact string "UpLevelActivity" ends the app: all tracked activities are
        // removed, this one finishes, and the process exits.
        if (msg.equals("UpLevelActivity")) {
            ToastUtils.showLongToast("UpLevelActivity");
            App.getInstance().removeAll();
            finish();
            System.exit(0);
        }
    }

    /**
     * Pager adapter over ready-made views: pages are added to and removed from the container,
     * never recreated.
     */
    class ViewPagerAdapter extends PagerAdapter {
        private List<View> list;

        public ViewPagerAdapter(List<View> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null or empty list gives zero pages.
            if (list != null && list.size() > 0) {
                return list.size();
            }
            return 0;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view on destroy lets the same view be added again later, since a view
            // can have only one parent.
            container.removeView((View) object);
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(list.get(position));
            return list.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page whenever the data set changes.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    SharkeOff sharkeOff;

    /**
     * 获得定位权限
     */
    public void checkLocation() {
        // RxPermissions emits one combined result, true only when both location permissions are
        // granted; only then does the one-shot fix start.
        RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity instance
        rxPermissions
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            initLocation();
                        } else {
                            ToastUtils.showShort(getString(R.string.no_location_permission));
                        }
                    }
                });
    }
}
