/*
 * Exchange-product adapter that keeps the inherited item binding and then recolours each item's
 * price; ApplyAfterSaleActivity installs it as its changeProductAdapter.
 */
package com.garlavio.haihang.bazaar.aftersale;

import android.content.Context;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.check.aftersale.ChangeProductAdapter;

public class DSChangeProductAdapter extends ChangeProductAdapter {

    public DSChangeProductAdapter(Context context) {
        super(context);
    }

    @Override
    protected void showItem(ViewHolder holder, int position) {
        super.showItem(holder, position);
        // This colour is set after super.showItem, so it replaces the inherited one.
        holder.tv_price.setTextColor(context.getResources().getColor(R.color.des_theme_yellow));
    }

}
