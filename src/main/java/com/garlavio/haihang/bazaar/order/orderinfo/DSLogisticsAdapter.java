/*
 * Styles each row of a logistics timeline by its position: the first row is highlighted, the last
 * row closes the line, and the rows between get a plain grey dot.
 */
package com.garlavio.haihang.bazaar.order.orderinfo;

import android.content.Context;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.check.orderoinfo.LogisticsAdapter;

public class DSLogisticsAdapter extends LogisticsAdapter {

    public DSLogisticsAdapter(Context context) {
        super(context);
    }

    @Override
    protected void showItem(ViewHolder holder, int position, int size) {
        // The first branch wins when size is 1, so a lone entry gets the highlighted style. With
        // size 3, rows 0, 1 and 2 take the first, middle and last styles.
        if (position == 0) {
            holder.tv_remark.setTextColor(context.getResources().getColor(R.color.des_theme_yellow));
            holder.img_icon_background.setBackgroundResource(R.drawable.orderinfo_lin_center);
            holder.img_icon_back.setImageResource(R.drawable.ic_choose);
        } else if (position == size - 1) {
            holder.img_icon_back.setImageResource(R.drawable.order_delivery);
            // A white background instead of the connecting line leaves no line below the last row.
            holder.img_icon_background.setBackgroundResource(R.color.white);
        } else {
            holder.img_icon_back.setImageResource(R.drawable.grey_dot);
            holder.img_icon_background.setBackgroundResource(R.drawable.orderinfo_lin_center);
        }
    }
}
