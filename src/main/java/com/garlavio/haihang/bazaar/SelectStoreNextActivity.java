/*
 * Lets the user pick a location and then a nearby shop. A one-shot AMap fix fills the
 * current-address labels, typed text fetches AMap input tips, and a tapped tip is resolved by a
 * keyword POI search whose first hit becomes the chosen location. That location is written to
 * app-wide keys and saved to search history, then the merchant shop endpoint is queried at its
 * coordinates and the shops fill the address RecyclerView. Tapping a shop closes the screen and
 * posts a Merchant on EventBus. showSearchTitle swaps between a normal mode and a search mode, and
 * Back leaves search mode before it closes the screen.
 */
package com.garlavio.haihang.bazaar;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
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
import com.garlavio.p2p.addressmanage.bean.AddressMode;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.Merchant;
import com.garlavio.p2p.base.OdyApplication;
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is its own listener for location fixes, clicks, text changes, input tips and POI
 * search results, so each callback lands in a method below and they all work through the
 * activity's shared fields.
 */
public class SelectStoreNextActivity extends BaseActivity implements AMapLocationListener,
        View.OnClickListener, TextWatcher, Inputtips.InputtipsListener, PoiSearch.OnPoiSearchListener {
    LinearLayout lin_add_global;
    private ImageView iv_global_tv_history;
    private ImageView iv_global_search_nosearch;
    private AutoCompleteTextView mGlobalEtSort;
    private View iv_cha;
    private TextView mGlobalCurrent;
    private TextView global_search_nosearch;
    private GlobalPoiAdapter mAdapter;
    private LinearLayout mGlobalLlShownormal;
    private TextView tv_dqwz;
    /**
     * Created in initLocation and configured for a single fix. The global_frush button restarts
     * it, and destroy releases it.
     */
    private AMapLocationClient mlocationClient;
    private SQLiteDatabase db;
    private DatabaseHelper helper;
    private AlertPopupWindow alertPopupWindow;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_select_store_next;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(View view) {
        mGlobalEtSort = ((AutoCompleteTextView) view.findViewById(R.id.global_et_sort));

        view.findViewById(R.id.global_rl_tomap).setOnClickListener(this);
        ImToolBar toolBar = (ImToolBar) view.findViewById(R.id.global_toolbar_2);
        toolBar.getTvRightText().setTextColor(getResources().getColor(R.color.main_title_color));
        // The toolbar's right-hand text closes the screen without choosing a location or a shop.
        toolBar.getTvRightText().setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                // Each click handler in this class reports the view to the Sensors Data
                // auto-tracker after doing its own work.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mGlobalLlShownormal = (LinearLayout) view.findViewById(R.id.global_ll_shownormal);
        lin_histoy = (LinearLayout) view.findViewById(R.id.lin_histoy);
        global_tv_show_alladdress = (TextView) view.findViewById(R.id.global_tv_show_alladdress);
        global_tv_show_alladdress.setOnClickListener(this);
        mGlobalCurrent = (TextView) view.findViewById(R.id.global_current);
        global_tv_address = (TextView) view.findViewById(R.id.global_tv_address);
        global_recy_address = (RecyclerView) view.findViewById(R.id.global_recy_address);
        mGlobal_tv_history = (TextView) view.findViewById(R.id.global_tv_history);
        global_search_nosearch = (TextView) view.findViewById(R.id.global_search_nosearch);
        mGlobalFrush = view.findViewById(R.id.global_frush);
        mGlobalList = ((RecyclerView) view.findViewById(R.id.global_list));
        global_search_recy = (RecyclerView) view.findViewById(R.id.global_search_recy);
        mBtn_clear = view.findViewById(R.id.global_btn_clear);
        lin_add_global = (LinearLayout) view.findViewById(R.id.lin_add_global);
        global_ll_normalView = view.findViewById(R.id.global_ll_normal);
        mGlobal_ll_normal_title = view.findViewById(R.id.global_ll_normaltitle);
        tv_dqwz = (TextView) view.findViewById(R.id.tv_dqwz);
        iv_cha = view.findViewById(R.id.iv_cha);
        // iv_cha clears the search field; afterTextChanged shows it only while the field holds
        // non-blank text.
        iv_cha.setOnClickListener(this);

        mGlobal_ll_search_title = view.findViewById(R.id.global_ll_search);
        view.findViewById(R.id.global_cancel).setOnClickListener(this);
        // Tapping the normal title bar switches into search mode through showSearchTitle(true).
        mGlobal_ll_normal_title.setOnClickListener(this);


        // setCompoundDrawables draws nothing for a drawable without bounds, so both arrows get
        // bounds here: their intrinsic width and their minimum height.
        drawableDown = getResources().getDrawable(R.drawable.common_btn_arrow_greydown_s);
        drawableDown.setBounds(0, 0, drawableDown.getIntrinsicWidth(), drawableDown.getMinimumHeight());
        drawableUp = getResources().getDrawable(R.drawable.common_btn_arrow_greydown_s_an);
        drawableUp.setBounds(0, 0, drawableUp.getIntrinsicWidth(), drawableUp.getMinimumHeight());

        iv_global_tv_history = (ImageView) view.findViewById(R.id.iv_global_tv_history);
        iv_global_search_nosearch = (ImageView) view.findViewById(R.id.iv_global_search_nosearch);
    }

    private View mBtn_clear;
    private LinearLayout lin_histoy;
    private TextView mGlobal_tv_history;
    private TextView global_tv_address;
    private RecyclerView global_recy_address;
    private TextView global_tv_show_alladdress;
    private RecyclerView mGlobalList;
    private View global_ll_normalView;
    private View mGlobal_ll_normal_title;
    private View mGlobal_ll_search_title;
    private View mGlobalFrush;
    private RecyclerView global_search_recy;
    private Drawable drawableUp;
    private Drawable drawableDown;

    LocationMearchantListAdapter locationMearchantListAdapter;

    @Override
    public void resume() {

    }

    @Override
    public void doBusiness(final Context context) {
        lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        mAdapter = new GlobalPoiAdapter();

        // The merchant adapter is given dataList; queryMerchantShopList later clears and refills
        // that same list object and then notifies this adapter.
        locationMearchantListAdapter = new LocationMearchantListAdapter(context, dataList);
        locationMearchantListAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<StoreBean.DataBean.DataListBean>() {
            @Override
            public void onItemClick(View v, int postion, StoreBean.DataBean.DataListBean dataBean) {
                finish();
                OdyApplication.putValueByKey("current_city", "" + dataBean.getAddress());
                EventBus.getDefault().post(getMerchantByData(dataBean));
            }
            @Override
            public void onItemLongClick(View v, int postion, StoreBean.DataBean.DataListBean dataBean) {
            }

        });

        global_search_recy.setLayoutManager(new LinearLayoutManager(this));
        mSearchAdapter = new GlobalSearchAdapter();
        global_search_recy.setAdapter(mSearchAdapter);
        mAddressAdapter = new GlobalAddressAdapter();
        global_recy_address.setLayoutManager(new LinearLayoutManager(this));
        // The address RecyclerView shows the merchant shops from dataList.
        global_recy_address.setAdapter(locationMearchantListAdapter);
        mGlobalFrush.setOnClickListener(this);
        mGlobalEtSort.addTextChangedListener(this);
        mGlobalCurrent.setOnClickListener(this);
        // Starts location last, after every view and listener that onLocationChanged touches has
        // been set up.
        initLocation();
    }

    /*搜索附近返回值*/
    public void finishAddressGlobal(PoiItem poiItem) {
        // The POI title is used both as the history entry's display name and as its city value.
        GlobalHistoryBean bean = new GlobalHistoryBean();
        bean.setRiCiName(poiItem.getTitle());
        bean.setUserCity(poiItem.getTitle());
        bean.setUserLongitude(poiItem.getLatLonPoint().getLongitude() + "");
        bean.setUserLatitude(poiItem.getLatLonPoint().getLatitude() + "");
        bean.setProvinceName(poiItem.getProvinceName() + "");
        bean.setCityName(poiItem.getCityName() + "");
        bean.setAdName(poiItem.getAdName() + "");
        HhUtils.saveGlobalHistory(bean, SelectStoreNextActivity.this);

        // Coordinates are stored as strings built by concatenation, e.g. a longitude of 116.4 is
        // stored as "116.4".
        OdyApplication.putValueByKey("longitude", poiItem.getLatLonPoint().getLongitude() + "");
        OdyApplication.putValueByKey("latitude", poiItem.getLatLonPoint().getLatitude() + "");
        OdyApplication.putValueByKey("current_city", poiItem.getTitle() + "");
        OdyApplication.putValueByKey("user_ad_province", poiItem.getProvinceName(),"");
        OdyApplication.putValueByKey("user_ad_city", poiItem.getCityName(), "");
        OdyApplication.putValueByKey("user_ad_area", poiItem.getAdName(), "");
        // Shops are looked up at the POI's own coordinates, not at the device fix; the latitude is
        // passed first.
        queryMerchantShopList(poiItem.getLatLonPoint().getLatitude() + "", poiItem.getLatLonPoint().getLongitude() + "");
    }

    /**
     * 初始化定位LocationManager
     */
    private LocationManager lm;

    /**
     * 初始化定位LocationClient
     */
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Creates the client and registers this activity as its listener. High-accuracy mode is set
     * for a single fix, and the result arrives in onLocationChanged.
     */
    private void initLocation() {
        // 初始化定位
        mlocationClient = new AMapLocationClient(this);
        // 初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置定位监听
        mlocationClient.setLocationListener(this);
        // 设置定位高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 只定位一次
        mLocationOption.setOnceLocation(true);
        // 为了单次定位生效，请在startLocation() 之前设置
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
    }

    private List<String> mListString = new ArrayList<>();

    /**
     * Backs GlobalHistoryAdapter; each row shows an entry's name, and a tap reapplies that entry.
     */
    private ArrayList<GlobalHistoryBean> allHistoryData = new ArrayList<>();
    private GlobalHistoryAdapter mHistoryAdapter;
    /**
     * Backs GlobalAddressAdapter; its size, together with showAllAdress, decides how many rows are
     * drawn as real address cards.
     */
    private ArrayList<AddressMode> allAddress = new ArrayList<>();
    private GlobalAddressAdapter mAddressAdapter;
    /**
     * Filled by onGetInputtips and read by GlobalSearchAdapter, both for binding rows and for
     * resolving a tapped row.
     */
    private List<Tip> searchGlobalList = new ArrayList<>();
    private GlobalSearchAdapter mSearchAdapter;
    /**
     * Toggled by global_tv_show_alladdress. While it is false, address rows past the third are
     * collapsed.
     */
    private boolean showAllAdress = false;


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String newText = s.toString().trim();
        if (!TextUtils.isEmpty(newText)) {
            //每次改变后都搜索
            InputtipsQuery inputquery = new InputtipsQuery(newText, "");
            //调用异步查询接口
            Inputtips inputTips = new Inputtips(SelectStoreNextActivity.this, inputquery);
            inputTips.setInputtipsListener(this);
            inputTips.requestInputtipsAsyn();

        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mGlobalEtSort != null && !TextUtils.isEmpty(mGlobalEtSort.getText().toString().trim()) ) {
            iv_cha.setVisibility(View.VISIBLE);
        } else  {
            iv_cha.setVisibility(View.GONE);
        }
    }

    /**
     * Latitude and longitude from the last successful fix, kept as strings; doSearchQuery parses
     * them as the centre of its search circle.
     */
    private String returnLatitude;
    private String returnLongitude;

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                amapLocation.getLocationType();
                amapLocation.getLatitude();
                amapLocation.getLongitude();
                amapLocation.getAccuracy();

                // The label joins district, street and street number with no separators, and the
                // same text goes to both current-address views.
                String string = amapLocation.getDistrict() + amapLocation.getStreet() + amapLocation.getStreetNum();
                mGlobalCurrent.setText(string);
                tv_dqwz.setText(string);
                // Caches the fix for later nearby searches; a refresh overwrites these values with
                // the new fix.
                returnLatitude = "" + amapLocation.getLatitude();
                returnLongitude = "" + amapLocation.getLongitude();
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    /**
     * 获取商家店铺列表
     */
    public void queryMerchantShopList(String latitude, String longitude) {
        // Posts the coordinates to the merchant shop list endpoint and shows the result in the
        // shop list. The loading indicator is shown before the request and hidden again when it
        // finishes.
        Map<String, String> map = new HashMap<>();
        map.put("longitude", "" + longitude);// 经度
        map.put("latitude", "" + latitude);  // 纬度
        // Only page 1 is ever requested, so the list shows just the first page the server returns.
        map.put("pageNum", "1"); // 页码

        showLoading();
        OkHttpManager.postAsyn(Constants.QUERY_MERCHANT_SHOPLIST, new OkHttpManager.ResultCallback<StoreBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(StoreBean response) {
                // The screen only changes when the response has a data object; otherwise the
                // previous shops stay on screen.
                if(response != null && response.data != null) {
                    hideLoading();
                    // A successful load always returns to normal mode, so the shop list is visible
                    // even if the search was started from search mode.
                    showSearchTitle(false);
                    // The list is cleared before it is refilled, so the shops from an earlier
                    // location never mix with the new ones.
                    dataList.clear();
                    if (response.data.dataList != null && !response.data.dataList.equals("null")) {
                        dataList.addAll(response.data.dataList);
                    }
                    // The global_tv_history text and its icon serve as the empty state; they show
                    // only when no shop came back.
                    if (dataList.size() == 0) {
                        mGlobal_tv_history.setVisibility(View.VISIBLE);
                        iv_global_tv_history.setVisibility(View.VISIBLE);
                    } else {
                        mGlobal_tv_history.setVisibility(View.GONE);
                        iv_global_tv_history.setVisibility(View.GONE);
                    }
                    locationMearchantListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The finish callback hides the indicator as well.
                hideLoading();
            }

        }, map);

    }

    /**
     * Copies the shop fields a receiver needs into a Merchant. The shop name becomes the merchant
     * name.
     */
    private static Merchant getMerchantByData(StoreBean.DataBean.DataListBean dataBean) {
        Merchant merchant = new Merchant();
        merchant.setMerchantId(dataBean.getMerchantId());
        merchant.setMerchantName(dataBean.getMerchantShopName());
        merchant.setParentId(dataBean.getParentId());
        merchant.setAddress(dataBean.getAddress());
        merchant.setDetailAddress(dataBean.getDetailAddress());
        merchant.setIsScango(dataBean.getIsScango());
        merchant.setShopId(dataBean.getShopId());
        // Tags the Merchant with this activity's name so receivers of the event can tell where the
        // selection came from.
        merchant.setFromType("SelectStoreNextActivity");
        return merchant;
    }

    /**
     * Shops from the latest successful query, in server order.
     */
    List<StoreBean.DataBean.DataListBean> dataList = new ArrayList<>();

    /**
     * Dispatches every click registered with this activity by view id. Ids not listed fall through
     * to the tracking call alone.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.global_frush) {
            // Reuses the one-shot client, so each refresh tap yields one new fix in
            // onLocationChanged.
            mlocationClient.startLocation();
        } else if (v.getId() == R.id.global_tv_show_alladdress) {
            // Flips the collapse flag and swaps the label and arrow: collapse with the up arrow
            // when expanded, expand-all with the down arrow when collapsed. The address adapter is
            // then redrawn so getItemViewType sees the new flag.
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
            // The map page opens only while the GPS provider is enabled. Otherwise a dialog offers
            // the system location settings.
            if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("toHome", true);
                JumpUtils.ToActivity("addressglobal", bundle);
            } else {
                CustomDialog customDialog = new CustomDialog(getContext(), "定位服务开启", 3);
                customDialog.setContentText("定位服务未开启，请在系统设置中开启GPS定位服务");
                customDialog.SetCustomDialogCallBack(new CustomDialog.CustomDialogCallBack() {
                    @Override
                    public void Confirm() {
                        Intent i = new Intent();
                        i.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // The settings screen is started for a result so onActivityResult can
                        // check GPS again when the user comes back.
                        startActivityForResult(i, REQUEST_LOCATION);
                    }
                });
                customDialog.show();
            }
        } else if (v.getId() == R.id.iv_cha) {
            // Clearing the field makes afterTextChanged hide this button; the blank text sends no
            // tip request.
            mGlobalEtSort.setText("");
        } else if (v.getId() == R.id.global_ll_normaltitle) {
            showSearchTitle(true);
        } else if (v.getId() == R.id.global_cancel) {
            showSearchTitle(false);
        } else if (v.getId() == R.id.global_current) {
            // Tapping the current-address label closes the screen without changing any stored
            // location.
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Request code for the location settings screen; onActivityResult matches on it.
     */
    public static final int REQUEST_LOCATION = 1000;

    /**
     * Only the settings round trip is handled, and the result code is ignored. If GPS is on after
     * the user returns, the map page opens exactly as a direct tap would.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_LOCATION) {
            if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("toHome", true);
                JumpUtils.ToActivity("addressglobal", bundle);
            }
        }
    }

    /**
     * Switches modes. Search mode hides the normal view, history and tip list, empties the field
     * and raises the keyboard. Normal mode restores the normal view, hides the search bar and
     * drops the keyboard.
     */
    private void showSearchTitle(boolean show) {
        if (show) {
            global_ll_normalView.setVisibility(View.GONE);
            mGlobal_ll_search_title.setVisibility(View.VISIBLE);
            lin_histoy.setVisibility(View.GONE);
            global_search_recy.setVisibility(View.GONE);
            // Emptying the field also runs the text watcher, which hides the clear button and
            // sends no tip request.
            mGlobalEtSort.setText("");
            showInputDialog();
        } else {
            global_ll_normalView.setVisibility(View.VISIBLE);
            mGlobal_ll_search_title.setVisibility(View.GONE);
            hideInputDialog();
        }
    }

    private void showInputDialog(){
        // The field takes focus first so the soft keyboard opens for it.
        mGlobalEtSort.requestFocus();
        InputMethodUtils.showSoftInput(mGlobalEtSort);
    }

    /**
     * 返回搜索的
     * @param list
     * @param code
     */
    @Override
    public void onGetInputtips(List<Tip> list, int code) {
        // On success the tips replace searchGlobalList and the list is redrawn before the
        // visibility is chosen. The history section is hidden in both branches.
        if (code == AMapException.CODE_AMAP_SUCCESS) {
            searchGlobalList.clear();
            searchGlobalList.addAll(list);
            mSearchAdapter.notifyDataSetChanged();
            // For example, three tips show the result list, while zero tips hide it and show the
            // no-result text and icon instead.
            if (list.size() > 0 ) {
                global_search_recy.setVisibility(View.VISIBLE);
                lin_histoy.setVisibility(View.GONE);
                global_search_nosearch.setVisibility(View.GONE);
                iv_global_search_nosearch.setVisibility(View.GONE);

            } else {
                global_search_recy.setVisibility(View.GONE);
                lin_histoy.setVisibility(View.GONE);
                global_search_nosearch.setVisibility(View.VISIBLE);
                iv_global_search_nosearch.setVisibility(View.VISIBLE);
            }
        } else {
            // A failed request only logs its code; the previous tips and views are left unchanged.
            MyLog.d("Amap", "高德定位服务错误：服务错误码=" + code);
        }
    }


    /**
     * Lists POI items from mPois. A tapped row is passed straight to finishAddressGlobal.
     */
    private class GlobalPoiAdapter extends RecyclerView.Adapter<GlobalPoiAdapter.GlobalPoiHolder> {
        @Override
        public GlobalPoiHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GlobalPoiHolder(LayoutInflater.from(SelectStoreNextActivity.this).inflate(R.layout.item_global_poi, parent, false));
        }

        @Override
        public void onBindViewHolder(GlobalPoiHolder holder, int position) {
            PoiItem poiItem = mPois.get(position);
            // Only the first row shows the item_poi_first marker, which sets it apart from the
            // others.
            if (position == 0) {
                holder.itemPoiFirst.setVisibility(View.VISIBLE);
            } else {
                holder.itemPoiFirst.setVisibility(View.GONE);
            }

            holder.itemSearchName.setText(poiItem.getTitle());
            // The address line joins city, district and snippet with no separators.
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
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Looks up the holder's current adapter position at tap time, since
                        // holders are recycled across rows.
                        PoiItem nowPoi = mPois.get(getPosition());
                        finishAddressGlobal(nowPoi);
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


    /**
     * Backs GlobalPoiAdapter, for both row binding and click lookup.
     */
    private ArrayList<PoiItem> mPois = new ArrayList<>();

    /**
     * Lists input tips. A tap turns the tip into a keyword and resolves it with a POI search.
     */
    private class GlobalSearchAdapter extends RecyclerView.Adapter<GlobalSearchAdapter.GlobalSearchHolder> {
        @Override
        public GlobalSearchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GlobalSearchHolder(LayoutInflater.from(SelectStoreNextActivity.this).inflate(R.layout.item_global_search, parent, false));
        }

        @Override
        public void onBindViewHolder(GlobalSearchHolder holder, int position) {
            Tip tip = searchGlobalList.get(position);
            holder.itemSearchName.setText(tip.getName());
            // The subtitle is the tip's district followed directly by its address.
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

            public GlobalSearchHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Shows loading and hides the keyboard before the search. onPoiSearched
                        // hides the loading indicator again when the result arrives.
                        showLoading();
                        hideInputDialog();
                        // The keyword is the tip's name plus its address (see getAddressOrName).
                        // It is searched without a location bound.
                        doSearchQuery2(getAddressOrName(searchGlobalList.get(getPosition())));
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
     * Lists saved history entries; tapping one reapplies that location without querying shops.
     */
    private class GlobalHistoryAdapter extends RecyclerView.Adapter<GlobalHistoryAdapter.GlobalHolder> {

        @Override
        public GlobalHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GlobalHolder(LayoutInflater.from(SelectStoreNextActivity.this).inflate(R.layout.item_global_history, parent, false));
        }

        @Override
        public void onBindViewHolder(GlobalHolder holder, int position) {
            holder.mTv_global.setText(allHistoryData.get(position).getRiCiName());
        }

        @Override
        public int getItemCount() {
            return allHistoryData.size();
        }

        public class GlobalHolder extends RecyclerView.ViewHolder {
            private final TextView mTv_global;

            public GlobalHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        hideInputDialog();
                        // The tapped entry is saved again, then its stored fields are copied into
                        // the app-wide location keys.
                        GlobalHistoryBean globalHistoryBean = allHistoryData.get(getPosition());
                        HhUtils.saveGlobalHistory(globalHistoryBean, SelectStoreNextActivity.this);
                        if (globalHistoryBean != null) {
                            OdyApplication.putValueByKey("longitude", globalHistoryBean.getUserLongitude(), "");
                            OdyApplication.putValueByKey("latitude", globalHistoryBean.getUserLatitude(), "");
                            OdyApplication.putValueByKey("current_city", globalHistoryBean.getUserCity(), "");
                            OdyApplication.putValueByKey("user_ad_province", globalHistoryBean.getProvinceName(), "");
                            OdyApplication.putValueByKey("user_ad_city", globalHistoryBean.getCityName(), "");
                            OdyApplication.putValueByKey("user_ad_area", globalHistoryBean.getAdName(), "");
                            EventMessage eventMessage = new EventMessage();
                            // REFRESH_LOCATION tells other EventBus subscribers that the stored
                            // location changed.
                            eventMessage.flag = EventMessage.REFRESH_LOCATION;
                            EventBus.getDefault().post(eventMessage);

                        }
                        // Written whether or not the entry was null, just before the screen
                        // closes.
                        OdyApplication.putValueByKey("refrushHome", "0");
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                mTv_global = (TextView) itemView.findViewById(R.id.item_global);
            }
        }

    }

    /**
     * Shows saved addresses. While collapsed, only the first three are real cards.
     */
    private class GlobalAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            // For example, with five addresses collapsed, positions 0 to 2 are type 0 and
            // positions 3 and 4 are type 1. With three or fewer addresses, or when expanded, every
            // row is type 0.
            if (!showAllAdress && allAddress.size() > 3 && position > 2) {
                return 1;
            }
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                // Type 1 rows are a bare View with a red background and no content;
                // onBindViewHolder skips them.
                View view = new View(SelectStoreNextActivity.this);
                view.setBackgroundResource(R.color.real_red);
                return new RecyclerView.ViewHolder(view) {

                };
            }
            return new GlobalAddressHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_global_address, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only type 0 rows are cast and bound, which matches the holder that
            // onCreateViewHolder built for that type.
            if (getItemViewType(position) == 0) {
                GlobalAddressHolder itemViewHolder = (GlobalAddressHolder) holder;
                final AddressMode address = allAddress.get(position);

                itemViewHolder.globalTvUserName.setText(address.getUserName());
                itemViewHolder.globalTvUserTelNum.setText(address.getMobile());
                itemViewHolder.globalTvAddressDetail.setText(StringUtils.checkNotNull(address.getProvinceName())
                        + StringUtils.checkNotNull(address.getCityName())
                        + StringUtils.checkNotNull(address.getRegionName())
                        + StringUtils.checkNotNull(address.getExactAddress())
                        + StringUtils.checkNotNull(address.getDetailAddress()));
                itemViewHolder.globalImgEditaddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The edit icon opens the edit page with the whole address object and
                        // isEdit set to 1.
                        bundle.putSerializable("bean", address);
                        bundle.putInt("isEdit", 1);
                        JumpUtils.ToActivity("editaddress", bundle);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        hideInputDialog();
                        // Choosing an address publishes its coordinates and region names. The
                        // exact address is used as the current-city text, and it is recorded as a
                        // history entry.
                        OdyApplication.putValueByKey("longitude", "" + address.getLongitude());
                        OdyApplication.putValueByKey("latitude", "" + address.getLatitude());
                        OdyApplication.putValueByKey("current_city", "" + address.getExactAddress());

                        OdyApplication.putValueByKey("user_ad_province", address.getProvinceName(), "");
                        OdyApplication.putValueByKey("user_ad_city", address.getCityName(), "");
                        OdyApplication.putValueByKey("user_ad_area", address.getRegionName(), "");
                        OdyApplication.putValueByKey("refrushHome", "0");

                        GlobalHistoryBean bean = new GlobalHistoryBean();
                        bean.setRiCiName(address.getExactAddress());
                        bean.setUserCity(address.getExactAddress());
                        bean.setUserLongitude(address.getLongitude() + "");
                        bean.setUserLatitude(address.getLatitude() + "");
                        bean.setProvinceName(address.getProvinceName() + "");
                        bean.setCityName(address.getCityName() + "");
                        bean.setAdName(address.getRegionName() + "");
                        HhUtils.saveGlobalHistory(bean, SelectStoreNextActivity.this);

                        // Other EventBus subscribers are told to refresh their location, and then
                        // the screen closes.
                        EventMessage eventMessage = new EventMessage();
                        eventMessage.flag = EventMessage.REFRESH_LOCATION;
                        EventBus.getDefault().post(eventMessage);

                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

            }

        }

        @Override
        public int getItemCount() {
            // Counts every address, including the collapsed placeholder rows, so the list always
            // has allAddress.size() rows.
            return allAddress.size();
        }

        public class GlobalAddressHolder extends RecyclerView.ViewHolder {
            private LinearLayout globalAddressAll;
            private TextView globalTvUserName;
            private TextView globalTvUserTelNum;
            private TextView globalTvAddressDetail;
            private ImageView globalImgEditaddress;

            public GlobalAddressHolder(View itemView) {
                super(itemView);
                globalAddressAll = (LinearLayout) itemView.findViewById(R.id.global_address_all);
                globalTvUserName = (TextView) itemView.findViewById(R.id.global_tv_user_name);
                globalTvUserTelNum = (TextView) itemView.findViewById(R.id.global_tv_user_telNum);
                globalTvAddressDetail = (TextView) itemView.findViewById(R.id.global_tv_address_detail);
                globalImgEditaddress = (ImageView) itemView.findViewById(R.id.global_img_editaddress);
            }
        }
    }

    /**
     * Releases the location client. The null check covers teardown before initLocation has run.
     */
    @Override
    public void destroy() {
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
    }

    /**
     * Each search builds a new query and search object and keeps it here, replacing the previous
     * one.
     */
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    /**
     * Holds the first hit of the latest successful POI search.
     */
    private PoiItem poiItem;

    /**
     * 搜索当前位置
     *
     * @param keyWord
     */
    protected void doSearchQuery(String keyWord) {
        // Runs a keyword POI search within 1000 metres of the cached fix, first page, up to 10
        // results. The fix strings must hold numbers, because they are parsed as doubles for the
        // circle's centre.
        query = new PoiSearch.Query(keyWord, "", ""); // 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，默认为：生活服务、餐饮服务、商务住宅；第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);// 设置查第一页

        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        // The bound makes this a nearby search; doSearchQuery2 uses the same query without it.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(Double.parseDouble(returnLatitude), Double.parseDouble(returnLongitude)), 1000));//设置周边搜索的中心点以及半径
        poiSearch.searchPOIAsyn();
    }


    /**
     * Set when a tip-driven search starts. onPoiSearched clears it on the paths that fall through
     * to its end.
     */
    boolean isItemViewClick = false;
    /**
     * 搜索列表返回对应的位置信息
     *
     * @param keyWord
     */
    protected void doSearchQuery2(String keyWord) {
        // Marks that this search came from a tapped tip before the request goes out.
        isItemViewClick = true;
        query = new PoiSearch.Query(keyWord, "", ""); // 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，默认为：生活服务、餐饮服务、商务住宅；第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);// 设置查第一页

        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * POI搜索回调方法
     *
     * @param result
     * @param rCode
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {

        // Hides the indicator that the tip tap showed, whatever the outcome.
        hideLoading();

        // Only the first hit is used. For example, a result with 10 POIs completes with index 0
        // and returns early. A result with an empty list does nothing visible and just clears the
        // flag.
        if (result != null && result.getPois() != null) {
            if (result.getPois().size() > 0) {
                poiItem = result.getPois().get(0);
                // 解析返回的结果
                finishAddressGlobal(poiItem);
                return;
            }
        } else {
            // The toast is queued on the search field's view so it is shown from the UI thread's
            // message queue. It appears only when the result or its POI list is null.
            mGlobalEtSort.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort("无法获取当前位置信息，请重试！");
                }
            });

            Log.e("devtag", "获取附近失败");
        }
        // A successful hit returns before this line, so the flag is cleared only on the other
        // paths.
        isItemViewClick = false;
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Closes the soft keyboard for this activity; it is used when leaving search mode or acting on
     * a tapped row.
     */
    private void hideInputDialog(){
        InputMethodUtils.hideSoftInput(this);
    }



    /**
     * Builds a search keyword from a tip. For example, name "Park" and address "5 Lane" give
     * "Park5 Lane". An address of "[]" is skipped, giving "Park". A null tip gives "".
     */
    private String getAddressOrName(Tip tip) {
        String addressAndName = "";
        if (tip != null) {
            if (!StringUtils.isEmpty(tip.getName())) {
                addressAndName = tip.getName();
            }
            // The address is appended only when it is non-empty and not the literal "[]"; the name
            // is included whenever it is non-empty.
            if (!StringUtils.isEmpty(tip.getAddress()) && !tip.getAddress().equals("[]")) {
                addressAndName += tip.getAddress();
            }
        }
        return addressAndName;
    }


    @Override
    public void onBackPressed() {
        // In search mode, Back returns to normal mode first. A second Back then closes the screen.
        if (mGlobal_ll_search_title.getVisibility() == View.VISIBLE) {
            showSearchTitle(false);
        } else {
            super.onBackPressed();
        }
    }

}
