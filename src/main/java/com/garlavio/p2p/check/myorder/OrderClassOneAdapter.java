package com.garlavio.p2p.check.myorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlavio.p2p.check.R;
import com.garlavio.p2p.check.myorder.ConfirmOrderBean.DataEntity.MerchantListEntity;
import com.garlavio.p2p.utils.UiUtils;
import com.garlavio.p2p.views.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The stores of the order being confirmed, each with its goods (the second-level list), their number,
 * amount and delivery fee (which waits for an address while there is none).
 */
public class OrderClassOneAdapter extends BaseAdapter {
    protected Context context;
    protected OrderClassTwoAdapter adapter;
    private final boolean addressIsEmpty;
    private List<MerchantListEntity> mData = new ArrayList<>();

    public OrderClassOneAdapter(Context context) {
        this(context, false);
    }

    public OrderClassOneAdapter(Context context, boolean addressIsEmpty) {
        this.context = context;
        this.addressIsEmpty = addressIsEmpty;
    }

    public void setData(List<MerchantListEntity> data) {
        mData = data != null ? data : new ArrayList<MerchantListEntity>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public MerchantListEntity getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_class_one, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        showItem(holder, position);
        return convertView;
    }

    public void showItem(ViewHolder holder, int position) {
        MerchantListEntity merchant = mData.get(position);
        holder.tv_merchant_name.setText(merchant.merchantName);
        holder.tv_num.setText(context.getString(R.string.order_goods_num, merchant.totalNum));
        holder.tvItemTotal.setText("¥" + UiUtils.getDoubleForDouble(merchant.amount));
        holder.tv_delivery_fee.setText(addressIsEmpty ? context.getString(R.string.order_choose_address_first)
                : "¥" + UiUtils.getDoubleForDouble(merchant.deliveryFee));
        setClassTwoAdapter();
        adapter.setData(merchant.productList);
        holder.lv_products.setAdapter(adapter);
    }

    /** Makes the goods list adapter of a store's row. */
    public void setClassTwoAdapter() {
        adapter = new OrderClassTwoAdapter(context);
    }

    public static class ViewHolder {
        public TextView tv_merchant_name, tv_num, tvItemTotal, tv_delivery_fee;
        public MyListView lv_products;

        ViewHolder(View view) {
            tv_merchant_name = (TextView) view.findViewById(R.id.tv_merchant_name);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
            tvItemTotal = (TextView) view.findViewById(R.id.tv_item_total);
            tv_delivery_fee = (TextView) view.findViewById(R.id.tv_merchant_delivery_fee);
            lv_products = (MyListView) view.findViewById(R.id.lv_products);
        }
    }
}
