/*
 * Reuses OrderClassOneAdapter but shows each item's total and quantity in the cart_price color,
 * applied after the base class binds the row. It also uses ConfirmOrderAdapterTwo as its nested
 * second-level adapter.
 */
package com.garlavio.haihang.bazaar.order;

import android.content.Context;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.check.myorder.OrderClassOneAdapter;

public class ConfirmOrderAdapterOne extends OrderClassOneAdapter {

    public ConfirmOrderAdapterOne(Context context) {
        super(context);
    }

    public ConfirmOrderAdapterOne(Context context, boolean addressIsEmpty) {
        super(context, addressIsEmpty);
    }

    @Override
    public void showItem(ViewHolder holder, int position) {
        // The colors are set after super.showItem, so they override whatever the base class set.
        super.showItem(holder, position);
        holder.tvItemTotal.setTextColor(context.getResources().getColor(R.color.cart_price));
        holder.tv_num.setTextColor(context.getResources().getColor(R.color.cart_price));
    }

    @Override
    public void setClassTwoAdapter() {
        adapter = new ConfirmOrderAdapterTwo(context);
    }

}
