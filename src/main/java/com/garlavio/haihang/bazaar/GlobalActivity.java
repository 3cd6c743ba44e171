/*
 * Lets the user pick the location the app treats as current, from four sources: the account's
 * saved addresses fetched from the server, up to ten history rows read from the local tb_global
 * table, nearby points of interest found by an AMap search around stored or freshly located
 * coordinates, and AMap input tips for typed text. doBusiness wires the lists, loads history, then
 * either reuses the stored coordinates or starts a one-shot location fix whose callback runs the
 * nearby search. Typing runs an async tip request. Tapping a tip runs a keyword search, and its
 * first result is taken as the choice. The selection paths write longitude, latitude, current_city
 * and the province, city and area keys through OdyApplication, record history, post a
 * REFRESH_LOCATION event and finish. returnLatitude/returnLongitude and the isItemViewClick flag
 * are the state shared between these steps.
 */
package com.garlavio.haihang.bazaar;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.campusapp.router.annotation.RouterMap;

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
import com.amap.api.services.poisearch.PoiSearch.Query;
import com.garlavio.haihang.bazaar.util.HhUtils;
import com.garlavio.p2p.Constants;
import com.garlavio.p2p.addressmanage.bean.AddressBean;
import com.garlavio.p2p.addressmanage.bean.AddressMode;
import com.garlavio.p2p.base.BaseActivity;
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
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The router library resolves this URI string to this activity.
 */
