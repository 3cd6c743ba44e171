/*
 * Binds a list of FuncBean.Data.AdSource items to image rows and passes a tapped row to the
 * listener held by BaseRecyclerViewAdapter. createViewHold inflates each row into a HotViewHolder,
 * and showViewHolder loads that item's image and wires up the tap.
 */
package com.garlavio.haihang.home.qrcode;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garlavio.haihang.home.R;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.base.FuncBean;
import com.garlavio.p2p.utils.GlideUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ObPicAdapter extends BaseRecyclerViewAdapter {
    public ObPicAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder viewHolder, final int position) {
        // Both casts assume the row came from createViewHold and the list holds only AdSource
        // objects; anything else throws ClassCastException.
        final HotViewHolder holder = (HotViewHolder) viewHolder;
        final FuncBean.Data.AdSource bean = (FuncBean.Data.AdSource) getDatas().get(position);
        GlideUtil.display(mContext, bean.imageUrl).into(holder.iv_product_pic);

        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // With no listener set, taps are still tracked but otherwise ignored. position and
                // bean are the values captured when this row was bound.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder.itemView, position, bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });


    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. parent is still
        // passed so the row's layout parameters are resolved.
        return new HotViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_ob_pic, parent, false));
    }


    public static class HotViewHolder extends BaseRecyclerViewHolder {

        public ImageView iv_product_pic;

        public LinearLayout ll_item;

        public HotViewHolder(View itemView) {
            super(itemView);
            iv_product_pic = (ImageView) itemView.findViewById(R.id.iv_product_pic);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
        }
    }
}
