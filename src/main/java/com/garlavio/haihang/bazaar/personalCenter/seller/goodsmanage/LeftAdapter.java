/*
 * Binds a list of first-level categories to rows that show each category name and pass row taps to
 * the base adapter's item click listener. The list given to the constructor must hold
 * Category.Data.Categorys objects, since each bind casts the item at its position to that type.
 */
package com.garlavio.haihang.bazaar.personalCenter.seller.goodsmanage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.classesification.Bean.Category;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class LeftAdapter extends BaseRecyclerViewAdapter {


    public LeftAdapter(Context mContext, List mObjects) {
        super(mContext, mObjects);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, final int postion) {
        GoodsLeftViewHolder goodsLeftViewHolder = (GoodsLeftViewHolder) holder;
        // The item and position are captured at bind time and handed unchanged to the listener on
        // click.
        final Category.Data.Categorys item = (Category.Data.Categorys) getDatas().get(postion);
        goodsLeftViewHolder.tv_left_name.setText(item.categoryName);
        // The whole row, not just the name text, is the tap target.
        goodsLeftViewHolder.rl_whole.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // With no listener set, taps are only recorded by the analytics helper.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, postion, item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup mParent, int type) {
        // Inflating with the parent but attachToRoot false gives the row layout params from the
        // RecyclerView while leaving attachment to the RecyclerView itself.
        return new GoodsLeftViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_goods_manage_left_list, mParent, false));
    }

    public static class GoodsLeftViewHolder extends BaseRecyclerViewHolder {
        public TextView tv_left_name;
        private RelativeLayout rl_whole;
        private View v_divide_line;

        public GoodsLeftViewHolder(View itemView) {
            super(itemView);
            tv_left_name = (TextView) itemView.findViewById(R.id.tv_left_name);
            v_divide_line = itemView.findViewById(R.id.v_divide_line);
            rl_whole = (RelativeLayout) itemView.findViewById(R.id.rl_whole);
        }
    }
}
