/*
 * Fills ad tiles from FuncBean.Data.AdSource items using the item_ob_four layout, with the same
 * binding flow as the eight-tile version. showViewHolder writes the ad name, loads imageUrl
 * through GlideUtil into the image view and wires the tile container to the base adapter's item
 * listener, so a tap reports the tile view, its position and the ad.
 */
package com.garlavio.haihang.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.base.FuncBean;
import com.garlavio.p2p.utils.GlideUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ObFourAdapter extends BaseRecyclerViewAdapter {
    public ObFourAdapter(Context context, List list) {
        super(context, list);
    }


    protected void showViewHolder(BaseRecyclerViewHolder viewHolder, final int position) {
        HotViewHolder holder = (HotViewHolder) viewHolder;
        // The cast requires every data item to be an AdSource. A mismatched list fails here at
        // bind time.
        final FuncBean.Data.AdSource dataBean = (FuncBean.Data.AdSource) getDatas().get(position);
        holder.tv_productname.setText(dataBean.name);

        GlideUtil.display(mContext, dataBean.imageUrl).into(holder.iv_product_pic);
        // The handler is set again on every bind, so after recycling it reports the current
        // position rather than the old one. The analytics tracking call runs even when no item
        // listener is registered.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (ObFourAdapter.this.mOnItemClickListener != null)
                    ObFourAdapter.this.mOnItemClickListener.onItemClick(holder.itemView, position, dataBean);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    protected BaseRecyclerViewHolder createViewHold(ViewGroup group, int viewType) {
        // Passing the parent with attach=false gives the inflated root the parent's layout
        // parameters without adding it to the parent.
        return new HotViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.item_ob_four, group, false));
    }

    public static class HotViewHolder extends BaseRecyclerViewHolder {
        public ImageView iv_product_pic;
        public LinearLayout ll_item;
        public TextView tv_productname;

        /**
         * Finds the three views once, when the holder is created.
         */
        public HotViewHolder(View view) {
            super(view);
            iv_product_pic = view.findViewById(R.id.iv_product_pic);
            tv_productname = view.findViewById(R.id.tv_productname);
            ll_item = view.findViewById(R.id.ll_item);

        }
    }
}
