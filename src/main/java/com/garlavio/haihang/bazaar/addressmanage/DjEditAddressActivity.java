/*
 * Builds a single form that either adds a delivery address or edits one passed in. Intent extras
 * pick the mode: "isEdit" equal to 1 edits the serialized AddressMode under "bean", whose values
 * prefill the fields, and any other value saves a new address. Tapping the location row opens a
 * map picker for a result, and onActivityResult copies the picked point's coordinates, province,
 * city, district and title into the form. The toolbar's right text validates the input and calls
 * the presenter, which reports back through save or edit.
 */
package com.garlavio.haihang.bazaar.addressmanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.addressmanage.bean.AddressMode;
import com.garlavio.p2p.addressmanage.bean.BaseRequestBean;
import com.garlavio.p2p.addressmanage.bean.SaveAddressBackBean;
import com.garlavio.p2p.addressmanage.editaddress.EditAddressPresenterImpl;
import com.garlavio.p2p.addressmanage.editaddress.EditAddressView;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.MyLog;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.views.ImToolBar;
import com.garlavio.p2p.views.selectaddress.RequestAddressBean;
import com.garlavio.p2p.views.selectaddress.selectAddressListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

public class DjEditAddressActivity extends BaseActivity implements View.OnClickListener, EditAddressView,selectAddressListener{

    private EditAddressPresenterImpl presenter;//逻辑处理类
    /**
     * Coordinates are kept as strings and stay null until a bean or a map pick fills them.
     * upLoadData refuses to submit while either one is empty.
     */
    private String latitude;
    private String longitude;
    /**
     * Province, city and region have no input field. They come only from the bean or the picked
     * point and are passed unchanged to the presenter.
     */
    private String province;
    private String city;
    private String region;

    // 0非默认地址 1是默认地址
    private int isDefault = 0;

    private int isEdit;//0为新增地址，1为编辑
    private Bundle bundle;
    private AddressMode mBean;//内部项目类型的对象

    /**
     * When true, a successful save opens the order confirmation screen with the new address id.
     */
    private boolean isFromOrder = false;
    private ImToolBar editaddressTbar;
    private EditText editadressEtName;
    private EditText editadressEtPhone;
    private TextView textView3;
    private LinearLayout editadressLlToglobal;
    private TextView editadressTvTitle;
    private LinearLayout layAddressAtGlobal;
    private EditText editadressEtFloor;

    @Override
    public void initPresenter() {
        isFromOrder = getIntent().getBooleanExtra("isFromOrder", false);
        presenter = new EditAddressPresenterImpl(this);
    }

