/*
 * Extends the shared confirm-order item adapter and recolors item prices after the base rendering.
 */
package com.garlavio.haihang.bazaar.order;

import android.content.Context;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.check.myorder.OrderClassTwoAdapter;

public class ConfirmOrderAdapterTwo extends OrderClassTwoAdapter {

    public ConfirmOrderAdapterTwo(Context context) {
        super(context);
    }

    @Override
    protected void showItem(ViewHolder holder, int position) {
        super.showItem(holder, position);
        // Only isGift equal to 0 gets the cart price color; other rows keep the base color.
        if(mData.get(position).isGift == 0){
            holder.tv_price.setTextColor(context.getResources().getColor(R.color.cart_price));
        }

    }
}
