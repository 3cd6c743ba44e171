/*
 * Lets the user pick an address, either from a map or from a text search. A one-shot location fix
 * centres the map and stores the centre as strings. Each finished camera move runs a POI search
 * within 1000 m of that centre, and the results fill the lower list. Typing requests input tips;
 * tapping a tip runs a keyword POI search, and the first hit of that search is taken as the
 * choice. Both kinds of search report to the same onPoiSearched callback, and the searchClick flag
 * decides which path a result takes. A chosen POI is either saved as the home location or returned
 * to the caller, depending on the toHome extra.
 */
package com.garlavio.haihang.bazaar.addressmanage;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.campusapp.router.annotation.RouterMap;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.util.HhUtils;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.eventbus.EventMessage;
import com.garlavio.p2p.search.global.GlobalHistoryBean;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.MyLog;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity implements the camera, POI search, text watcher, input tips and location listeners
 * itself, so every asynchronous result comes back to this one instance and shares its fields.
 */
@RouterMap("activity://addressglobal")
public class AddressGlobalActivity extends BaseActivity implements View.OnClickListener,
        AMap.OnCameraChangeListener, PoiSearch.OnPoiSearchListener, TextWatcher,
        Inputtips.InputtipsListener, AMapLocationListener {

    private MapView mapView;
    private ImageView ivLeftIcon;
    private AMap aMap;
    /**
     * The latest camera target, rewritten on every camera change.
     */
    private double mLongitude;
    private double mLatitude;
    /**
     * The nearby-search query. Category tabs replace it. Camera moves only re-bound the search
     * object built from it, so the tab's type filter stays in force.
     */
    private PoiSearch.Query mQuery;
    private View global_cancel;
    private RelativeLayout searchKeywordsBg;
    private TextView tv_all;
    private TextView tv_company;
    private TextView tv_house;
    private TextView tv_school;
    private AutoCompleteTextView etSearchKeywords;
    private ImageView ivCha;
    private RecyclerView addressPoilList;
    private GlobalPoiAdapter mAdapter;
    /**
     * Backing list for GlobalPoiAdapter. Each nearby-search result replaces its contents in place,
     * so the adapter keeps the same list reference.
     */
    private ArrayList<PoiItem> mPois = new ArrayList<>();
    /**
     * Search object used only for tip taps, through doSearchQuery.
     */
    private PoiSearch poiSearch;
    private Location mStartPoint;
    /**
     * Type filter of the selected category tab. It is null until a tab is clicked, so the first
     * nearby search built in onCameraChangeFinish passes null as its type.
     */
    private String keyword;
    private View global_search_result;
    private View address_global_global;
    private RecyclerView addressGlobalList;
    private LinearLayout addressGlobalNoaddress;
    private UiSettings mUiSettings;
    private List<String> mSortString = new ArrayList<>();
    /**
     * The map centre as text. It is written by the location callback and by every camera change,
     * and initSearch parses it back into a number.
     */
    private String returnLatitude;
    private String returnLongitude;
    /**
     * Nearby-search object reused by onCameraChangeFinish. Only initSearch and the first camera
     * finish create it.
     */
    private PoiSearch mPoiSearch;
    private int currentPage;// 当前页面，从0开始计数
    private PoiSearch.Query query;// Poi查询条件类
    /**
     * Set when a tip is tapped. onPoiSearched reads it and clears it, so that result is taken as
     * the final pick rather than listed.
     */
    private boolean searchClick;
    private GlobalSearchAdapter sortAdapter;
    /**
     * Backing list for GlobalSearchAdapter, filled from input tips.
     */
    private List<Tip> searchGlobalList = new ArrayList<>();
    /**
     * Chooses between saving the pick as the home location and returning it as an activity result.
     */
    private boolean toHome;

    @Override
    public int bindLayout() {
        return R.layout.activity_addressglobal;
    }

    @Override
    public void initView(View view) {
        // Read from the launching intent before any pick can happen, because finishAddressGlobal
        // branches on it.
        toHome = getIntent().getBooleanExtra("toHome", false);
        global_search_result = view.findViewById(R.id.global_search_result);
        mapView = (MapView) view.findViewById(R.id.address_global_map);
        ivLeftIcon = (ImageView) view.findViewById(R.id.iv_left_icon);
        ivLeftIcon.setOnClickListener(this);
        global_cancel = view.findViewById(R.id.global_cancel);
        global_cancel.setOnClickListener(this);
        searchKeywordsBg = (RelativeLayout) view.findViewById(R.id.search_keywords_bg);
        etSearchKeywords = (AutoCompleteTextView) view.findViewById(R.id.et_search_keywords);
        ivCha = (ImageView) view.findViewById(R.id.iv_cha);
        address_global_global = view.findViewById(R.id.address_global_global);
        addressGlobalNoaddress = (LinearLayout) view.findViewById(R.id.address_global_noaddress);
        addressPoilList = (RecyclerView) view.findViewById(R.id.address_global_list);
        addressGlobalList = (RecyclerView) view.findViewById(R.id.global_search_recy);
        tv_all = (TextView) view.findViewById(R.id.tv_all);
        tv_all.setOnClickListener(this);
        tv_company = (TextView) view.findViewById(R.id.tv_company);
        tv_company.setOnClickListener(this);
        tv_house = (TextView) view.findViewById(R.id.tv_house);
        tv_house.setOnClickListener(this);
        tv_school = (TextView) view.findViewById(R.id.tv_school);
        tv_school.setOnClickListener(this);

        // Two lists share the screen: nearby POIs in addressPoilList and input tips in
        // addressGlobalList. showPoiResult toggles between their containers.
        mAdapter = new GlobalPoiAdapter();
        addressPoilList.setLayoutManager(new LinearLayoutManager(this));
        addressPoilList.setAdapter(mAdapter);
        sortAdapter = new GlobalSearchAdapter();
        addressGlobalList.setLayoutManager(new LinearLayoutManager(this));
        addressGlobalList.setAdapter(sortAdapter);
        // Every edit to the search box now drives the tip request and the switch between panels.
        etSearchKeywords.addTextChangedListener(this);
        hideSoftInput(etSearchKeywords);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLocation();
        initMap(savedInstanceState);
    }

    //初始化定位
    private void initLocation() {
        //初始化定位
        mlocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mlocationClient.setLocationListener(this);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//高精度
        mLocationOption.setOnceLocation(true);//设置单次定位
        mlocationClient.setLocationOption(mLocationOption);//set参数
        mlocationClient.startLocation();//启动定位

    }

    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    /**
     * The map view must receive onCreate with the saved state before getMap is used. Until a fix
     * arrives, the camera sits on a fixed default coordinate at zoom 20.
     */
    public void initMap(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
        // The map and its UI settings are fetched only once, so calling this again reuses the same
        // controller.
        if (aMap == null) {
            aMap = mapView.getMap();
            mUiSettings = aMap.getUiSettings();
        }
        aMap.setOnCameraChangeListener(this);
        mUiSettings.setLogoPosition(2);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(39.951045, 116.455551), 20));
        mUiSettings.setZoomControlsEnabled(true);//设置地图的缩放按钮可见或者不可见
        mUiSettings.setZoomGesturesEnabled(true);//设置地图是否可以手势缩放
        mUiSettings.setAllGesturesEnabled(true);//设置所有手势是否启用
        mUiSettings.setScrollGesturesEnabled(true);//设置地图滑动
        mUiSettings.setZoomGesturesEnabled(true);//设置地图可以缩放
        mUiSettings.setScaleControlsEnabled(true);//设置地图比例是否显示


    }

    /**
     * Centres the camera on the given point. onCameraChange calls it with the camera's own target.
     */
    private void changeMarkAndLocation(double mLatitude, double mLongitude) {
        LatLng mLatLng = new LatLng(mLatitude, mLongitude);//纬度，经度
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(mLatLng));// 地图居中移动
    }

    private void changeCamera(CameraUpdate update, AMap.CancelableCallback callback) {
        aMap.animateCamera(update, 1000, callback);
        aMap.moveCamera(update);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    /**
     * Resets all four category tabs to the plain colour, so that after a click only the tab chosen
     * afterwards is highlighted.
     */
    private void initText() {
        tv_all.setTextColor(getResources().getColor(R.color.sub_title_color));
        tv_company.setTextColor(getResources().getColor(R.color.sub_title_color));
        tv_house.setTextColor(getResources().getColor(R.color.sub_title_color));
        tv_school.setTextColor(getResources().getColor(R.color.sub_title_color));
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The view ids differ, so at most one branch runs per click. The analytics tracking call
        // at the end runs for every click.
        if (v.getId() == R.id.iv_left_icon) {
            finish();
        }
        if (v.getId() == R.id.global_cancel) {
            // Cancel hides the tip panel and brings back the nearby list.
            showPoiResult(true);
        }
        if (v.getId() == R.id.tv_all) {
            initText();
            tv_all.setTextColor(getResources().getColor(R.color.des_tab_selected));
            // The all tab searches with an empty type string; the other tabs pass their own type
            // strings.
            keyword = "";
            initSearch(keyword);
        }
        if (v.getId() == R.id.tv_company) {
            initText();
            tv_company.setTextColor(getResources().getColor(R.color.des_tab_selected));
            keyword = "产业园区|商务写字楼|工业大厦建筑物";
            initSearch(keyword);
        }
        if (v.getId() == R.id.tv_house) {
            initText();
            tv_house.setTextColor(getResources().getColor(R.color.des_tab_selected));
            keyword = "小区";
            initSearch(keyword);
        }
        if (v.getId() == R.id.tv_school) {
            initText();
            tv_school.setTextColor(getResources().getColor(R.color.des_tab_selected));
            keyword = "学校";
            initSearch(keyword);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Builds a new nearby query with up to 50 items on page 0, bounded to 1000 m around the stored
     * centre. Both mQuery and mPoiSearch are replaced, so later camera moves keep this type. It
     * requires returnLatitude and returnLongitude to hold numbers already set by a location fix or
     * a camera change.
     */
    private void initSearch(String keyword) {
        /**
         * 最后一个参数表示城市码
         */
        mQuery = new PoiSearch.Query("", keyword, "");
        mQuery.setPageSize(50);// 设置每页最多返回多少条poiitem
        mQuery.setPageNum(0);// 设置查询页码
        mPoiSearch = new PoiSearch(this, mQuery);
        mPoiSearch.setOnPoiSearchListener(this);
        mPoiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(Double.parseDouble(returnLatitude), Double.parseDouble(returnLongitude)), 1000));// 设置周边搜索的中心点以及区域 SearchBound设置查询的经纬度范围。
        mPoiSearch.searchPOIAsyn();
    }

    //隐藏键盘
    public void hideSoftInput(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        // While the tip panel is visible, back returns to the nearby list instead of leaving the
        // screen.
        if (global_search_result.getVisibility() == View.VISIBLE) {
            showPoiResult(true);
        } else {

            super.onBackPressed();
        }
    }

    @Override
    public void resume() {
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();

    }

    @Override
    public void destroy() {
        // The null checks keep teardown from failing if setup never assigned these fields.
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }

    /**
     * Saves the map state into the bundle that initMap later hands to mapView.onCreate.
     */
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * A keyword-only search with no city and no bound, returning 10 items from page 0. It runs
     * while searchClick is true, so onPoiSearched takes only the first item.
     */
    protected void doSearchQuery(String sortKeyword) {
        currentPage = 0;
        query = new PoiSearch.Query(sortKeyword, "", "");/// 设置查询关键字
        query.setPageSize(10);
        query.setPageNum(currentPage);// 设置页码
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        showPoiResult(false);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    /**
     * The three views always change together. true shows the nearby panel and hides the tip panel
     * and the cancel button; false does the reverse.
     */
    private void showPoiResult(boolean isShow) {
        address_global_global.setVisibility(isShow ? View.VISIBLE : View.GONE);
        global_search_result.setVisibility(isShow ? View.GONE : View.VISIBLE);
        global_cancel.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        mLatitude = cameraPosition.target.latitude;
        mLongitude = cameraPosition.target.longitude;
        returnLatitude = mLatitude + "";
        returnLongitude = mLongitude + "";
        changeMarkAndLocation(mLatitude, mLongitude);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        Log.e("xiaobin", "开始搜索附近");
        if (mQuery == null) {
            mQuery = new PoiSearch.Query("", keyword, "");
            mQuery.setPageSize(50);// 设置每页最多返回多少条poiitem
            mQuery.setPageNum(0);// 设置查询页码
            mPoiSearch = new PoiSearch(this, mQuery);
            mPoiSearch.setOnPoiSearchListener(this);
        }
        mPoiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude), 1000));
        mPoiSearch.searchPOIAsyn();
    }

    //输入框搜索
    @Override
    public void afterTextChanged(Editable s) {
        String newText = s.toString().trim();
        if (TextUtils.isEmpty(newText)) {
            showPoiResult(true);
        } else {
            InputtipsQuery query = new InputtipsQuery(newText, "");
            Inputtips tips = new Inputtips(this, query);
            tips.setInputtipsListener(this);
            tips.requestInputtipsAsyn();
            showPoiResult(false);
        }
    }

    //输入框搜索的结果
    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {// 正确返回
            for (int i = 0; i < list.size(); i++) {
                Tip tip = list.get(i);
                Log.e("xiaobin", "getAddress" + tip.getAddress());
                Log.e("xiaobin", "getAdcode:" + tip.getAdcode());
                Log.e("xiaobin", "getDistrict" + tip.getDistrict());
                Log.e("xiaobin", "getName:" + tip.getName());
                Log.e("xiaobin", "getPoiID:" + tip.getPoiID());
                Log.e("xiaobin", "getPoint:" + tip.getPoint());

            }
            searchGlobalList.clear();
            searchGlobalList.addAll(list);
            sortAdapter.notifyDataSetChanged();
        } else {
            MyLog.d("Amap", "高德定位服务错误：服务错误码=" + rCode);
            Log.e("xiaobin", "高德定位服务错误：服务错误码=" + rCode);
        }
    }

    //查询POI。
    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        hideLoading();
        if (poiResult != null) {
            // Tip-tap path: the first POI found is taken as the user's choice. If the result has
            // no POIs, a toast is posted through the map view's message queue instead.
            if (searchClick) {
                if (poiResult.getPois().size() > 0) {
                    finishAddressGlobal(poiResult.getPois().get(0));
                } else {
                    mapView.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("无法获取当前位置信息，请重试！");
                        }
                    });
                }
                // The flag is cleared here because the return skips the reset at the end of the
                // method.
                searchClick = false;
                return;
            }
            // Nearby path: the list contents are replaced, then the adapter is notified.
            mPois.clear();
            mPois.addAll(poiResult.getPois());
            for (int i = 0; i < mPois.size(); i++) {
                PoiItem poiItem = mPois.get(i);
                Log.e("xiaobin", "getAdCode" + poiItem.getAdCode());
                Log.e("xiaobin", "getAdName:" + poiItem.getAdName());
                Log.e("xiaobin", "getCityCode" + poiItem.getCityCode());
                Log.e("xiaobin", "getCityName:" + poiItem.getCityName());
                Log.e("xiaobin", "getBusinessArea:" + poiItem.getBusinessArea());
                Log.e("xiaobin", "getEmail:" + poiItem.getEmail());
                Log.e("xiaobin", "getTitle:" + poiItem.getTitle());
                Log.e("xiaobin", "getDirection:" + poiItem.getDirection());
                Log.e("xiaobin", "getIndoorData:" + poiItem.getIndoorData());
                Log.e("xiaobin", "getBusinessArea" + poiItem.getBusinessArea());
                Log.e("xiaobin", "getPoiId" + poiItem.getPoiId());
                Log.e("xiaobin", "getEmail" + poiItem.getEmail());
                Log.e("xiaobin", "getSnippet" + poiItem.getSnippet());
                Log.e("xiaobin", "getTypeDes" + poiItem.getTypeDes());
                Log.e("xiaobin", "getProvinceName" + poiItem.getProvinceName());
                Log.e("xiaobin", "getProvinceCode" + poiItem.getProvinceCode());
                Log.e("xiaobin", "----------------------------------------");
            }
            mAdapter.notifyDataSetChanged();
            // An empty result shows the no-address view in place of the list.
            if (mPois.size() <= 0) {
                addressGlobalNoaddress.setVisibility(View.VISIBLE);
                addressPoilList.setVisibility(View.GONE);
            } else {
                Log.e("xiaobin", "没有附近位置信息");
                addressGlobalNoaddress.setVisibility(View.GONE);
                addressPoilList.setVisibility(View.VISIBLE);
            }

        } else {
            // A null result shows the same retry toast, posted through the map view.
            mapView.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort("无法获取当前位置信息，请重试！");
                }
            });
            Log.e("xiaobin", "获取附近失败");
        }
        // Clearing the flag after every result means a later nearby search is never mistaken for a
        // tip pick.
        searchClick = false;
    }

    /**
     * In toHome mode, the pick is saved to history and to app-wide keys, the main screen is opened
     * and a location refresh event is posted. Otherwise the POI is returned to the caller with
     * result code 10000. Both paths then finish the activity.
     */
    public void finishAddressGlobal(PoiItem poiItem) {
        if (toHome) {
            //保存历史记录
            GlobalHistoryBean globalBean = new GlobalHistoryBean();
            // The POI title fills both the name and the city fields of the history record.
            globalBean.setRiCiName(poiItem.getTitle());
            globalBean.setUserCity(poiItem.getTitle());
            // Coordinates are stored as text through concatenation, for example 116.45 becomes
            // "116.45". A null name concatenated with "" becomes the string "null".
            globalBean.setUserLongitude(poiItem.getLatLonPoint().getLongitude() + "");
            globalBean.setUserLatitude(poiItem.getLatLonPoint().getLatitude() + "");
            globalBean.setProvinceName(poiItem.getProvinceName() + "");
            globalBean.setCityName(poiItem.getCityName() + "");
            globalBean.setAdName(poiItem.getAdName() + "");
            HhUtils.saveGlobalHistory(globalBean, this);

            //首页的定位信息
            OdyApplication.putValueByKey("longitude", poiItem.getLatLonPoint().getLongitude() + "");
            OdyApplication.putValueByKey("latitude", poiItem.getLatLonPoint().getLatitude() + "");
            OdyApplication.putValueByKey("current_city", poiItem.getTitle() + "");
            OdyApplication.putValueByKey("user_ad_province", poiItem.getProvinceName(), "");
            OdyApplication.putValueByKey("user_ad_city", poiItem.getCityName(), "");
            OdyApplication.putValueByKey("user_ad_area", poiItem.getAdName(), "");
            Bundle bundle = new Bundle();
            bundle.putParcelable("poiItem", poiItem);
            // Sets the refresh key, opens the main screen, and then tells EventBus subscribers to
            // reload the location.
            OdyApplication.putValueByKey("refrushHome", "0");
            JumpUtils.ToActivity("main");
            EventMessage eventMessage = new EventMessage();
            eventMessage.flag = EventMessage.REFRESH_LOCATION;
            EventBus.getDefault().post(eventMessage);
            finish();
        } else {
            Intent intent = new Intent();
            // PoiItem is passed as a Parcelable extra.
            intent.putExtra("poiItem", poiItem);
            setResult(10000, intent);
        }
        finish();
    }

    /**
     * 定位结果回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // On success, the map is centred on the fix and the centre strings are set, so the
        // category tabs can search even before the camera has moved. On failure, the map is
        // centred on the fixed default coordinate, and the centre strings are left as they were.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {

                //aMap是地图控制器对象，用来操作地图（设置地图缩放级别、移动地图中心点等）
                //设置地图中心点为给定经纬度
                LatLng mLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());//纬度，经度
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(mLatLng));// 地图居中移动
                returnLatitude = aMapLocation.getLatitude() + "";
                returnLongitude = aMapLocation.getLongitude() + "";
                Log.e("xiaobin", "returnLatitude: " + returnLatitude);
                Log.e("xiaobin", "returnLongitude: " + returnLongitude);
            } else {
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息。
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                //定位失败后设置为默认位置
                LatLng mLatLng = new LatLng(39.951045, 116.455551);//纬度，经度
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(mLatLng));// 地图居中移动

            }
        }
    }

    /**
     * Builds the search text as the name followed by the address, and skips an empty address or an
     * address equal to "[]". For name "A" and address "B" it returns "AB"; for a null tip it
     * returns "".
     */
    private String getAddressOrName(Tip tipItem) {
        String key = "";
        if (tipItem != null) {
            if (!StringUtils.isEmpty(tipItem.getName())) {
                key = tipItem.getName();
            }
            if (!StringUtils.isEmpty(tipItem.getAddress()) && !tipItem.getAddress().equals("[]")) {
                key = key + tipItem.getAddress();
            }
        }
        return key;
    }

    /**
     * Shows the input tips. Tapping a row turns that tip into a keyword POI search.
     */
    private class GlobalSearchAdapter extends RecyclerView.Adapter<GlobalSearchAdapter.GlobalSearchHolder> {

        @Override
        public GlobalSearchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GlobalSearchHolder(LayoutInflater.from(AddressGlobalActivity.this).inflate(R.layout.item_global_search, parent, false));//地址搜索
        }

        @Override
        public void onBindViewHolder(GlobalSearchHolder holder, int position) {
            Tip tip = searchGlobalList.get(position);
            holder.itemSearchName.setText(tip.getName());
            // District and address are joined with no separator.
            holder.itemSearchAddress.setText(tip.getDistrict() + tip.getAddress());
        }

        @Override
        public int getItemCount() {
            return searchGlobalList.size();
        }

        public class GlobalSearchHolder extends RecyclerView.ViewHolder {
            private TextView itemSearchName;
            private TextView itemSearchAddress;
            private View itemViewLine;

            /**
             * The click sets searchClick before the search starts, so onPoiSearched takes the
             * result as the pick. The loading indicator it shows is hidden in that callback.
             */
            public GlobalSearchHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                searchClick = true;
                                showLoading();
                                // getPosition is read at click time, so it gives the row's current
                                // place in searchGlobalList.
                                doSearchQuery(getAddressOrName(searchGlobalList.get(getPosition())));//在这里输入寻找位置
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                itemSearchName = (TextView) itemView.findViewById(R.id.item_search_name);
                itemSearchAddress = (TextView) itemView.findViewById(R.id.item_search_address);
                itemViewLine = itemView.findViewById(R.id.item_view_line);
            }
        }
    }


    /**
     * Shows the nearby POIs from mPois. Tapping a row finishes with that POI directly, with no
     * further search.
     */
    private class GlobalPoiAdapter extends RecyclerView.Adapter<GlobalPoiAdapter.GlobalPoiHolder> {

        @Override
        public GlobalPoiHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GlobalPoiHolder(LayoutInflater.from(AddressGlobalActivity.this).inflate(R.layout.item_global_poi, parent, false));
        }

        @Override
        public void onBindViewHolder(GlobalPoiHolder holder, int position) {
            PoiItem poiItem = mPois.get(position);
            // Holders are recycled, so the first-row marker is set both ways: shown at position 0
            // and hidden on every other row.
            if (position == 0) {
                holder.itemPoiFirst.setVisibility(View.VISIBLE);
            } else {
                holder.itemPoiFirst.setVisibility(View.GONE);
            }
            holder.itemSearchName.setText(poiItem.getTitle());
            // City, district name and snippet are joined with no separator.
            holder.itemSearchAddress.setText(poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet());
        }

        @Override
        public int getItemCount() {
            return mPois.size();
        }

        public class GlobalPoiHolder extends RecyclerView.ViewHolder {
            private TextView itemPoiFirst;
            private TextView itemSearchName;
            private TextView itemSearchAddress;
            private View itemViewLine;

            public GlobalPoiHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                // A nearby pick needs no extra search and goes straight to
                                // finishAddressGlobal.
                                finishAddressGlobal(mPois.get(getPosition()));
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                itemPoiFirst = (TextView) itemView.findViewById(R.id.item_poi_first);
                itemSearchName = (TextView) itemView.findViewById(R.id.item_poi_name);
                itemSearchAddress = (TextView) itemView.findViewById(R.id.item_poi_address);
                itemViewLine = itemView.findViewById(R.id.item_poi_view_line);
            }
        }

    }

}