    @Override
    public void initView(View rootView) {

        editaddressTbar = (ImToolBar) findViewById(R.id.editaddress_tbar);
        // The right-hand toolbar text acts as the save button. The tracking call runs after
        // upLoadData returns, including when validation stops it.
        editaddressTbar.getTvRightText().setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                upLoadData();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);

            }
        });
        editadressEtName = (EditText) findViewById(R.id.editadress_et_name);
        editadressEtPhone = (EditText) findViewById(R.id.editadress_et_phone);
        textView3 = (TextView) findViewById(R.id.textView3);
        editadressLlToglobal = (LinearLayout) findViewById(R.id.editadress_ll_toglobal);
        editadressTvTitle = (TextView) findViewById(R.id.editadress_tv_title);
        layAddressAtGlobal = (LinearLayout) findViewById(R.id.lay_address_at_global);
        editadressEtFloor = (EditText) findViewById(R.id.editadress_et_floor);
        editadressLlToglobal.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // Request code 100 must match the check in onActivityResult. The picker receives
                // an empty bundle.
                JumpUtils.ToActivityFoResult("addressglobal", new Bundle(), 100, DjEditAddressActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);

            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        try {
            bundle = this.getIntent().getExtras();
            if (bundle != null) {
                // Defaults to 0, which means add. The toolbar switches to the edit title whenever
                // a bean is present, whatever the value of isEdit.
                isEdit = bundle.getInt("isEdit", 0);
                mBean = (AddressMode) bundle.getSerializable("bean");
                if (mBean != null) {
                    editaddressTbar.getTvName().setText(R.string.edit_receive_address);

                    editadressEtName.setText(mBean.getUserName());

                    editadressEtPhone.setText(mBean.getMobile());

                    editadressEtFloor.setText(mBean.getDetailAddress());

                    // Copied only when non-empty, so otherwise the title view keeps whatever text
                    // it already has.
                    if (mBean.getExactAddress() != null && !mBean.getExactAddress().equals("")) {
                        editadressTvTitle.setText(mBean.getExactAddress() + "");
                    }

                    // Appending "" turns the bean's coordinates into the strings that the
                    // presenter calls take.
                    latitude = mBean.getLatitude() + "";
                    longitude = mBean.getLongitude() + "";
                    province = mBean.getProvinceName();
                    city = mBean.getCityName();
                    region = mBean.getRegionName();
                    isDefault = mBean.getDefaultIs();
                }
            }
        } catch (Exception e) {
            // Any failure while reading the extras is only logged, so the form may be left partly
            // filled.
            MyLog.e(MyLog.getFullMsg(e));
        }
    }

    //点保存的方法
    private void upLoadData() {
        // The checks run in order and stop at the first failure with a toast. For the name and
        // phone checks, focus also moves to the field at fault.
        final String name = editadressEtName.getText().toString().trim();
        String phone = editadressEtPhone.getText().toString().trim();
        String addressdetail = editadressTvTitle.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showStr("请输入联系人姓名！");
            editadressEtName.requestFocus();
            return;
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.showStr("请输入联系人手机号码！");
            editadressEtPhone.requestFocus();
            return;
        } else if (phone.length() < 11) {
            ToastUtils.showStr("请输入正确的11位的手机号码！");
            editadressEtPhone.requestFocus();
            return;
        } else if (TextUtils.isEmpty(addressdetail)) {
            ToastUtils.showStr("请完善配送地址！");
            return;
        } else if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            ToastUtils.showStr("地图定位失败，无法新增收货地址！");
            return;
        }

        // The loading indicator is hidden again in the save or edit callback.
        showLoading();
        if (isEdit == 1) {
            // Sends the bean id as a string and the untrimmed field text. The trimmed values above
            // are used only for validation.
            presenter.editAddress(mBean.getId() + "", editadressEtName.getText().toString(),
                    province, city, region, editadressTvTitle.getText().toString(),
                    editadressEtFloor.getText().toString(),editadressEtPhone.getText().toString(), isDefault,
                    "", latitude, longitude);
        } else {
            presenter.saveAddress(editadressEtName.getText().toString(),
                    province, city, region, editadressTvTitle.getText().toString(),
                    editadressEtFloor.getText().toString(),editadressEtPhone.getText().toString(), isDefault, "", latitude,
                    longitude);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is handled. A null result intent leaves the form unchanged.
        if (requestCode == 100) {
            if (data != null) {
                PoiItem poiItem = data.getParcelableExtra("poiItem");
                latitude = poiItem.getLatLonPoint().getLatitude() + "";
                longitude = poiItem.getLatLonPoint().getLongitude() + "";
                province = poiItem.getProvinceName();
                city = poiItem.getCityName();
                // The region is taken from the point's administrative area name.
                region = poiItem.getAdName();
                if (editadressTvTitle != null) {
                    editadressTvTitle.setText(poiItem.getTitle());
                }
            }
        }
    }

    @Override
    public void save(SaveAddressBackBean data) {
        hideLoading();
        // The screen finishes in both cases; only a save started from an order passes the new id
        // as "addressId" to the order confirmation screen.
        if (isFromOrder) {
            Bundle bundle = new Bundle();
            bundle.putString("addressId", data.id);
            JumpUtils.ToActivity("orderConfirm", bundle);
        }
        finish();
    }

    @Override
    public void edit(BaseRequestBean data) {
        hideLoading();
        // A code of "0" means success. On success the screen finishes, and if the bean's
        // availability flag is 1, the string "DjEditAddressActivity" is posted on the default
        // EventBus for subscribers. Any other code shows the server message and keeps the form
        // open.
        if (data.code.equals("0")) {
            finish();
            if (mBean.getIsAvailable() == 1) {
                // 通知地址已更新
                EventBus.getDefault().post("DjEditAddressActivity");
            }
        } else {
            ToastUtils.showToast(data.message);
        }
    }



    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }


    @Override
    public int bindLayout() {
        return R.layout.activity_dj_editadress;
    }




    /**
     * The lifecycle, region, delete and toast callbacks below have empty bodies, so they have no
     * effect on this screen.
     */
    @Override
    public void destroy() {

    }

    @Override
    public void getAddress(RequestAddressBean.Data province, RequestAddressBean.Data city, RequestAddressBean.Data district) {

    }

    @Override
    public void delete(BaseRequestBean data) {

    }

    @Override
    public void resume() {

    }

    @Override
    public void showToast(String content) {

    }
}
