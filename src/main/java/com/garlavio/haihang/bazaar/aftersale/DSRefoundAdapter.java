/*
 * Refund-product adapter that binds rows as inherited and then recolours the price.
 * ApplyAfterSaleActivity installs it as madapter and reads its return product list for tracking.
 */
package com.garlavio.haihang.bazaar.aftersale;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.check.aftersale.RefoundAdapter;

public class DSRefoundAdapter extends RefoundAdapter {
    public DSRefoundAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast after this call expects every holder to be the inherited ViewHolder type; any
        // other holder would throw ClassCastException.
        super.onBindViewHolder(holder, position);
        ((ViewHolder)holder).tv_shopcart_price.setTextColor(mContext.getResources().getColor(R.color.theme_color));
    }
}