@RouterMap("activity://activity_global")
public class GlobalActivity extends BaseActivity implements
        AMapLocationListener, View.OnClickListener, TextWatcher, Inputtips.InputtipsListener, PoiSearch.OnPoiSearchListener {
    /**
     * Holds the same value as the literal request code passed to startActivityForResult and
     * checked in onActivityResult. Those literals do not read this constant, so a change here must
     * be made there as well.
     */
    public final static int REQUEST_LOCATION = 1000;
    /**
     * Created in initLocation for each new client, as a one-shot, high-accuracy request.
     */
    public AMapLocationClientOption mLocationOption = null;
    private AutoCompleteTextView mGlobalEtSort;
    private List<String> mListString = new ArrayList<>();
    private GlobalHistoryAdapter mHistoryAdapter;
    /**
     * Backing list of GlobalHistoryAdapter. initHistoryDb refills it with the newest rows, and
     * cleanGlobal empties it.
     */
    private ArrayList<GlobalHistoryBean> allHistoryData = new ArrayList<>();
    /**
     * Backing list of GlobalAddressAdapter. Each successful address fetch replaces it in full.
     */
    private ArrayList<AddressMode> allAddress = new ArrayList<>();
    private LinearLayout mGlobalLlShownormal;
    private LinearLayout lin_histoy;
    private View mBtn_clear;
    private RecyclerView mGlobalList;
    private RecyclerView global_search_recy;
    private RecyclerView global_recy_address;
    private TextView mGlobal_tv_history;
    private TextView global_tv_address;
    private TextView global_search_nosearch;
    private TextView global_tv_show_alladdress;
    private View mGlobalFrush;
    private TextView mGlobalCurrent;
    /**
     * Null until initLocation first runs. The refresh button restarts the existing client instead
     * of building a new one, and destroy releases it.
     */
    private AMapLocationClient mlocationClient;
    private GlobalSearchAdapter mSearchAdapter;
    private GlobalAddressAdapter mAddressAdapter;
    private GlobalPoiAdapter mAdapter;
    private DatabaseHelper helper;
    private SQLiteDatabase db;
    private AlertPopupWindow alertPopupWindow;
    /**
     * Replaced on every nearby or keyword search. Both kinds report to onPoiSearched.
     */
    private PoiSearch poiSearch;
    /**
     * The down arrow marks the collapsed address list and the up arrow marks the expanded list.
     * Both get bounds in initView.
     */
    private Drawable drawableDown;
    private Drawable drawableUp;
    private View mGlobal_ll_normal_title;
    private View mGlobal_ll_search_title;
    private TextView tv_dqwz;
    private View iv_cha;
    private View global_ll_normalView;
    private ImageView iv_lobal_search_nosearch;
    /**
     * Rebuilt by onPoiSearched with one clickable TextView per nearby POI.
     */
    LinearLayout lin_add_global;
    /**
     * Backing list of GlobalSearchAdapter. onGetInputtips replaces it on each successful tip
     * response.
     */
    private List<Tip> searchGlobalList = new ArrayList<>();
    /**
     * When false and there are more than three addresses, rows from index 3 on are rendered as
     * bare placeholders. Each address fetch resets it to false.
     */
    private boolean showAllAdress = false;
    /**
     * Holds the first POI of a keyword search that was picked automatically in onPoiSearched.
     */
    private PoiItem poiItem;
    /**
     * Decimal strings that doSearchQuery parses with Double.parseDouble. They are set from stored
     * preferences in doBusiness or from a location fix in onLocationChanged.
     */
    private String returnLongitude;
    private String returnLatitude;
    private Query query;
    /**
     * Most recent nearby search results, shared by lin_add_global and GlobalPoiAdapter.
     */
    private ArrayList<PoiItem> mPois = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_global;
    }

    @Override
    public void resume() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every return to the foreground, so the address list reflects the server's
        // data each time the screen is shown.
        getAddressListByNet();
    }

    public void getAddressListByNet() {
        Map<String, String> params = new HashMap<>();
        // Sends the stored token as "ut". If no token is stored, the empty default is sent.
        params.put("ut", OdyApplication.getValueByKey("token", ""));
        OkHttpManager.postAsyn(Constants.ADDRESS_LIST, new OkHttpManager.ResultCallback<AddressBean>() {

            @Override
            public void onError(Request request, Exception e) {
                // A failed request only logs, and the list keeps whatever it showed before.
                MyLog.d("您网络不好...");
            }

            @Override
            public void onResponse(AddressBean bean) {
                // Resets the collapse state together with the data, so the toggle label set below
                // and the adapter's view types agree.
                showAllAdress = false;
                allAddress.clear();
                allAddress.addAll(bean.getData());
                mAddressAdapter.notifyDataSetChanged();
                // Only ever shows the header. Nothing in this class hides it again if a later
                // fetch returns no addresses.
                if (allAddress.size() > 0) {
                    global_tv_address.setVisibility(View.VISIBLE);

                }

                // This threshold matches GlobalAddressAdapter.getItemViewType. With 5 addresses,
                // rows 0 to 2 are shown and rows 3 and 4 are placeholders until the toggle is
                // pressed.
                if (allAddress.size() > 3) {
                    global_tv_show_alladdress.setVisibility(View.VISIBLE);
                    global_tv_show_alladdress.setText(R.string.show_all_address);
                    global_tv_show_alladdress.setCompoundDrawables(null, null, drawableDown, null);
                } else {
                    global_tv_show_alladdress.setVisibility(View.GONE);

                }

            }
        }, params);
    }

    @Override
    public void initPresenter() {
    }

    /**
     * Commits a chosen POI. The title is stored as both the displayed history name (riCiName) and
     * the userCity that a later history tap writes to current_city. The method then writes the
     * shared preference keys, opens the "main" route, posts REFRESH_LOCATION and finishes. Nearby
     * list rows, the inline nearby TextViews and the auto-picked keyword result all end here.
     */
    public void finishAddressGlobal(PoiItem poiItem) {
        GlobalHistoryBean historyBean = new GlobalHistoryBean();
        historyBean.setRiCiName(poiItem.getTitle());
        historyBean.setUserCity(poiItem.getTitle());
        // Appending "" gives the double's decimal string, the same form doSearchQuery later parses
        // back.
        historyBean.setUserLongitude(poiItem.getLatLonPoint().getLongitude() + "");
        historyBean.setUserLatitude(poiItem.getLatLonPoint().getLatitude() + "");
        // String concatenation turns a null province, city or area name into the text "null" here,
        // while the preference writes below pass the raw values.
        historyBean.setProvinceName(poiItem.getProvinceName() + "");
        historyBean.setCityName(poiItem.getCityName() + "");
        historyBean.setAdName(poiItem.getAdName() + "");
        HhUtils.saveGlobalHistory(historyBean, this);


        OdyApplication.putValueByKey("longitude", poiItem.getLatLonPoint().getLongitude() + "");
        OdyApplication.putValueByKey("latitude", poiItem.getLatLonPoint().getLatitude() + "");
        OdyApplication.putValueByKey("current_city", poiItem.getTitle() + "");
        OdyApplication.putValueByKey("user_ad_province", poiItem.getProvinceName(), "");
        OdyApplication.putValueByKey("user_ad_city", poiItem.getCityName(), "");
        OdyApplication.putValueByKey("user_ad_area", poiItem.getAdName(), "");
        Bundle bundle = new Bundle();
        bundle.putParcelable("poiItem", poiItem);
        OdyApplication.putValueByKey("refrushHome", "0");
        JumpUtils.ToActivity("main");
        EventMessage eventMessage = new EventMessage();
        eventMessage.flag = EventMessage.REFRESH_LOCATION;
        EventBus.getDefault().post(eventMessage);
        finish();
    }

    /**
     * Only finds views and installs listeners. Adapters and data are set up afterwards in
     * doBusiness, so nothing here may touch the lists.
     */
    @Override
    public void initView(View view) {
        mGlobalEtSort = (AutoCompleteTextView) view.findViewById(R.id.global_et_sort);
        view.findViewById(R.id.global_rl_tomap).setOnClickListener(this);
        ImToolBar toolBar = (ImToolBar) view.findViewById(R.id.global_toolbar);
        TextView tvRightText = toolBar.getTvRightText();
        tvRightText.setTextColor(getResources().getColor(R.color.main_title_color));
        // The first toolbar's right text opens the address editor when the loginState flag is
        // true, and the login screen otherwise.
        tvRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OdyApplication.getValueByKey("loginState", false)) {
                    JumpUtils.ToActivity("editaddress");
                } else {
                    JumpUtils.ToActivity("login");
                }

            }
        });

        ImToolBar toolBar_2 = (ImToolBar) view.findViewById(R.id.global_toolbar_2);
        TextView tvRightText_2 = toolBar_2.getTvRightText();
        // On the second toolbar, both the right text and the back area leave search mode instead
        // of closing the activity.
        tvRightText_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearchTitle(false);
            }
        });
        View relativeLayout = toolBar_2.getRlBigBack();
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearchTitle(false);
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
        // setCompoundDrawables draws nothing for a drawable without bounds, so each arrow is sized
        // here from its intrinsic width and minimum height before the toggle uses it.
        drawableDown = getResources().getDrawable(R.drawable.common_btn_arrow_greydown_s);
        drawableDown.setBounds(0, 0, drawableDown.getIntrinsicWidth(),
                drawableDown.getMinimumHeight());
        drawableUp = getResources().getDrawable(R.drawable.common_btn_arrow_greydown_s_an);
        drawableUp.setBounds(0, 0, drawableUp.getIntrinsicWidth(),
                drawableUp.getMinimumHeight());
        iv_lobal_search_nosearch = (ImageView) view.findViewById(R.id.iv_lobal_search_nosearch);
    }

    private LocationManager lm;

    @Override
    public void doBusiness(Context mContext) {
        // Kept for the GPS-provider checks in onClick and onActivityResult.
        lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        mHistoryAdapter = new GlobalHistoryAdapter();
        mAdapter = new GlobalPoiAdapter();
        mGlobalList.setLayoutManager(new LinearLayoutManager(this));
        mGlobalList.setAdapter(mHistoryAdapter);

        global_search_recy.setLayoutManager(new LinearLayoutManager(this));
        mSearchAdapter = new GlobalSearchAdapter();
        global_search_recy.setAdapter(mSearchAdapter);

        mAddressAdapter = new GlobalAddressAdapter();
        global_recy_address.setLayoutManager(new LinearLayoutManager(this));
        global_recy_address.setNestedScrollingEnabled(false);
        global_recy_address.setAdapter(mAddressAdapter);

        // Must run after mHistoryAdapter is created above, because it notifies that adapter. If
        // the adapter were missing, the empty catch in initHistoryDb would hide the failure.
        initHistoryDb();
        mGlobalFrush.setOnClickListener(this);
        String longitude = OdyApplication.getValueByKey("longitude", "");
        String latitude = OdyApplication.getValueByKey("latitude", "");


        // The saved city name alone decides between reusing stored coordinates and locating
        // afresh. The coordinates are not checked here.
        String current_city = OdyApplication.getValueByKey("current_city", "");
        // With no saved city, a one-shot location fix is requested, and its callback starts the
        // nearby search. Otherwise the saved coordinates are reused, and a fix is requested when
        // they are not numeric.
        if (current_city == null || current_city.equals("")) {
            //重新定位
            initLocation();
        } else {
            // The upper label shows the merchant name from OdyApplication, and tv_dqwz shows the
            // saved city text.
            mGlobalCurrent.setText(OdyApplication.getMerchantName());
            tv_dqwz.setText(current_city);
            returnLatitude = latitude + "";
            returnLongitude = longitude + "";
            // doSearchQuery parses the coordinates before the search starts, so any string that
            // Double.parseDouble rejects throws here, synchronously, and is caught.
            try {
                doSearchQuery("");
            } catch (NumberFormatException e) {
                //重新定位
                initLocation();
            }
        }

        mGlobalEtSort.addTextChangedListener(this);
        mGlobalCurrent.setOnClickListener(this);
    }

    /**
     * Reads at most ten rows, newest first, into allHistoryData and refreshes the history list.
     * Only the id, name, coordinates and userCity columns are read, so beans built here have no
     * province, city or area values set.
     */
    private void initHistoryDb() {
        allHistoryData.clear();
        helper = DatabaseHelper.getHelper(this);
        Cursor cursor;
        int count = 0;
        try {
            db = helper.getReadableDatabase();
            // The two placeholders are offset and row count. Bound as 0 and 10, they select the
            // ten highest _id values in descending order.
            String sql = "select * from tb_global order by _id desc limit ?,?";
            cursor = db.rawQuery(sql, new String[]{String.valueOf(count), String.valueOf(10)});
            // Any exception, such as a missing table or column, stops the loop in the empty catch
            // below. Rows already added stay in the list, but the adapter is not notified.
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                String city = cursor.getString(cursor.getColumnIndex("riCiName"));
                String longitude = cursor.getString(cursor.getColumnIndex("userLongitude"));
                String latitude = cursor.getString(cursor.getColumnIndex("userLatitude"));
                String userCity = cursor.getString(cursor.getColumnIndex("userCity"));
                GlobalHistoryBean globalHistoryBean = new GlobalHistoryBean();
                globalHistoryBean.setSearchId(id);
                globalHistoryBean.setRiCiName(city);
                globalHistoryBean.setUserLongitude(longitude);
                globalHistoryBean.setUserLatitude(latitude);
                globalHistoryBean.setUserCity(userCity);
                allHistoryData.add(globalHistoryBean);
            }
            cursor.close();
            mHistoryAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    /**
     * Shows or hides the history heading, list and clear button as a single group.
     */
    private void hideHistory(boolean isHide) {
        mGlobal_tv_history.setVisibility(isHide ? View.GONE : View.VISIBLE);
        mGlobalList.setVisibility(isHide ? View.GONE : View.VISIBLE);
        mBtn_clear.setVisibility(isHide ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds a new client on each call and asks for a single high-accuracy fix. The result arrives
     * in onLocationChanged.
     */
    private void initLocation() {
        mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        mlocationClient.setLocationListener(this);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
    }

    /**
     * Asks for confirmation in a popup. On confirm, it deletes the history through the DAO and
     * then with a raw delete on tb_global, empties the list and closes the popup.
     */
    public void cleanGlobal(View view) {
        alertPopupWindow = new AlertPopupWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A DAO failure is only printed. The raw SQL delete below still runs, so the
                    // table is emptied either way when db is open.
                    helper.geGlobalDao().delete(allHistoryData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                allHistoryData.clear();
                // db stays null if initHistoryDb failed before getReadableDatabase returned.
                if (db != null) {
                    db.execSQL("delete from tb_global");
                }
                if (mHistoryAdapter != null) mHistoryAdapter.notifyDataSetChanged();
                alertPopupWindow.dismiss();
            }
        });
        alertPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence newText, int start, int before, int count) {
        String newText_ = newText.toString().trim();
        if (!TextUtils.isEmpty(newText_)) {
            // An empty city argument leaves the tip query without a city restriction.
            InputtipsQuery inputquery = new InputtipsQuery(newText_, "");
            Inputtips inputTips = new Inputtips(GlobalActivity.this, inputquery);
            inputTips.setInputtipsListener(this);
            inputTips.requestInputtipsAsyn();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The clear icon follows the trimmed text, so a field holding only spaces also hides it.
        if (mGlobalEtSort != null && !TextUtils.isEmpty(mGlobalEtSort.getText().toString().trim())) {
            iv_cha.setVisibility(View.VISIBLE);
        } else {
            iv_cha.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                aMapLocation.getLatitude();//获取纬度
                aMapLocation.getLongitude();//获取经度
                aMapLocation.getAccuracy();//获取精度信息
                //定位成功回调信息，设置相关消息
                String dqwz = aMapLocation.getDistrict() + aMapLocation.getStreet() + aMapLocation.getStreetNum();
                mGlobalCurrent.setText(dqwz);
                tv_dqwz.setText(dqwz);
                returnLatitude = aMapLocation.getLatitude() + "";
                returnLongitude = aMapLocation.getLongitude() + "";
                // An empty keyword makes doSearchQuery list whatever lies within 1000 metres of
                // the new fix.
                doSearchQuery("");
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The client was built for one-shot fixes, so each press yields one new fix, which runs a
        // new nearby search through onLocationChanged.
        if (i == R.id.global_frush) {
            if (mlocationClient == null) {
                initLocation();
            } else {
                mlocationClient.startLocation();
            }
        } else if (i == R.id.global_tv_show_alladdress) {
            // Only the flag and the label change here. The notify makes the adapter recompute the
            // view types, which shows or hides rows past index 2.
            showAllAdress = !showAllAdress;
            if (showAllAdress) {
                global_tv_show_alladdress.setText("收起");
                global_tv_show_alladdress.setCompoundDrawables(null, null, drawableUp, null);
            } else {
                global_tv_show_alladdress.setText("展开全部地址");
                global_tv_show_alladdress.setCompoundDrawables(null, null, drawableDown, null);
            }
            mAddressAdapter.notifyDataSetChanged();
        } else if (i == R.id.global_rl_tomap) {
            // The map route opens only when the GPS provider is enabled. Otherwise the dialog's
            // Confirm opens the system location settings with request code 1000, and
            // onActivityResult checks again.
            boolean gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (gps) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("toHome", true);
                JumpUtils.ToActivity("addressglobal", bundle);

            } else {
                CustomDialog customDialog = new CustomDialog(getContext(), "定位服务开启", 3);
                customDialog.setContentText("定位服务未开启，请在系统设置中开启GPS定位服务");
                customDialog.SetCustomDialogCallBack(new CustomDialog.CustomDialogCallBack() {
                    @Override
                    public void Confirm() {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 1000);
                    }
                });
                customDialog.show();
            }
        } else if (i == R.id.iv_cha) {
            // Clearing the field fires the watcher: onTextChanged sends no request for empty text,
            // and afterTextChanged hides this icon.
            mGlobalEtSort.setText("");
        } else if (i == R.id.global_ll_normaltitle) {
            showSearchTitle(true);
        } else if (i == R.id.global_cancel) {
            showSearchTitle(false);
        } else if (i == R.id.global_current) {
            // Closes the screen without storing a new location.
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1000) {
            boolean gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (gps) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("toHome", true);
                JumpUtils.ToActivity("addressglobal", bundle);
            }
        }
    }

    // 1 显示搜索框
    private void showSearchTitle(boolean b) {
        if (b) {
            global_ll_normalView.setVisibility(View.GONE);
            mGlobal_ll_search_title.setVisibility(View.VISIBLE);
            lin_histoy.setVisibility(View.VISIBLE);
            global_search_recy.setVisibility(View.GONE);
            // Clearing the field here triggers the watcher with empty text, so no tip request is
            // sent.
            mGlobalEtSort.setText("");
            showInputDialog();
            // The history block is shown in search mode only when the stored "merchant" string is
            // non-empty.
            if (OdyApplication.getString("merchant", "").equals("")) {
                hideHistory(true);
            } else {
                hideHistory(false);
            }

        } else {
            global_ll_normalView.setVisibility(View.VISIBLE);
            mGlobal_ll_search_title.setVisibility(View.GONE);
            hideInputDialog();


        }
    }

    /**
     * 显示输入法键盘
     */
    private void showInputDialog() {
        // Focus is requested first so that the forced soft keyboard attaches to the search field.
        mGlobalEtSort.requestFocus();
        //强制显示输入法
        InputMethodUtils.showSoftInput(mGlobalEtSort);
    }

    @Override
    public void onGetInputtips(List<Tip> list, int i) {
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            searchGlobalList.clear();
            searchGlobalList.addAll(list);
            mSearchAdapter.notifyDataSetChanged();
            if (list.size() > 0) {
                global_search_recy.setVisibility(View.VISIBLE);
                lin_histoy.setVisibility(View.GONE);
                global_search_nosearch.setVisibility(View.GONE);
                iv_lobal_search_nosearch.setVisibility(View.GONE);
            } else {
                global_search_recy.setVisibility(View.GONE);
                lin_histoy.setVisibility(View.VISIBLE);
                global_search_nosearch.setVisibility(View.VISIBLE);
                iv_lobal_search_nosearch.setVisibility(View.VISIBLE);
            }

        } else {
            MyLog.d("Amap", "高德定位服务错误：服务错误码=" + i);
        }
    }

    @Override
    public void onBackPressed() {
        // Back in search mode only leaves search mode. A second back press closes the activity.
        if (mGlobal_ll_search_title.getVisibility() == View.VISIBLE) {
            showSearchTitle(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void destroy() {
        if(mlocationClient!=null){
            mlocationClient.onDestroy();
        }
    }

    /**
     * Keeps the item count equal to allAddress.size() even when collapsed. Rows past index 2 get
     * view type 1, a bare View with only a background colour, instead of an address row. Expanding
     * changes only the type, so the same positions become full rows.
     */
    private class GlobalAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            // All three conditions must hold. With 3 or fewer addresses, or after expanding, every
            // row is type 0.
            if (!showAllAdress && allAddress.size() > 3 && position > 2) {
                return 1;
            }
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                View view = new View(GlobalActivity.this);
                view.setBackgroundResource(R.color.real_red);
                return new RecyclerView.ViewHolder(view) {
                };
            }
            return new GlobalAddressHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_global_address, parent, false));
        }

        @Override
        public int getItemCount() {
            return allAddress.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Placeholder rows have nothing to bind, so only type 0 holders are cast and filled.
            if (getItemViewType(position) == 0) {
                GlobalAddressHolder gholder = (GlobalAddressHolder) holder;
                final AddressMode address = allAddress.get(position);
                gholder.globalTvUserName.setText(address.getUserName());
                gholder.globalTvUserTelNum.setText(address.getMobile());
                // The address parts are joined without separators, in order: province, city,
                // region, exact address, detail.
                gholder.globalTvAddressDetail.setText(
                        StringUtils.checkNotNull(address.getProvinceName())
                                + StringUtils.checkNotNull(address.getCityName())
                                + StringUtils.checkNotNull(address.getRegionName())
                                + StringUtils.checkNotNull(address.getExactAddress())
                                + StringUtils.checkNotNull(address.getDetailAddress()));
                // Opens the editor with this address serialized under "bean" and isEdit set to 1.
                gholder.globalImgEditaddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", address);
                        bundle.putInt("isEdit", 1);
                        JumpUtils.ToActivity("editaddress", bundle);
                    }
                });
                gholder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Commits the address much as finishAddressGlobal commits a POI. The
                        // differences are that current_city and the history name come from the
                        // exact address, the area comes from the region name, and no "main" route
                        // is opened before finishing.
                        hideInputDialog();
                        OdyApplication.putValueByKey("longitude", address.getLongitude() + "");
                        OdyApplication.putValueByKey("latitude", address.getLatitude() + "");
                        OdyApplication.putValueByKey("current_city", address.getExactAddress() + "");
                        OdyApplication.putValueByKey("user_ad_province", address.getProvinceName(), "");
                        OdyApplication.putValueByKey("user_ad_city", address.getCityName(), "");
                        OdyApplication.putValueByKey("user_ad_area", address.getRegionName(), "");
                        OdyApplication.putValueByKey("refrushHome", "0");
                        GlobalHistoryBean historyBean = new GlobalHistoryBean();
                        historyBean.setRiCiName(address.getExactAddress());
                        historyBean.setUserCity(address.getExactAddress());
                        historyBean.setUserLongitude(address.getLongitude() + "");
                        historyBean.setUserLatitude(address.getLatitude() + "");
                        historyBean.setProvinceName(address.getProvinceName() + "");
                        historyBean.setCityName(address.getCityName() + "");
                        historyBean.setAdName(address.getRegionName() + "");
                        HhUtils.saveGlobalHistory(historyBean, GlobalActivity.this);
                        EventMessage eventMessage = new EventMessage();
                        eventMessage.flag = EventMessage.REFRESH_LOCATION;
                        EventBus.getDefault().post(eventMessage);
                        finish();
                    }
                });

            }

        }

        public class GlobalAddressHolder extends RecyclerView.ViewHolder {
            private TextView globalTvUserName;
            private TextView globalTvUserTelNum;
            private TextView globalTvAddressDetail;
            private ImageView globalImgEditaddress;
            private LinearLayout globalAddressAll;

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
     * Shows the riCiName of each loaded history row. A tap makes that row the current location.
     */
    private class GlobalHistoryAdapter extends RecyclerView.Adapter<GlobalHistoryAdapter.GlobalHolder> {
        @Override
        public GlobalHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GlobalHolder(LayoutInflater.from(GlobalActivity.this).inflate(R.layout.item_global_history, parent, false));
        }

        @Override
        public int getItemCount() {
            return allHistoryData.size();
        }

        @Override
        public void onBindViewHolder(GlobalHistoryAdapter.GlobalHolder holder, int position) {
            holder.mTv_global.setText(allHistoryData.get(position).getRiCiName());
        }

        public class GlobalHolder extends RecyclerView.ViewHolder {
            private final TextView mTv_global;

            public GlobalHolder(View view) {
                super(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 隐藏输入法键盘
                        hideInputDialog();
                        // The bean is read at the holder's current position when tapped and
                        // re-saved to history before it is used.
                        GlobalHistoryBean globalHistoryBean = allHistoryData.get(getPosition());
                        HhUtils.saveGlobalHistory(globalHistoryBean, GlobalActivity.this);
                        if (globalHistoryBean != null) {
                            OdyApplication.putValueByKey("longitude", globalHistoryBean.getUserLongitude(), "");
                            OdyApplication.putValueByKey("latitude", globalHistoryBean.getUserLatitude(), "");
                            OdyApplication.putValueByKey("current_city", globalHistoryBean.getUserCity(), "");
                            OdyApplication.putValueByKey("user_ad_province", globalHistoryBean.getProvinceName(), "");
                            OdyApplication.putValueByKey("user_ad_city", globalHistoryBean.getCityName(), "");
                            OdyApplication.putValueByKey("user_ad_area", globalHistoryBean.getAdName(), "");
                            EventMessage eventMessage = new EventMessage();
                            eventMessage.flag = EventMessage.REFRESH_LOCATION;
                            EventBus.getDefault().post(eventMessage);
                        }
                        // Written even when the bean is null, just before the screen closes.
                        OdyApplication.putValueByKey("refrushHome", "0");
                        finish();
                    }
                });
                mTv_global = (TextView) view.findViewById(R.id.item_global);
            }
        }
    }

    /**
     * Each row shows a tip's name, with its district and address joined below it. A tap resolves
     * the tip to a POI.
     */
    private class GlobalSearchAdapter extends RecyclerView.Adapter<GlobalSearchAdapter.GlobalSearchHolder> {
        @Override
        public GlobalSearchAdapter.GlobalSearchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GlobalSearchHolder(LayoutInflater.from(GlobalActivity.this).inflate(R.layout.item_global_search, parent, false));
        }

        @Override
        public int getItemCount() {
            return searchGlobalList.size();
        }

        @Override
        public void onBindViewHolder(GlobalSearchAdapter.GlobalSearchHolder holder, int position) {

            Tip tip = searchGlobalList.get(position);
            holder.itemSearchName.setText(tip.getName());
            holder.itemSearchAddress.setText(tip.getDistrict() + tip.getAddress());
        }

        public class GlobalSearchHolder extends RecyclerView.ViewHolder {
            private TextView itemSearchName;
            private TextView itemSearchAddress;
            private View itemViewLine;

            public GlobalSearchHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The loading state shown here is cleared in onPoiSearched. doSearchQuery2
                        // sets isItemViewClick, so that callback commits the first result.
                        showLoading();
                        hideInputDialog();
                        doSearchQuery2(getAddressOrName(searchGlobalList.get(getPosition())));
                    }
                });
                itemSearchName = (TextView) itemView.findViewById(R.id.item_search_name);
                itemSearchAddress = (TextView) itemView.findViewById(R.id.item_search_address);
                itemViewLine = (View) itemView.findViewById(R.id.item_view_line);
            }
        }
    }

    /**
     * Row view for nearby POIs. Only row 0 shows the item_poi_first marker, and a tap commits that
     * POI through finishAddressGlobal.
     */
    private class GlobalPoiAdapter extends RecyclerView.Adapter<GlobalPoiAdapter.GlobalPoiHolder> {

        @Override
        public GlobalPoiHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return new GlobalPoiHolder(LayoutInflater.from(GlobalActivity.this).inflate(R.layout.item_global_poi, parent, false));
        }

        @Override
        public int getItemCount() {
            return mPois.size();
        }

        @Override
        public void onBindViewHolder(final GlobalPoiHolder holder, final int position) {
            PoiItem poiItem = mPois.get(position);
            // Both branches are needed because recycled holders keep the visibility from their
            // previous position.
            if (position == 0) {
                holder.itemPoiFirst.setVisibility(View.VISIBLE);
            } else {
                holder.itemPoiFirst.setVisibility(View.GONE);
            }
            holder.itemSearchName.setText(poiItem.getTitle());
            holder.itemSearchAddress.setText(poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet());

        }

        public class GlobalPoiHolder extends RecyclerView.ViewHolder {
            private TextView itemSearchName;
            private TextView itemSearchAddress;
            private TextView itemPoiFirst;
            private View itemViewLine;

            public GlobalPoiHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        finishAddressGlobal(mPois.get(getPosition()));

                    }
                });
                itemPoiFirst = (TextView) itemView.findViewById(R.id.item_poi_first);
                itemSearchName = (TextView) itemView.findViewById(R.id.item_poi_name);
                itemSearchAddress = (TextView) itemView.findViewById(R.id.item_poi_address);
                itemViewLine = (View) itemView.findViewById(R.id.item_poi_view_line);
            }
        }
    }

    /**
     * Nearby search: up to 10 POIs from the first page, within a 1000-metre circle around
     * returnLatitude/returnLongitude. Both strings are parsed before the async call, so
     * non-numeric values throw to the caller.
     */
    protected void doSearchQuery(String keyWord) {
        query = new Query(keyWord, "", "");
        query.setPageSize(10);// 设置每页最多返回多少条poi item
        query.setPageNum(0);// 设置查第一页

        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        // LatLonPoint takes latitude first, then longitude.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(Double.parseDouble(returnLatitude), Double.parseDouble(returnLongitude)), 1000));
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    /**
     * Tells onPoiSearched whether the result comes from a tapped tip (true) or a nearby search
     * (false). It is reset at the end of that callback, except on the early return that follows a
     * commit.
     */
    boolean isItemViewClick = false;

    /**
     * Keyword search with no bound or city, 10 results from the first page. Setting the flag first
     * routes the result to auto-selection.
     */
    protected void doSearchQuery2(String keyWord) {
        isItemViewClick = true;
        query = new Query(keyWord, "", "");
        query.setPageSize(10);// 设置每页最多返回多少条poi item
        query.setPageNum(0);// 设置查第一页

        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        hideLoading();
        if (poiResult != null && poiResult.getPois() != null) {
            if (poiResult.getPois().size() > 0 && isItemViewClick) {
                poiItem = poiResult.getPois().get(0);
                finishAddressGlobal(poiItem);
                return;
            } else {
                mPois.clear();
                lin_add_global.removeAllViews();
                mPois.addAll(poiResult.getPois());
                for (int j = 0; j < mPois.size(); j++) {
                    TextView textView = new TextView(this);
                    textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    textView.setPadding(30, 20, 20, 20);
                    // The ids are 0 to n-1. The click handler uses the captured poiInfo, not the
                    // id.
                    textView.setId(j);
                    textView.setText(mPois.get(j).getTitle());
                    final PoiItem poiInfo = mPois.get(j);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finishAddressGlobal(poiInfo);
                        }
                    });
                    lin_add_global.addView(textView);
                }
            }

        } else {
            // Posting through the search field's view queue puts the toast on the UI thread.
            mGlobalEtSort.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort("无法获取当前位置信息，请重试！");
                }
            });
            Log.e("poisearch", "获取附近失败");
        }
        isItemViewClick = false;
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * 隐藏输入法键盘
     */
    private void hideInputDialog() {
        InputMethodUtils.hideSoftInput(this);
    }

    /**
     * Concatenates the tip's name and address without a separator, skipping empty parts and an
     * address that is exactly "[]". Name "A" with address "B" gives "AB", and with address "[]"
     * gives "A". A null tip gives an empty keyword.
     */
    private String getAddressOrName(Tip tip) {
        String addressOrName = "";
        if (tip != null) {
            if (!StringUtils.isEmpty(tip.getName())) {
                addressOrName = tip.getName();
            }
            if (!StringUtils.isEmpty(tip.getAddress()) && !tip.getAddress().equals("[]")) {
                addressOrName += tip.getAddress();
            }
        }
        return addressOrName;
    }
}
