package com.garlavio.p2p.pay.payMode.payOnline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlavio.p2p.pay.R;
import com.garlavio.p2p.utils.GlideUtil;
import com.garlavio.p2p.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The cashier's pay channels: logo, name and the channel's offer.
 */
public class LYFPayListAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<PayTypeListBean.PayType> mData = new ArrayList<>();

    public LYFPayListAdapter(Context context) {
        mContext = context;
    }

    /** Shows these channels instead of the ones shown. */
    public void addData(List<PayTypeListBean.PayType> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public PayTypeListBean.PayType getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pay_type, parent, false);
        }
        PayTypeListBean.PayType payType = mData.get(position);
        GlideUtil.display(mContext, (ImageView) convertView.findViewById(R.id.iv_pay_logo), payType.paymentLogoUrl);
        ((TextView) convertView.findViewById(R.id.tv_pay_name)).setText(payType.paymentThirdparty);
        TextView label = (TextView) convertView.findViewById(R.id.tv_prom_label);
        label.setText(payType.promLabel);
        label.setVisibility(StringUtils.isEmpty(payType.promLabel) ? View.GONE : View.VISIBLE);
        return convertView;
    }
}
