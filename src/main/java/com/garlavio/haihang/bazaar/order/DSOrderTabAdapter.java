/*
 * Tab strip adapter that replaces the base binding entirely, without calling super, and draws each
 * tab from mData and checkedPos. A tap forwards the position and tab bean to the listener; in
 * DSOrderListActivity that listener calls setChecked and moves the pager to the same position.
 */
package com.garlavio.haihang.bazaar.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.check.orderlist.OrderTabAdapter;
import com.garlavio.p2p.check.orderlist.OrderTabBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DSOrderTabAdapter extends OrderTabAdapter {

    public DSOrderTabAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder viewHolder = (ItemViewHolder) holder;
        viewHolder.view_line.setBackgroundResource(R.color.cart_price);
        // Only the tab at checkedPos is highlighted; every other tab hides its underline and uses
        // light_black text.
        if (position == checkedPos) {
            viewHolder.view_line.setVisibility(View.VISIBLE);
            viewHolder.tv_order_name.setTextColor(mContext.getResources().getColor(R.color.cart_price));
        } else {
            viewHolder.view_line.setVisibility(View.GONE);
            viewHolder.tv_order_name.setTextColor(mContext.getResources().getColor(R.color.light_black));
        }
        viewHolder.tv_order_name.setText(mData.get(position).orderStatusName);
        viewHolder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The click is reported to Sensors Data after the listener has run.
                listener.onItemClicklistener(position, (OrderTabBean) mData.get(position));
                // 神策点击埋点
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
