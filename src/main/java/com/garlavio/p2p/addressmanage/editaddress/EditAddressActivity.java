/*
 * Collects a receiving address in one form and hands it to EditAddressPresenterImpl to create,
 * update or delete it, finishing when the presenter reports back. Every text change and every
 * region pick runs showButton, which recomputes whether save can be pressed. The region picker
 * calls back through getAddress with three Data items, and their names become province, city and
 * region. The delete callback set up in initView dereferences presenter and mBean only when
 * confirmed, and the delete row is visible only when mBean is set.
 */
package com.garlavio.p2p.addressmanage.editaddress;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.garlavio.p2p.R;
import com.garlavio.p2p.addressmanage.bean.AddressMode;
import com.garlavio.p2p.addressmanage.bean.BaseRequestBean;
import com.garlavio.p2p.addressmanage.bean.SaveAddressBackBean;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.views.ProgressDialog.CustomDialog;
import com.garlavio.p2p.views.selectaddress.RequestAddressBean;
import com.garlavio.p2p.views.selectaddress.SeclectAddressPopupWindow;
import com.garlavio.p2p.views.selectaddress.selectAddressListener;

/**
 * Adds an address, or edits the one passed as "bean" (with "isEdit" 1): contact, phone, the region from
 * the province/city/region picker, the street address and the default switch. Saving is possible once
 * all are filled in and the phone is a mobile number.
 */
public class EditAddressActivity extends BaseActivity implements EditAddressView, selectAddressListener {
    protected EditText et_contact_name, et_contact_tel, et_detail_location;
    protected TextView tv_location, btn_address_save, tv_delete_address;
    protected ToggleButton toggle_btn;
    protected LinearLayout ll_certification;
    protected CustomDialog dialog;
    protected SeclectAddressPopupWindow popwnd;
    /** A region has been picked (or came with the edited address). */
    protected boolean isChoosed;
    /** Background of the save button while it can be pressed; 0: the red one. */
    protected int btn_click_drawable_res;
    private EditAddressPresenterImpl presenter;
    /**
     * Null when adding; set only when the intent carries isEdit 1, which also decides between save
     * and edit and whether delete is shown.
     */
    private AddressMode mBean;
    /**
     * The names supplied by the picker or by the edited address, sent as they are; they stay null
     * until one of those sets them.
     */
    private String province, city, region;

    @Override
    public int bindLayout() {
        return R.layout.activity_edit_address;
    }

