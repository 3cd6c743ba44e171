/*
 * Lets the user choose a store or a delivery location, and writes the choice to shared application
 * keys ("longitude", "latitude", "current_city", "user_ad_*", "refrushHome") that other screens
 * read. On start, coordinates come from a one-shot AMap fix once location permission is granted,
 * or else from stored or fixed default values. They are posted to the merchant-shop endpoint to
 * list nearby stores. Each onResume reloads the user's saved addresses into inflated rows, and
 * typing in the search field requests AMap input tips. A selection posts a Merchant or a
 * REFRESH_LOCATION EventMessage on EventBus and finishes; registration happens in doBusiness and
 * is undone in destroy.
 */
package com.garlavio.haihang.bazaar;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.garlavio.haihang.bazaar.locationmerchant.LocationMearchantListAdapter;
import com.garlavio.haihang.bazaar.util.HhUtils;
import com.garlavio.haihang.home.bean.StoreBean;
import com.garlavio.p2p.Constants;
import com.garlavio.p2p.addressmanage.bean.AddressBean;
import com.garlavio.p2p.addressmanage.bean.AddressMode;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.Merchant;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.data.TextColorUrlBean;
import com.garlavio.p2p.eventbus.EventMessage;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.search.global.GlobalHistoryBean;
import com.garlavio.p2p.search.searchkey.AlertPopupWindow;
import com.garlavio.p2p.search.searchkey.DatabaseHelper;
import com.garlavio.p2p.utils.InputMethodUtils;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.MyLog;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.views.ImToolBar;
import com.garlavio.p2p.views.ProgressDialog.CustomDialog;
import com.garlavio.p2p.views.ProgressDialog.UserPrivacyAgreementDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.okhttp.Request;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

/**
 * The activity is its own listener for AMap location fixes, view clicks, search-field text
 * changes, input-tip results and POI search results, so all these callbacks share the fields
 * below.
 */
public class SelectStoreActivity extends BaseActivity implements AMapLocationListener, View.OnClickListener, TextWatcher, Inputtips.InputtipsListener, PoiSearch.OnPoiSearchListener {

    /**
     * Request code passed to startActivityForResult when the GPS dialog opens the system
     * location-settings screen.
     */
    public static final int REQUEST_LOCATION = 1000;
    private SQLiteDatabase db;

    /**
     * Built in initLocation, so it stays null until location permission has been granted.
     */
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Created only in initLocation; the refresh click and destroy null-check it because permission
     * may have been denied.
     */
    private AMapLocationClient mlocationClient;


    private View mGlobal_ll_normal_title;
    private LinearLayout mGlobalLlShownormal;
    private View mGlobal_ll_search_title;
    private TextView mGlobalCurrent;
    private View mBtn_clear;
    private AlertPopupWindow alertPopupWindow;
    private RecyclerView global_recy_address;
    private TextView global_tv_address;
    private RecyclerView global_search_recy;
    private LinearLayout lin_histoy;
    private TextView global_tv_show_alladdress;
    private List<String> mListString = new ArrayList<>();
    private View mGlobalFrush;
    private AutoCompleteTextView mGlobalEtSort;
    private TextView mGlobal_tv_history;
    private TextView global_search_nosearch;
    /**
     * Row source is allAddress, and row types depend on showAllAdress; created in doBusiness and
     * notified when the show-all toggle flips.
     */
    private GlobalAddressAdapter mAddressAdapter;
    LinearLayout lin_add_global;
    /**
     * Indexed directly by GlobalHistoryAdapter, both for binding and for the clicked position.
     */
    private ArrayList<GlobalHistoryBean> allHistoryData = new ArrayList<GlobalHistoryBean>();
    /**
     * Holds the latest saved-address response; it is cleared and refilled on every successful
     * reload.
     */
    private ArrayList<AddressMode> allAddress = new ArrayList<>();
    /**
     * Replaced wholesale on each successful input-tips response; failed responses leave it as it
     * was.
     */
    private List<Tip> searchGlobalList = new ArrayList<>();
    private TextView tv_dqwz;
    private View iv_cha;
    private RecyclerView mGlobalList;
    /**
     * Obtained in doBusiness; used to test the GPS provider at start and again before opening the
     * map screen.
     */
    private LocationManager lm;
    private View global_ll_normalView;
    /**
     * Both arrows get explicit bounds in initView, because setCompoundDrawables draws a drawable
     * only at the bounds already set on it.
     */
    private Drawable drawableDown;
    private Drawable drawableUp;
    /**
     * False means collapsed. It is reset to false on every address reload and flipped by the
     * show-all button.
     */
    private boolean showAllAdress = false;//默认折叠的
    private PoiSearch poiSearch;
    private PoiSearch.Query query;
    private ArrayList<PoiItem> mPois = new ArrayList<>();
    private PoiItem poiItem;
    /**
     * Last successful fix as strings, e.g. latitude 39.9 becomes "39.9"; both are set together in
     * onLocationChanged.
     */
    private String returnLatitude;
    private String returnLongitude;
    private TextView text_new_add_Sh;
    private DatabaseHelper helper;
    /**
     * Cached copy of the "isAgreementPrivacyUser" key, read each time isAgreementPrivacy runs.
     */
    private boolean isAgreementPrivacy;
    /**
     * Zero at start, so the first back press always gives a difference above 2000 ms and shows the
     * toast instead of exiting.
     */
    private long mExitTime;

