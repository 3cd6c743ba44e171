/*
 * Binds each checkout group into a reused row, formatting its count and amount through the
 * checkout_group_info string. Tapping a row sends that merchant's id to order confirmation with
 * oldFlag 2, the same keys the cart's single-merchant settle uses, but without a businessType. The
 * popup is passed in so a row can close it before leaving.
 */
package com.garlavio.p2p.shopcart;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garlavio.p2p.base.OdyBaseAdapter;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.UiUtils;

import java.util.List;

/**
 * One checkout group a row; its button closes the window and confirms the order of that merchant.
 */
public class DisassebleAdapter extends OdyBaseAdapter<SeparateBean.CheckoutGroup> {
    private final PopupWindow window;

    public DisassebleAdapter(List<SeparateBean.CheckoutGroup> groups, Context context, PopupWindow window) {
        super(groups, context);
        this.window = window;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.disasseble_item, parent, false);
        final SeparateBean.CheckoutGroup group = getItem(position);
        ((TextView) view.findViewById(R.id.tv_group_name)).setText(group.merchantName);
        ((TextView) view.findViewById(R.id.tv_group_info)).setText(ctx.getString(R.string.checkout_group_info, group.num, UiUtils.getMoneyDouble(group.amount)));
        // The listener is set again on every bind because row views are reused; it captures this
        // row's group, so a recycled view never settles a merchant it no longer shows.
        view.findViewById(R.id.tv_group_settle).setOnClickListener(v -> {
            window.dismiss();
            Bundle bundle = new Bundle();
            bundle.putInt("oldFlag", 2);
            bundle.putString("merchantId", group.merchantId);
            JumpUtils.ToActivity("orderConfirm", bundle);
        });
        return view;
    }
}
