/*
 * Renders product rows through the base adapter, then recolors the price with cart_price. Because
 * this comes after super.showTtem, this color is the one left on tv_price.
 */
package com.garlavio.haihang.bazaar.order.orderinfo;

import android.view.ViewGroup;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.check.orderoinfo.ProductAdapter;

public class DSProductAdapter extends ProductAdapter {
    @Override
    protected void showTtem(ViewHolder holder, int position, ViewGroup viewGroup) {
        super.showTtem(holder, position, viewGroup);

        holder.tv_price.setTextColor(viewGroup.getContext().getResources().getColor(R.color.cart_price));
    }

}
