package com.garlavio.p2p.check.myorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlavio.p2p.check.R;
import com.garlavio.p2p.check.myorder.ConfirmOrderBean.DataEntity.PaymentEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The pay ways of the order being confirmed; the chosen one shows the tick.
 */
public class PayWayAdapter extends BaseAdapter {
    protected Context context;
    protected List<PaymentEntity> mData = new ArrayList<>();

    public PayWayAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<PaymentEntity> data) {
        mData = data != null ? data : new ArrayList<PaymentEntity>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public PaymentEntity getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pay_way, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        showItem(holder, position);
        return convertView;
    }

    protected void showItem(ViewHolder holder, int position) {
        PaymentEntity payment = mData.get(position);
        holder.tv_pay_way.setText(payment.name);
        holder.iconChoose.setImageResource(R.drawable.checkbox_coupon);
        holder.iconChoose.setVisibility(payment.selected == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    public static class ViewHolder {
        public TextView tv_pay_way;
        public ImageView iconChoose;

        ViewHolder(View view) {
            tv_pay_way = (TextView) view.findViewById(R.id.tv_pay_way);
            iconChoose = (ImageView) view.findViewById(R.id.icon_choose);
        }
    }
}
