/*
 * Binds each PayTypeListBean.PayType to a recycled item_pay_type row, loading the logo through
 * GlideUtil and hiding the offer label when the channel has none.
 */
package com.garlavio.p2p.pay.payMode.payOnline;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlavio.p2p.base.OdyBaseAdapter;
import com.garlavio.p2p.pay.R;
import com.garlavio.p2p.utils.GlideUtil;
import com.garlavio.p2p.utils.StringUtils;

import java.util.List;

/**
 * The cashier's pay channels: logo, name and the channel's offer.
 */
public class LYFPayListAdapter extends OdyBaseAdapter<PayTypeListBean.PayType> {

    public LYFPayListAdapter(Context context) {
        super(context);
    }

    /** Shows these channels instead of the ones shown. */
    public void addData(List<PayTypeListBean.PayType> data) {
        // Clears before adding, so repeated calls never duplicate channels.
        allDatas.clear();
        allDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled one is offered; every field below is
            // rewritten on each call, so a reused row keeps nothing from the channel it showed
            // before.
            convertView = getLayoutInflater().inflate(R.layout.item_pay_type, parent, false);
        }
        PayTypeListBean.PayType payType = getItem(position);
        GlideUtil.display(ctx, (ImageView) convertView.findViewById(R.id.iv_pay_logo), payType.paymentLogoUrl);
        ((TextView) convertView.findViewById(R.id.tv_pay_name)).setText(payType.paymentThirdparty);
        TextView label = (TextView) convertView.findViewById(R.id.tv_prom_label);
        label.setText(payType.promLabel);
        // An empty or missing label is removed from the layout rather than left as a blank gap,
        // and it is shown again when a recycled row gets a channel with an offer.
        label.setVisibility(StringUtils.isEmpty(payType.promLabel) ? View.GONE : View.VISIBLE);
        return convertView;
    }
}
