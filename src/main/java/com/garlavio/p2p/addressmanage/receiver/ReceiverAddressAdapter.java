/*
 * Binds each AddressMode to a row showing the name, the phone, the joined address, the default box
 * and the edit, delete and pick controls. Row actions never change mDatas directly; they go to the
 * shared presenter, whose answers make the activity reload and call setDatas. The picked address
 * is kept in checkedBean across reloads and matched by equals. getChecked therefore returns the
 * list's current instance, or null once that address is gone. The setRadioBtn methods only restyle
 * the rows and redraw them.
 */
package com.garlavio.p2p.addressmanage.receiver;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garlavio.p2p.R;
import com.garlavio.p2p.addressmanage.bean.AddressMode;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.views.ProgressDialog.CustomDialog;

import java.util.List;

/**
 * Rows of the address list: make the default, edit, delete (after the dialog); in the picking
 * screen a check box picks one address.
 */
public class ReceiverAddressAdapter extends BaseRecyclerViewAdapter<AddressMode> {
    public CustomDialog dialog;
    private final ReceiverPresenterImpl presenter;
    private final boolean selectable;
    /**
     * Zero means unset: showViewHolder then leaves the layout's own drawable or colour in place.
     */
    private int radioBtnResId, defaultColorRes, checkBoxResId;
    private int checked = -1;
    private AddressMode checkedBean;

    public ReceiverAddressAdapter(Context context, List<AddressMode> list, ReceiverPresenterImpl presenter, boolean selectable) {
        super(context, list);
        this.presenter = presenter;
        this.selectable = selectable;
        // One dialog serves every row. Each delete click replaces its callback before showing it,
        // so confirming deletes the row that was clicked last.
        dialog = new CustomDialog(context, context.getString(R.string.addressmanage_delete_address));
    }

    /** Look of the default-address box: its button drawable and its colour when checked. */
    public void setRadioBtn(int resId, int colorRes) {
        radioBtnResId = resId;
        defaultColorRes = colorRes;
        notifyDataSetChanged();
    }

    public void setDefaultAddressColor(int colorRes) {
        // Keeps the drawable and changes only the colour: after setRadioBtn(R, C), a call with C2
        // gives (R, C2).
        setRadioBtn(radioBtnResId, colorRes);
    }

    public void setmRadioBtnBackResId(int resId) {
        setRadioBtn(resId, defaultColorRes);
    }

    public void setSelectAddressCheckBoxResId(int resId) {
        checkBoxResId = resId;
        notifyDataSetChanged();
    }

    /** The address picked with the check box, null when none is. */
    public AddressMode getChecked() {
        // indexOf compares with equals, so an equal object from a reloaded list still matches. If
        // the address was deleted, the index is -1 and the result is null.
        int index = checkedBean == null ? -1 : mDatas.indexOf(checkedBean);
        return index >= 0 ? mDatas.get(index) : null;
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        return new BaseRecyclerViewHolder(mInflater.inflate(R.layout.item_receiver_address, parent, false));
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, final int position) {
        final AddressMode bean = mDatas.get(position);
        // The address line joins province, city, region, exact and detail address with no
        // separator between the parts.
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.tv_user_name)).setText(bean.getUserName());
        ((TextView) row.findViewById(R.id.tv_user_tel)).setText(bean.getMobile());
        ((TextView) row.findViewById(R.id.tv_address_detail)).setText(StringUtils.checkNotNull(bean.getProvinceName())
                + StringUtils.checkNotNull(bean.getCityName()) + StringUtils.checkNotNull(bean.getRegionName())
                + StringUtils.checkNotNull(bean.getExactAddress()) + StringUtils.checkNotNull(bean.getDetailAddress()));
        CheckBox cbDefault = (CheckBox) row.findViewById(R.id.cb_default);
        if (radioBtnResId != 0) {
            cbDefault.setButtonDrawable(radioBtnResId);
        }
        // Only defaultIs == 1 counts as the default; any other value leaves the box unchecked.
        cbDefault.setChecked(bean.getDefaultIs() == 1);
        if (defaultColorRes != 0 && bean.getDefaultIs() == 1) {
            cbDefault.setTextColor(mContext.getResources().getColor(defaultColorRes));
        }
        cbDefault.setOnClickListener(v -> {
            // A click has already toggled the box, so the default's box is forced back to checked.
            // A default can only be dropped by making another address the default. For other rows,
            // the box stays as toggled until the reload redraws it from the server's answer.
            if (bean.getDefaultIs() == 1) {
                cbDefault.setChecked(true);
            } else {
                presenter.setDefaultAddress(bean);
            }
        });
        row.findViewById(R.id.tv_address_edit).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", bean);
            bundle.putInt("isEdit", 1);
            JumpUtils.ToActivity("editaddress", bundle);
        });
        row.findViewById(R.id.tv_address_delete).setOnClickListener(v -> {
            dialog.SetCustomDialogCallBack(() -> presenter.deleteAddress(bean));
            dialog.show();
        });
        CheckBox cbSelect = (CheckBox) row.findViewById(R.id.cb_select);
        cbSelect.setVisibility(selectable ? View.VISIBLE : View.GONE);
        if (checkBoxResId != 0) {
            cbSelect.setButtonDrawable(checkBoxResId);
        }
        // The pick survives reloads because it is compared by equals, not by position.
        cbSelect.setChecked(checkedBean != null && checkedBean.equals(bean));
        cbSelect.setOnClickListener(v -> {
            // Redrawing every row unchecks the box that was picked before, so only one address is
            // picked at a time.
            checked = position;
            checkedBean = bean;
            notifyDataSetChanged();
        });
    }
}