    @Override
    public void initView(View rootView) {
        et_contact_name = (EditText) rootView.findViewById(R.id.et_contact_name);
        et_contact_tel = (EditText) rootView.findViewById(R.id.et_contact_tel);
        et_detail_location = (EditText) rootView.findViewById(R.id.et_detail_location);
        tv_location = (TextView) rootView.findViewById(R.id.tv_location);
        btn_address_save = (TextView) rootView.findViewById(R.id.btn_address_save);
        tv_delete_address = (TextView) rootView.findViewById(R.id.tv_delete_address);
        toggle_btn = (ToggleButton) rootView.findViewById(R.id.toggle_btn);
        ll_certification = (LinearLayout) rootView.findViewById(R.id.ll_certification);
        dialog = new CustomDialog(this, getString(R.string.addressmanage_delete_address));
        popwnd = new SeclectAddressPopupWindow(this);
        popwnd.setSelectAddressListener(this);
        // One watcher is shared by the three fields, so any edit re-checks the whole form, not
        // just the field that changed.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showButton();
            }
        };
        et_contact_name.addTextChangedListener(watcher);
        et_contact_tel.addTextChangedListener(watcher);
        et_detail_location.addTextChangedListener(watcher);
        rootView.findViewById(R.id.iv_head_back).setOnClickListener(v -> finish());
        // The picker opens anchored to the bottom of the root view; its choice comes back through
        // getAddress.
        tv_location.setOnClickListener(v -> popwnd.showAtLocation(rootView, Gravity.BOTTOM, 0, 0));
        btn_address_save.setOnClickListener(v -> save());
        tv_delete_address.setOnClickListener(v -> dialog.show());
        // Confirming sends the id as text and the default flag as loaded, not the switch's current
        // state.
        dialog.SetCustomDialogCallBack(() -> presenter.deleteAddress(mBean.getId() + "", mBean.getDefaultIs()));
    }

    @Override
    public void initPresenter() {
        presenter = new EditAddressPresenterImpl(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // Both conditions are needed: with isEdit other than 1, any bean extra is ignored and the
        // screen adds a new address.
        mBean = getIntent().getIntExtra("isEdit", 0) == 1 ? (AddressMode) getIntent().getSerializableExtra("bean") : null;
        tv_delete_address.setVisibility(mBean == null ? View.GONE : View.VISIBLE);
        if (mBean != null) {
            province = mBean.getProvinceName();
            city = mBean.getCityName();
            region = mBean.getRegionName();
            // The edited address counts as picked, so save can be enabled without reopening the
            // picker.
            isChoosed = true;
            // The three names are joined with no separator; for example, province A, city B and
            // region C show as ABC.
            tv_location.setText(province + city + region);
            et_contact_name.setText(mBean.getUserName());
            et_contact_tel.setText(mBean.getMobile());
            et_detail_location.setText(mBean.getDetailAddress());
            toggle_btn.setChecked(mBean.getDefaultIs() == 1);
        }
        // In add mode no text was set and no watcher fired, so this call gives the button its
        // starting gray state.
        showButton();
    }

    /** Lets the save button be pressed only when the form is complete. */
    public void showButton() {
        // Example: name and street filled and a region picked, but a number that
        // StringUtils.checkMobile rejects, gives ready false, so the button is gray and cannot be
        // pressed.
        boolean ready = !StringUtils.isEmpty(et_contact_name.getText().toString())
                && !StringUtils.isEmpty(et_detail_location.getText().toString())
                && StringUtils.checkMobile(et_contact_tel.getText().toString()) && isChoosed;
        btn_address_save.setClickable(ready);
        // There are three outcomes: not ready gives gray, ready with btn_click_drawable_res 0
        // gives red, and ready with any other value uses that drawable.
        btn_address_save.setBackgroundResource(!ready ? R.drawable.btn_gray_bg
                : btn_click_drawable_res == 0 ? R.drawable.btn_red_bg : btn_click_drawable_res);
    }

    private void save() {
        // Loading is shown before the call and hidden by the presenter's save or edit result, or
        // by its error and failure handlers.
        showLoading();
        // The switch becomes 1 or 0 for defaultIs.
        int isDefault = toggle_btn.isChecked() ? 1 : 0;
        String name = et_contact_name.getText().toString().trim();
        String detail = et_detail_location.getText().toString().trim();
        String mobile = et_contact_tel.getText().toString().trim();
        if (mBean == null) {
            // A new address sends an empty exact address, identity card number and coordinates.
            presenter.saveAddress(name, province, city, region, "", detail, mobile, isDefault, "", "", "");
        } else {
            // Editing resends the stored exact address and coordinates with the new form values
            // and an empty identity card number.
            presenter.editAddress(mBean.getId() + "", name, province, city, region, mBean.getExactAddress(), detail,
                    mobile, isDefault, "", mBean.getLatitude(), mBean.getLongitude());
        }
    }

    @Override
    public void getAddress(RequestAddressBean.Data province, RequestAddressBean.Data city, RequestAddressBean.Data district) {
        // Only the names of the three picked items are kept.
        this.province = province.name;
        this.city = city.name;
        this.region = district.name;
        isChoosed = true;
        tv_location.setText(this.province + this.city + this.region);
        showButton();
    }

    @Override
    public void save(SaveAddressBackBean data) {
        hideLoading();
        finish();
    }

    @Override
    public void edit(BaseRequestBean data) {
        hideLoading();
        finish();
    }

    @Override
    public void delete(BaseRequestBean data) {
        // No hideLoading here, because the delete path never showed the loading view.
        finish();
    }

    @Override
    public void showToast(String content) {
        ToastUtils.showShort(content);
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }
}
