/*
 * Holder that only passes its item view to RecyclerView.ViewHolder and adds nothing else.
 */
package com.garlavio.p2p.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