    @Override
    public int bindLayout() {
        // Every view id looked up in initView must exist in this layout.
        return R.layout.activity_select_store;
    }


    @Override
    public void initPresenter() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads saved addresses on each resume, so an address added or edited on the
        // edit-address screen shows up on return.
        getAddressListByNet();
    }

    @Override
    public void resume() {

    }

    @Override
    public void initView(View view) {
        mGlobalEtSort = (AutoCompleteTextView) view.findViewById(R.id.global_et_sort);
        view.findViewById(R.id.global_rl_tomap).setOnClickListener(this);

        // The toolbar's right text opens address management; the back area is hidden so the
        // toolbar offers no way back.
        final TextView tv1 = ((ImToolBar) view.findViewById(R.id.global_toolbar)).getTvRightText();
        ((ImToolBar) view.findViewById(R.id.global_toolbar)).getRlBigBack().setVisibility(View.GONE);
        tv1.setTextColor(getResources().getColor(R.color.main_title_color));
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Login state defaults to false when the key is absent: logged-in users go to
                // address editing, everyone else to login.
                if (OdyApplication.getValueByKey("loginState", false)) {//判断用户是否登录
                    JumpUtils.ToActivity("editaddress");//跳转到我的地址
                } else {
                    JumpUtils.ToActivity("login");//登录页面

                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mGlobalLlShownormal = (LinearLayout) view.findViewById(R.id.global_ll_shownormal);
        text_new_add_Sh = (TextView) view.findViewById(R.id.text_new_add_Sh);
        // The new-address text routes exactly like the toolbar's right text.
        text_new_add_Sh.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (OdyApplication.getValueByKey("loginState", false)) {//判断用户是否登录
                    JumpUtils.ToActivity("editaddress");//跳转到我的地址
                } else {
                    JumpUtils.ToActivity("login");//登录页面

                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        lin_histoy = (LinearLayout) view.findViewById(R.id.lin_histoy);
        global_tv_show_alladdress = (TextView) view.findViewById(R.id.global_tv_show_alladdress);
        global_tv_show_alladdress.setOnClickListener(this);
        mGlobalCurrent = (TextView) view.findViewById(R.id.global_current);
        global_tv_address = (TextView) view.findViewById(R.id.global_tv_address);
        global_recy_address = (RecyclerView) view.findViewById(R.id.global_recy_address);
        mGlobal_tv_history = (TextView) view.findViewById(R.id.global_tv_history);
        global_search_nosearch = (TextView) view.findViewById(R.id.global_search_nosearch);
        mGlobalFrush = view.findViewById(R.id.global_frush);
        mGlobalList = (RecyclerView) view.findViewById(R.id.global_list);
        global_search_recy = (RecyclerView) view.findViewById(R.id.global_search_recy);
        mBtn_clear = view.findViewById(R.id.global_btn_clear);
        lin_add_global = (LinearLayout) view.findViewById(R.id.lin_add_global);
        global_ll_normalView = view.findViewById(R.id.global_ll_normal);
        mGlobal_ll_normal_title = view.findViewById(R.id.global_ll_normaltitle);
        tv_dqwz = (TextView) view.findViewById(R.id.tv_dqwz);
        iv_cha = view.findViewById(R.id.iv_cha);
        iv_cha.setOnClickListener(this);
        mGlobal_ll_search_title = view.findViewById(R.id.global_ll_search);
        view.findViewById(R.id.global_cancel).setOnClickListener(this);
        mGlobal_ll_normal_title.setOnClickListener(this);
        // Width comes from the intrinsic width and height from the minimum height; without
        // setBounds the arrows would not be drawn.
        drawableDown = getResources().getDrawable(R.drawable.common_btn_arrow_greydown_s);
        drawableDown.setBounds(0, 0, drawableDown.getIntrinsicWidth(), drawableDown.getMinimumHeight());
        drawableUp = getResources().getDrawable(R.drawable.common_btn_arrow_greydown_s_an);
        drawableUp.setBounds(0, 0, drawableUp.getIntrinsicWidth(), drawableUp.getMinimumHeight());
        // Called after every view is bound; the dialog appears only while the agreement key is
        // false.
        isAgreementPrivacy();//dialog弹框提示
    }

    @Override
    public void doBusiness(Context mContext) {
        // Enables onEventMainThread; it must stay paired with the unregister in destroy, or the
        // bus keeps a reference to a finished activity.
        EventBus.getDefault().register(this);
        lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Layout managers are set here, before any adapter is attached to these lists.
        mGlobalList.setLayoutManager(new LinearLayoutManager(this));
        global_search_recy.setLayoutManager(new LinearLayoutManager(this));
        mAddressAdapter = new GlobalAddressAdapter();
        global_recy_address.setLayoutManager(new LinearLayoutManager(this));
        mGlobalFrush.setOnClickListener(this);
        // Each edit of the search field now reaches onTextChanged and afterTextChanged.
        mGlobalEtSort.addTextChangedListener(this);
        mGlobalCurrent.setOnClickListener(this);
        //判断定位城市是否为空
        if (StringUtils.isEmpty(OdyApplication.getValueByKey("longitude", "")) && StringUtils.isEmpty(OdyApplication.getValueByKey("latitude", ""))) {
            //判断gps功能是否开启
            if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // Nothing is stored yet and GPS is on: ask for permission; the shop list then
                // loads from the fix, or from defaults if permission is denied.
                checkLocation();
            } else {
                // Nothing is stored and GPS is off: write fixed default coordinates and a default
                // label, then query with them. The getString fallbacks equal these values, so the
                // query sees the same pair either way.
                OdyApplication.putValueByKey("longitude", "116.455551");
                OdyApplication.putValueByKey("latitude", "39.951045");
                OdyApplication.putValueByKey("current_city", "示例市示例区样例路1号");
                queryMerchantShopList(OdyApplication.getString("latitude", "39.951045"), OdyApplication.getString("longitude", "116.455551"));
            }

        } else {
            // A coordinate is already stored, yet permission and a fresh fix are still requested.
            // Denial falls back to the stored pair.
            checkLocation();
        }
    }


    /**
     * 定位地址附近的门店
     */
    public void queryMerchantShopList(String latitude, String longitude) {
        // Values are prefixed with "", so a null argument is sent as the text "null"; only page 1
        // is ever requested.
        Map map = new HashMap<>();
        map.put("longitude", "" + longitude);
        map.put("latitude", "" + latitude);
        map.put("pageNum", "1");
        // The loading indicator is hidden in onFinish and, again, on a usable response.
        showLoading();
        OkHttpManager.postAsyn(Constants.QUERY_MERCHANT_SHOPLIST, new OkHttpManager.ResultCallback<StoreBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }

            // Failures are ignored; the list keeps whatever adapter it had before.
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(StoreBean bean) {
                // A null bean or null data leaves the current list untouched; a usable response
                // installs a fresh adapter, replacing the old one.
                if (bean != null && bean.data != null) {
                    hideLoading();
                    LocationMearchantListAdapter adapter = new LocationMearchantListAdapter(mContext, bean.data.dataList);
                    adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<StoreBean.DataBean.DataListBean>() {
                        @Override
                        public void onItemClick(View view, int position, StoreBean.DataBean.DataListBean data) {
                            // Finishes first, then records the store address as "current_city" and
                            // posts the Merchant to EventBus subscribers.
                            finish();
                            OdyApplication.putValueByKey("current_city", "" + data.getAddress());
                            EventBus.getDefault().post(getMerchantByData(data));
                        }

                        @Override
                        public void onItemLongClick(View view, int position, StoreBean.DataBean.DataListBean data) {

                        }
                    });
                    global_recy_address.setAdapter(adapter);
                }
            }
        }, map);
    }

    /**
     * Copies seven store fields into a new Merchant; fromType is not set here.
     */
    private static Merchant getMerchantByData(StoreBean.DataBean.DataListBean data) {
        Merchant merchant = new Merchant();
        merchant.setMerchantId(data.getMerchantId());
        merchant.setMerchantName(data.getMerchantShopName());
        merchant.setParentId(data.getParentId());
        merchant.setAddress(data.getAddress());
        merchant.setDetailAddress(data.getDetailAddress());
        merchant.setIsScango(data.getIsScango());
        merchant.setShopId(data.getShopId());
        return merchant;
    }

    /**
     * 申请定位权限
     */
    public void checkLocation() {
        // RxPermissions emits a single Boolean for both permissions together, true only when every
        // requested permission is granted.
        RxPermissions rxPermission = new RxPermissions(SelectStoreActivity.this);
        rxPermission.request(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        // When granted, shops load later, once onLocationChanged receives the fix.
                        // When denied, they load at once from the stored or default coordinates.
                        if (granted) {
                            initLocation();
                        } else {
                            ToastUtils.showShort(getString(R.string.no_location_permission));
                            queryMerchantShopList(OdyApplication.getString("latitude", "39.951045"), OdyApplication.getString("longitude", "116.455551"));
                        }

                    }
                });
    }

    /**
     * 通过网络获取地址列表并显示
     */
    public void getAddressListByNet() {
        HashMap<String, String> map = new HashMap<>();
        // The session token goes under "ut", or an empty string when no token is stored.
        map.put("ut", OdyApplication.getValueByKey("token", ""));
        OkHttpManager.postAsyn(Constants.ADDRESS_LIST, new OkHttpManager.ResultCallback<AddressBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failure only logs, so the rows from the previous load stay on screen.
                MyLog.d("您网络不好...");
            }

            @Override
            public void onResponse(AddressBean bean) {
                // A reload always comes back collapsed, whatever the toggle showed before.
                showAllAdress = false;
                allAddress.clear();
                allAddress.addAll(bean.getData());
                // Clears old rows first; without this, each onResume would append a second copy of
                // every address.
                lin_add_global.removeAllViews();
                for (int i = 0; i < allAddress.size(); i++) {
                    // Inflated with the container as parent for layout params but not attached,
                    // because addView adds it at the end of the iteration.
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_global_address, lin_add_global, false);
                    LinearLayout global_address_all = (LinearLayout) view.findViewById(R.id.global_address_all);
                    TextView global_tv_user_name = (TextView) view.findViewById(R.id.global_tv_user_name);
                    TextView global_tv_user_telNum = (TextView) view.findViewById(R.id.global_tv_user_telNum);
                    TextView global_tv_address_detail = (TextView) view.findViewById(R.id.global_tv_address_detail);
                    ImageView global_img_editaddress = (ImageView) view.findViewById(R.id.global_img_editaddress);
                    // Final so both click listeners below capture this row's own address.
                    final AddressMode address = allAddress.get(i);
                    global_tv_user_name.setText(address.getUserName());
                    global_tv_user_telNum.setText(address.getMobile());
                    // Joins province, city, region, exact address and detail address in that
                    // order, each passed through StringUtils.checkNotNull first.
                    global_tv_address_detail.setText(
                            StringUtils.checkNotNull(address.getProvinceName()) +
                                    StringUtils.checkNotNull(address.getCityName()) +
                                    StringUtils.checkNotNull(address.getRegionName()) +
                                    StringUtils.checkNotNull(address.getExactAddress()) +
                                    StringUtils.checkNotNull(address.getDetailAddress()));
                    //编辑地址
                    global_img_editaddress.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bean", address);
                            bundle.putInt("isEdit", 1);
                            JumpUtils.ToActivity("editaddress", bundle);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    //选择该地址并返回首页
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // Selecting a row overwrites the shared location keys; "" + turns a
                            // null coordinate into the text "null".
                            OdyApplication.putValueByKey("longitude", "" + address.getLongitude());
                            OdyApplication.putValueByKey("latitude", "" + address.getLatitude());
                            OdyApplication.putValueByKey("current_city", "" + address.getExactAddress());
                            OdyApplication.putValueByKey("user_ad_province", address.getProvinceName(), "");//省
                            OdyApplication.putValueByKey("user_ad_city", address.getCityName(), "");//城市
                            OdyApplication.putValueByKey("user_ad_area", address.getRegionName(), "");//区
                            // "refrushHome" is set to "0" on every selection path in this class.
                            OdyApplication.putValueByKey("refrushHome", "0");
                            GlobalHistoryBean historyBean = new GlobalHistoryBean();
                            historyBean.setRiCiName(address.getExactAddress());
                            historyBean.setUserCity(address.getExactAddress());
                            historyBean.setUserLongitude("" + address.getLongitude());
                            historyBean.setUserLatitude("" + address.getLatitude());
                            historyBean.setProvinceName("" + address.getProvinceName());//省
                            historyBean.setCityName("" + address.getCityName());//城市
                            historyBean.setAdName("" + address.getRegionName());//区
                            // The chosen address is also saved as a history entry, with its exact
                            // address as both name and city.
                            HhUtils.saveGlobalHistory(historyBean, SelectStoreActivity.this);
                            EventMessage event = new EventMessage();
                            event.flag = EventMessage.REFRESH_LOCATION;
                            // Listeners for REFRESH_LOCATION are notified before this screen
                            // finishes.
                            EventBus.getDefault().post(event);
                            finish();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    lin_add_global.addView(view);
                }
            }
        }, map);
    }


    /**
     * 地址最后确定到home页面
     *
     * @param poiItem
     */
    public void finishAddressGlobal(PoiItem poiItem) {
        // Builds a history entry from the POI: its title serves as name and city, and its
        // coordinates are converted to strings.
        GlobalHistoryBean global_bean = new GlobalHistoryBean();
        global_bean.setRiCiName(poiItem.getTitle());
        global_bean.setUserCity(poiItem.getTitle());
        global_bean.setUserLongitude("" + poiItem.getLatLonPoint().getLongitude());
        global_bean.setUserLatitude("" + poiItem.getLatLonPoint().getLatitude());
        global_bean.setProvinceName(poiItem.getProvinceName() + "");//省
        global_bean.setCityName(poiItem.getCityName() + "");//城市
        global_bean.setAdName(poiItem.getAdName() + "");//区
        HhUtils.saveGlobalHistory(global_bean, this);
        // Writes the same shared keys as an address-row selection, with values taken from the POI.
        OdyApplication.putValueByKey("longitude", "" + poiItem.getLatLonPoint().getLongitude());
        OdyApplication.putValueByKey("latitude",
                "" + poiItem.getLatLonPoint().getLatitude());
        OdyApplication.putValueByKey("current_city", "" + poiItem.getTitle());
        OdyApplication.putValueByKey("user_ad_province", poiItem.getProvinceName(), "");//省
        OdyApplication.putValueByKey("user_ad_city", poiItem.getCityName(), "");//城市
        OdyApplication.putValueByKey("user_ad_area", poiItem.getAdName(), "");//区
        Bundle bundle = new Bundle();
        bundle.putParcelable("poiItem", poiItem);
        OdyApplication.putValueByKey("refrushHome", "0");
        // Opens the main screen, then posts REFRESH_LOCATION and finishes this one.
        JumpUtils.ToActivity("main");
        EventMessage event = new EventMessage();
        event.flag = EventMessage.REFRESH_LOCATION;
        EventBus.getDefault().post(event);
        finish();

    }


    /**
     * 初始化Location
     */
    private void initLocation() {
        // Each call creates a new client with this activity as listener, replacing any earlier
        // client reference.
        mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        mlocationClient.setLocationListener(this);
        // High-accuracy mode may use both GPS and network sources.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One-shot mode delivers a single fix per startLocation, so the refresh button must call
        // startLocation again for a new fix.
        mLocationOption.setOnceLocation(true);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Whitespace-only text is trimmed to empty and sends no request, so the previous tips
        // stay.
        String newText = s.toString().trim();
        if (!TextUtils.isEmpty(newText)) {
            // The query passes an empty city string, and every non-blank change starts its own
            // asynchronous request.
            InputtipsQuery inputquery = new InputtipsQuery(newText, "");
            Inputtips inputTips = new Inputtips(SelectStoreActivity.this, inputquery);
            inputTips.setInputtipsListener(this);
            inputTips.requestInputtipsAsyn();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The clear icon shows only when the trimmed text is non-empty; "  " hides it.
        if (mGlobalEtSort != null && !TextUtils.isEmpty(mGlobalEtSort.getText().toString().trim())) {
            iv_cha.setVisibility(View.VISIBLE);
        } else {
            iv_cha.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        //请求定位结果监听

        if (amapLocation != null) {
            // Error code 0 marks success. Any other code is only logged, so nothing is stored and
            // no shop list loads from that fix.
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                int locationType = amapLocation.getLocationType();
                double latitude = amapLocation.getLatitude();
                double longitude = amapLocation.getLongitude();
                final float accuracy = amapLocation.getAccuracy();//获取精度信息
                // The label is district + street + street number, shown in both the
                // current-location view and the header view.
                String address = amapLocation.getDistrict() + amapLocation.getStreet() + amapLocation.getStreetNum();
                mGlobalCurrent.setText(address);
                tv_dqwz.setText(address);
                returnLatitude = latitude + "";
                returnLongitude = longitude + "";
                // "longitude" and "latitude" hold the active location that other selections
                // overwrite; the "user_current_*" keys keep the device's real fix apart.
                OdyApplication.putValueByKey("longitude", amapLocation.getLongitude(), "");//获取经度
                OdyApplication.putValueByKey("latitude", amapLocation.getLatitude(), "");//获取纬度
                OdyApplication.putValueByKey("user_current_longitude", amapLocation.getLongitude(), "");//用户真实定位经度
                OdyApplication.putValueByKey("user_current_latitude", amapLocation.getLatitude(), "");//用户真实定位纬度
                OdyApplication.putValueByKey("user_current_city", amapLocation.getCity(), "");//用户真实定位城市
                OdyApplication.putValueByKey("user_ad_province", amapLocation.getProvince(), "");//省
                OdyApplication.putValueByKey("user_ad_city", amapLocation.getCity(), "");//城市
                OdyApplication.putValueByKey("user_ad_area", amapLocation.getDistrict(), "");//区
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(amapLocation.getTime());
                df.format(date);//定位时间
                Log.d("Amap", "获取定位信息：" + address + date.toString());
                // Reads back the pair just written, so the defaults apply only if the write left a
                // key missing.
                queryMerchantShopList(OdyApplication.getString("latitude", "39.951045"), OdyApplication.getString("longitude", "116.455551"));
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        Bundle bundle;
        // Refresh does nothing until initLocation has created a client, that is, until permission
        // has been granted.
        if (v.getId() == R.id.global_frush) {
            if (mlocationClient != null) {
                mlocationClient.startLocation();
            }
        } else if (v.getId() == R.id.global_tv_show_alladdress) {
            // Flips between collapsed and expanded, swaps the label and arrow, then asks the
            // adapter to rebind with the new row types.
            showAllAdress = !showAllAdress;
            if (showAllAdress) {
                global_tv_show_alladdress.setText("收起");
                global_tv_show_alladdress.setCompoundDrawables(null, null, drawableUp, null);
            } else {
                global_tv_show_alladdress.setText("展开全部地址");
                global_tv_show_alladdress.setCompoundDrawables(null, null, drawableDown, null);
            }
            mAddressAdapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.global_rl_tomap) {
            // With GPS on, the map screen opens with "toHome" set to true; with GPS off, a dialog
            // offers to open the system location settings.
            boolean googleGPSStatus = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (googleGPSStatus) {//启用GPS定位
                bundle = new Bundle();
                bundle.putBoolean("toHome", true);
                JumpUtils.ToActivity("addressglobal", bundle);
            } else {
                CustomDialog mCD = new CustomDialog(getContext(), "定位服务开启", 3);
                mCD.setContentText("定位服务未开启，请在系统设置中开启GPS定位服务");
                mCD.SetCustomDialogCallBack(new CustomDialog.CustomDialogCallBack() {
                    @Override
                    public void Confirm() {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
                        startActivityForResult(intent, REQUEST_LOCATION);
                    }
                });
                mCD.show();
            }
        } else if (v.getId() == R.id.iv_cha) {
            // Clearing the text fires the text watcher, which hides this same clear icon.
            mGlobalEtSort.setText("");
        } else if (v.getId() == R.id.global_ll_normaltitle) {
            JumpUtils.ToActivity("activity_select_store_next");
        } else if (v.getId() == R.id.global_cancel) {
            // 取消按钮不做处理
        } else if (v.getId() == R.id.global_current) {
            // Tapping the current-location view finishes without changing any stored location key.
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * 显示输入框
     */
    private void showInputDialog() {
        // Focus is requested before the soft keyboard is shown, so the keyboard targets the search
        // field.
        mGlobalEtSort.requestFocus();
        InputMethodUtils.showSoftInput(mGlobalEtSort);

    }


    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // Only a success code changes state. A non-empty list shows the results and hides history
        // and the no-result text, while an empty list does the reverse.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            searchGlobalList.clear();
            searchGlobalList.addAll(tipList);
            if (tipList.size() > 0) {
                global_search_recy.setVisibility(View.VISIBLE);
                lin_histoy.setVisibility(View.GONE);
                global_search_nosearch.setVisibility(View.GONE);
            } else {
                global_search_recy.setVisibility(View.GONE);
                lin_histoy.setVisibility(View.VISIBLE);
                global_search_nosearch.setVisibility(View.VISIBLE);
            }

        } else {
            // On failure only the code is logged, and the list and view visibility stay as they
            // were.
            MyLog.d("Amap", "高德定位服务错误：" + "服务错误码=" + rCode);
        }
    }

    @Override
    public void onBackPressed() {
        // While the search bar is visible, back is swallowed and the screen stays.
        if (mGlobal_ll_search_title.getVisibility() == View.VISIBLE) {
            // 搜索栏显示时屏蔽返回键
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void destroy() {
        // The client exists only if permission was granted; unregistering here matches the
        // register in doBusiness.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Only hides the loading indicator; the POI result itself is not read.
        hideLoading();
    }



    /**
     * Rows come from allAddress. When collapsed with more than three addresses, positions after
     * the third use a separate view type.
     */
    private class GlobalAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // Example: five addresses, collapsed. Positions 0–2 keep type 0, and positions 3 and 4
            // return type 1. When expanded, every position gets the default type 0.
            if (!showAllAdress && allAddress.size() > 3 && position > 2) {
                return 1;//分隔符
            }
            return super.getItemViewType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 1 is a bare View with a red background color; ViewHolder is abstract, hence the
            // empty anonymous subclass.
            if (viewType == 1) {
                View view = new View(SelectStoreActivity.this);
                view.setBackgroundResource(R.color.real_red);
                return new RecyclerView.ViewHolder(view) {
                };
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_global_address, parent, false);
                return new GlobalAddressHolder(view);
            }
        }

        @Override
        public int getItemCount() {
            // The count is every address, whether collapsed or not; collapsing changes only the
            // view type.
            return allAddress.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only type-0 rows are bound; type-1 rows carry no data or click handling.
            if (getItemViewType(position) == 0) {
                GlobalAddressHolder mGlobalAddressHolder = (GlobalAddressHolder) holder;
                final AddressMode address = allAddress.get(position);
                mGlobalAddressHolder.global_tv_user_name.setText(address.getUserName());
                mGlobalAddressHolder.global_tv_user_telNum.setText(address.getMobile());
                mGlobalAddressHolder.global_tv_address_detail.setText(
                        StringUtils.checkNotNull(address.getProvinceName()) +
                                StringUtils.checkNotNull(address.getCityName()) +
                                StringUtils.checkNotNull(address.getRegionName()) +
                                StringUtils.checkNotNull(address.getExactAddress()) +
                                StringUtils.checkNotNull(address.getDetailAddress()));
                //编辑地址
                mGlobalAddressHolder.global_img_editaddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", address);
                        bundle.putInt("isEdit", 1);
                        JumpUtils.ToActivity("editaddress", bundle);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                //选择该地址并返回首页
                mGlobalAddressHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        OdyApplication.putValueByKey("longitude", "" + address.getLongitude());
                        OdyApplication.putValueByKey("latitude", "" + address.getLatitude());
                        OdyApplication.putValueByKey("current_city", "" + address.getExactAddress());
                        OdyApplication.putValueByKey("user_ad_province", address.getProvinceName(), "");//省
                        OdyApplication.putValueByKey("user_ad_city", address.getCityName(), "");//城市
                        OdyApplication.putValueByKey("user_ad_area", address.getRegionName(), "");//区
                        OdyApplication.putValueByKey("refrushHome", "0");
                        GlobalHistoryBean historyBean = new GlobalHistoryBean();
                        historyBean.setRiCiName(address.getExactAddress());
                        historyBean.setUserCity(address.getExactAddress());
                        historyBean.setUserLongitude("" + address.getLongitude());
                        historyBean.setUserLatitude("" + address.getLatitude());
                        historyBean.setProvinceName("" + address.getProvinceName());//省
                        historyBean.setCityName("" + address.getCityName());//城市
                        historyBean.setAdName("" + address.getRegionName());//区
                        HhUtils.saveGlobalHistory(historyBean, SelectStoreActivity.this);
                        EventMessage event = new EventMessage();
                        event.flag = EventMessage.REFRESH_LOCATION;
                        EventBus.getDefault().post(event);
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }

        /**
         * Looks up the row's child views once, so binding can reuse them.
         */
        public class GlobalAddressHolder extends RecyclerView.ViewHolder {
            private TextView global_tv_user_name;
            private TextView global_tv_user_telNum;
            private TextView global_tv_address_detail;
            private ImageView global_img_editaddress;
            private LinearLayout global_address_all;

            public GlobalAddressHolder(View itemView) {
                super(itemView);
                global_address_all = (LinearLayout) itemView.findViewById(R.id.global_address_all);
                global_tv_user_name = (TextView) itemView.findViewById(R.id.global_tv_user_name);
                global_tv_user_telNum = (TextView) itemView.findViewById(R.id.global_tv_user_telNum);
                global_tv_address_detail = (TextView) itemView.findViewById(R.id.global_tv_address_detail);
                global_img_editaddress = (ImageView) itemView.findViewById(R.id.global_img_editaddress);
            }
        }
    }



    /**
     * Shows each history entry's name, from allHistoryData in list order.
     */
    private class GlobalHistoryAdapter extends RecyclerView.Adapter<GlobalHistoryAdapter.GlobalHolder> {
        @Override
        public GlobalHistoryAdapter.GlobalHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(SelectStoreActivity.this).inflate(R.layout.item_global_history, parent, false);
            GlobalHolder holder = new GlobalHolder(view);
            return holder;
        }

        @Override
        public int getItemCount() {
            return allHistoryData.size();

        }

        @Override
        public void onBindViewHolder(GlobalHolder holder, int position) {
            // Row text is the entry's name field, the same field that selections elsewhere fill
            // with the address or POI title.
            holder.mTv_global.setText(allHistoryData.get(position).getRiCiName());
        }

        public class GlobalHolder extends RecyclerView.ViewHolder {
            private final TextView mTv_global;

            public GlobalHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The clicked position is read at click time, so the entry matches the row
                        // currently shown there.
                        GlobalHistoryBean historyBean = allHistoryData.get(getPosition());
                        HhUtils.saveGlobalHistory(historyBean, SelectStoreActivity.this);
                        // The shared keys are written and the event posted only for a non-null
                        // entry, but "refrushHome" and finish run in every case.
                        if (historyBean != null) {
                            OdyApplication.putValueByKey("longitude", historyBean.getUserLongitude(), "");
                            OdyApplication.putValueByKey("latitude", historyBean.getUserLatitude(), "");
                            OdyApplication.putValueByKey("current_city", historyBean.getUserCity(), "");
                            OdyApplication.putValueByKey("user_ad_province", historyBean.getProvinceName(), "");//省
                            OdyApplication.putValueByKey("user_ad_city", historyBean.getCityName(), "");//城市
                            OdyApplication.putValueByKey("user_ad_area", historyBean.getAdName(), "");//区
                            EventMessage event = new EventMessage();
                            event.flag = EventMessage.REFRESH_LOCATION;
                            EventBus.getDefault().post(event);
                        }
                        OdyApplication.putValueByKey("refrushHome", "0");
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                mTv_global = (TextView) itemView.findViewById(R.id.item_global);
            }
        }
    }

    public void isAgreementPrivacy() {
        final List<TextColorUrlBean> textColorUrlBeanList = new ArrayList<>();
        // The key defaults to false, so the dialog appears until the user has agreed once.
        isAgreementPrivacy = OdyApplication.getValueByKey("isAgreementPrivacyUser", false);
        if (!isAgreementPrivacy) {
            TextColorUrlBean textColorUrlBean1 = new TextColorUrlBean();
            textColorUrlBean1.setTextStr("《用户协议》");
            // Each bean pairs a highlighted phrase in the dialog text with the page it opens.
            textColorUrlBean1.setUrl(OdyApplication.H5URL + "/cms/view/h5/article/1022077201000342.html");

            TextColorUrlBean textColorUrlBean2 = new TextColorUrlBean();
            textColorUrlBean2.setTextStr("《隐私政策》");
            textColorUrlBean2.setUrl(OdyApplication.H5URL + "/cms/view/h5/article/1022088101000062.html");
            textColorUrlBeanList.add(textColorUrlBean1);
            textColorUrlBeanList.add(textColorUrlBean2);
            UserPrivacyAgreementDialog mCD = new UserPrivacyAgreementDialog(getContext(), "用户协议和隐私政策", 58);
            mCD.setContentTextColor("欢迎使用示例商城APP。为了加强对您个人信息的保护，请您阅读并确认《用户协议》、《隐私政策》。如您同意，请点击“同意”开始接受我们的服务。", textColorUrlBeanList);
            mCD.setButtonText("暂不使用", "同意");
            mCD.SetCustomDialogCallBack(new UserPrivacyAgreementDialog.CustomDialogCallBack() {
                @Override
                public void Confirm() {
                    // Agreeing stores true, so later calls skip the dialog.
                    OdyApplication.putValueByKey("isAgreementPrivacyUser", true);
                }
            });
            mCD.SetCustomDialogCancelCallBack(new UserPrivacyAgreementDialog.CustomDialogCancelCallBack() {
                @Override
                public void cancel() {
                    // Declining stores false, clears the application's activity list and ends the
                    // process.
                    OdyApplication.putValueByKey("isAgreementPrivacyUser", false);
                    mApplication.removeAll();
                    System.exit(0);
                    finish();
                }
            });
            mCD.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at t=10000 with mExitTime 0 shows the toast and records 10000. A
            // second press at 11500 (1500 ms later) exits; a press at 12500 shows the toast again.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                /** 退出应用 **/
                mApplication.removeAll();
                // The application's activity list is cleared before the process ends.
                System.exit(0);
                finish();
            }
            // Back is consumed, so the default back handling and onBackPressed are never reached
            // from here; other keys go on to the default handling.
            return true;
        }
        // Keys other than back fall through to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe
    public void onEventMainThread(Merchant merchant) {
        // Finishes only for a Merchant whose fromType is exactly "SelectStoreActivity"'s sibling
        // tag "SelectStoreNextActivity"; null and other senders are ignored. With no threadMode
        // given, EventBus calls this on the posting thread whatever the method is named.
        if (merchant != null && "SelectStoreNextActivity".equals(merchant.getFromType())) {
            finish();
        }
    }

}
