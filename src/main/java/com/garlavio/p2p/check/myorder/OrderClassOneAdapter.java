/*
 * Shows one row per store of the order, and inside each row a nested goods list driven by an
 * OrderClassTwoAdapter. showItem fills the store's name, goods count, amount and delivery fee. It
 * then makes a fresh goods adapter, gives it the store's productList and attaches it to the row's
 * list view. Whether an address is missing is fixed when the adapter is built, so a new adapter is
 * needed once the user picks one.
 */
package com.garlavio.p2p.check.myorder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garlavio.p2p.check.R;
import com.garlavio.p2p.check.myorder.ConfirmOrderBean.DataEntity.MerchantListEntity;
import com.garlavio.p2p.utils.UiUtils;
import com.garlavio.p2p.views.MyListView;

/**
 * The stores of the order being confirmed, each with its goods (the second-level list), their number,
 * amount and delivery fee (which waits for an address while there is none).
 */
public class OrderClassOneAdapter extends HolderAdapter<MerchantListEntity, OrderClassOneAdapter.ViewHolder> {
    protected OrderClassTwoAdapter adapter;
    private final boolean addressIsEmpty;

    public OrderClassOneAdapter(Context context) {
        this(context, false);
    }

    public OrderClassOneAdapter(Context context, boolean addressIsEmpty) {
        super(context, R.layout.item_order_class_one);
        this.addressIsEmpty = addressIsEmpty;
    }

    @Override
    protected ViewHolder newHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void showItem(ViewHolder holder, int position) {
        MerchantListEntity merchant = mData.get(position);
        holder.tv_merchant_name.setText(merchant.merchantName);
        holder.tv_num.setText(context.getString(R.string.order_goods_num, merchant.totalNum));
        holder.tvItemTotal.setText("¥" + UiUtils.getDoubleForDouble(merchant.amount));
        // With no address, the fee line shows a prompt string instead of the store's deliveryFee.
        holder.tv_delivery_fee.setText(addressIsEmpty ? context.getString(R.string.order_choose_address_first)
                : "¥" + UiUtils.getDoubleForDouble(merchant.deliveryFee));
        // A new goods adapter is made on every bind, so the field ends up holding the one of the
        // row bound last; a null productList shows as an empty list through setData.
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
