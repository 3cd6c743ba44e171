/*
 * Lets the user pick a delivery way and a delivery time for one package of an order. initView
 * reads the package id and business type from the intent and sets up the delivery way list. The
 * presenter is created in initPresenter, and order data comes back through the DeliveryView
 * methods resultOrderInfo and changeDelivery. Order data fills the way list from the merchant
 * entry whose id matches the package id. It then sets the time label and builds the time popup.
 * Picking a way is forwarded to the presenter. setSelectedDeliveryWay marks it and asks the
 * presenter to change delivery, and that result refreshes only the time data.
 */
package com.garlavio.haihang.bazaar.order.delivery;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.check.myorder.ConfirmOrderBean;
import com.garlavio.p2p.views.MyListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class DeliveryActivity extends BaseActivity implements DeliveryView, View.OnClickListener {

    ImageView backIcon;
    DeliveryPressenterImr mPressenter;
    TextView mTvChooseDeliveryTime;
    LinearLayout mLinearDeliveryTime;
    private MyListView mLvDeliveryWay;
    private List<DeliveryWay> mDeliveryWayList = new ArrayList<DeliveryWay>();
    private DeliveryWayAdapter mDeliveryWayAdapter;
    private DeliveryWay mCurrentDeliveryWay;
    ChooseDeliveryTimePopupwindow deliveryTimePopupwindow;
    private String packageId;
    private String businessType;
    private List<ConfirmOrderBean.DataEntity.MerchantDeliveryModeListEntity.DeliveryModeListEntity> deliveryModeList;

    @Override
    public void initPresenter() {
        mPressenter = new DeliveryPressenterImr(this);
        // The presenter receives this activity as its view, so its results arrive through the
        // DeliveryView methods below.
        mPressenter.showOrder();
    }

    @Override
    public void initView(View view) {
        Intent intent = getIntent();
        if (intent != null) {
            // packageId selects the merchant entry in the order data and is passed to the popup,
            // which sends it as "id" in the save request.
            packageId = intent.getStringExtra("id");
            businessType = intent.getStringExtra("businessType");
        }
        mTvChooseDeliveryTime = (TextView) findViewById(R.id.tv_choose_delivery_time);
        backIcon = (ImageView) findViewById(R.id.backIcon);
        mLinearDeliveryTime = (LinearLayout) findViewById(R.id.linear_delivery_time);
        mLvDeliveryWay = (MyListView) findViewById(R.id.lv_delivery_way);
        mDeliveryWayAdapter = new DeliveryWayAdapter(mContext, mDeliveryWayList);
        // The choice is handed to the presenter instead of being applied here. The list is updated
        // later through setSelectedDeliveryWay.
        mDeliveryWayAdapter.setOnDeliveryWaySelectedListener(new DeliveryWayAdapter.OnDeliveryWaySelectedListener() {
            @Override
            public void onSelected(DeliveryWay deliveryWay) {
                mPressenter.setDeliveryWay(deliveryWay);
            }
        });
        mLvDeliveryWay.setAdapter(mDeliveryWayAdapter);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIcon:
                DeliveryActivity.this.finish();
                break;
            case R.id.tv_choose_delivery_time:
                // The popup exists only after setDeliveryTimeData found options. A tap before
                // that, or while the popup is showing, does nothing.
                if (deliveryTimePopupwindow != null && !deliveryTimePopupwindow.isShowing()) {
                    deliveryTimePopupwindow.showButton();
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void doBusiness(Context mContext) {
        backIcon.setOnClickListener(this);
        mTvChooseDeliveryTime.setOnClickListener(this);

    }

    @Override
    public void saveBack() {
        this.finish();

    }

    @Override
    public void resultOrderInfo(ConfirmOrderBean.DataEntity data) {
        // Without a package id no merchant entry can be matched, so the result is ignored.
        if (packageId == null) {
            return;
        }
        // The list is cleared before refilling, so a repeated result does not add the same ways
        // twice.
        mDeliveryWayList.clear();
        setDeliveryWayData(data);
        mDeliveryWayAdapter.notifyDataSetChanged();
        setDeliveryTimeData(data);
        checkDeliveryWay();
    }

    @Override
    public void changeDelivery(ConfirmOrderBean.DataEntity data) {
        // Only the time label and popup are rebuilt here. The delivery way list keeps its current
        // state.
        setDeliveryTimeData(data);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_delivery;
    }

    @Override
    public void setSelectedDeliveryWay(DeliveryWay deliveryWay) {
        // The adapter and mCurrentDeliveryWay are updated first, then the presenter is asked to
        // change delivery using businessType and the way's code.
        mDeliveryWayAdapter.setSelectedDeliveryWay(deliveryWay);
        mCurrentDeliveryWay = deliveryWay;
        checkDeliveryWay();
        mPressenter.changeDelivery(businessType, deliveryWay.getCode());
    }

    private void checkDeliveryWay() {
        if (mCurrentDeliveryWay == null) {
        }
    }

    private void setDeliveryWayData(ConfirmOrderBean.DataEntity data) {
        List<ConfirmOrderBean.DataEntity.MerchantDeliveryModeListEntity> deliveryList = data.merchantDeliveryModeList;
        if (deliveryList != null) {
            for (ConfirmOrderBean.DataEntity.MerchantDeliveryModeListEntity deliveryWay : deliveryList) {
                // Each matching entry is appended, so two entries with this package id would put
                // both lists of ways in the list.
                if (packageId.equals(deliveryWay.id)) {
                    setDeliveryWayList(deliveryWay.deliveryModeList);
                }
            }
        }
    }

    private void setDeliveryWayList(List<ConfirmOrderBean.DataEntity.MerchantDeliveryModeListEntity.DeliveryModeListEntity> deliveryModeList) {
        if (deliveryModeList != null) {
            for (ConfirmOrderBean.DataEntity.MerchantDeliveryModeListEntity.DeliveryModeListEntity deliveryTemp : deliveryModeList) {
                DeliveryWay deliveryWay = new DeliveryWay();
                // The server's default flag becomes the initial selection. If several ways are
                // defaults, the last one becomes mCurrentDeliveryWay.
                deliveryWay.setSelected(deliveryTemp.isDefault());
                deliveryWay.setTakeTheir(deliveryTemp.isTakeTheir());
                deliveryWay.setName(deliveryTemp.name);
                deliveryWay.setCode(deliveryTemp.code);
                if (deliveryWay.isSelected()) {
                    mCurrentDeliveryWay = deliveryWay;
                }
                mDeliveryWayList.add(deliveryWay);
            }
        }
    }

    private void setDeliveryTimeData(ConfirmOrderBean.DataEntity data) {
        ConfirmOrderBean.DataEntity.DeliveryTime deliveryTime = data.deliveryTime;
        // The single deliveryTime is used when it has options. Example: selected date "Mon", start
        // "09:00" and end "12:00" give the label "Mon 09:00~12:00". A new popup replaces any
        // earlier one on each call. If neither source has options, the label and previous popup
        // stay as they were.
        if (deliveryTime != null && deliveryTime.getOptionalList() != null && deliveryTime.getOptionalList().size() > 0) {
            String time = deliveryTime.getSelectedDateStr()
                    + " " + deliveryTime.getSelectedTimeStartStr()
                    + "~" + deliveryTime.getSelectedTimeEndStr();
            mTvChooseDeliveryTime.setText(time);
            deliveryTimePopupwindow = new ChooseDeliveryTimePopupwindow(getContext(), deliveryTime, packageId);


        } else if (data.deliveryTimeList != null && data.deliveryTimeList.size() > 0) {
            // Only the first entry of deliveryTimeList is used.
            ConfirmOrderBean.DataEntity.DeliveryTime deliveryTimetemp = data.deliveryTimeList.get(0);
            String time = deliveryTimetemp.getSelectedDateStr()
                    + " " + deliveryTimetemp.getSelectedTimeStartStr()
                    + "~" + deliveryTimetemp.getSelectedTimeEndStr();
            // The option list is only searched, and offered in the popup, when the entry has one.
            if (deliveryTimetemp.getOptionalList() != null) {
                for (ConfirmOrderBean.DataEntity.OptionalList optionalList : deliveryTimetemp.getOptionalList()) {
                    if (optionalList.isSelected()) {
                        // A selected option overrides the label built from the entry's own
                        // selected fields, and it uses the option's date name rather than a date
                        // string.
                        time = optionalList.getDateName()
                                + " " + optionalList.getTimeStartStr()
                                + "~" + optionalList.getTimeEndStr();
                        break;
                    }
                }
                deliveryTimePopupwindow = new ChooseDeliveryTimePopupwindow(getContext(), deliveryTimetemp, packageId);
            }
            mTvChooseDeliveryTime.setText(time);
        }
        if (deliveryTimePopupwindow != null) {
            // The listener is attached on every call, including to a popup kept from an earlier
            // call.
            deliveryTimePopupwindow.setOnDeliveryTimeChangedListener(new ChooseDeliveryTimePopupwindow.OnDeliveryTimeChangedListener() {
                @Override
                public void onChanged(ConfirmOrderBean.DataEntity.OptionalList optionalList) {
                    // This runs only after the popup's save request succeeded, so the label
                    // follows the server-accepted slot before the popup closes.
                    String time = optionalList.getDateName()
                            + " " + optionalList.getTimeStartStr()
                            + "~" + optionalList.getTimeEndStr();
                    mTvChooseDeliveryTime.setText(time);
                    deliveryTimePopupwindow.dismiss();
                }
            });
        }
    }
}
