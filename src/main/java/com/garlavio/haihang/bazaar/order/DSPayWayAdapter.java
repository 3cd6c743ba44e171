/*
 * Pay-way row adapter that keeps the base row rendering and then sets the selection icon of each
 * row to ic_choose.
 */
package com.garlavio.haihang.bazaar.order;

import android.content.Context;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.check.myorder.PayWayAdapter;

public class DSPayWayAdapter extends PayWayAdapter {

    public DSPayWayAdapter(Context context) {
        super(context);
    }

    @Override
    protected void showItem(final ViewHolder holder, final int position) {
        super.showItem(holder, position);
        holder.iconChoose.setImageResource(R.drawable.ic_choose);
    }
}
