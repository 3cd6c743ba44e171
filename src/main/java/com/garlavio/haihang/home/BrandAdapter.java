/*
 * Shows ad-source items as brand tiles in a RecyclerView, each with a name and an image loaded
 * from its URL. The base adapter supplies the data list, the context and the item-click listener.
 * createViewHold inflates the tile layout and caches its child views in the holder. showViewHolder
 * fills those views, forwards tile clicks to the base listener and then reports each click to the
 * Sensors Data tracker.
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
import com.garlavio.p2p.utils.GlideUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class BrandAdapter extends BaseRecyclerViewAdapter {


    public BrandAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    protected void showViewHolder(final BaseRecyclerViewHolder holder, final int position) {
        HotViewHolder viewHolder = (HotViewHolder) holder;
        // The list must hold com.garlavio.p2p.base.FuncBean.Data.AdSource items; any other type throws
        // ClassCastException here.
        final com.garlavio.p2p.base.FuncBean.Data.AdSource bean = (com.garlavio.p2p.base.FuncBean.Data.AdSource) getDatas().get(position);
        // A null name leaves the label empty.
        viewHolder.tv_productname.setText(bean.name);

        //给recycleriewItem赋值
        GlideUtil.display(mContext, bean.imageUrl)
                .into(viewHolder.iv_product_pic);

        // position and bean are captured when the holder is bound, so a click reports the item
        // this holder last displayed.
        viewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(((HotViewHolder)holder).itemView, position, bean);
                }
                // Tracking runs whether or not a click listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
       // Inflates against the parent without attaching, so the parent's layout params apply and
       // the RecyclerView adds the view itself.
       return new HotViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recycler_brand, parent, false));
    }


    /**
     * Looks up the tile's image, label and clickable container once per inflated view so binding
     * does no view searches.
     */
    public static class HotViewHolder extends BaseRecyclerViewHolder {
        public ImageView iv_product_pic;
        public TextView tv_productname;
        public LinearLayout ll_item;

        public HotViewHolder(View itemView) {
            super(itemView);
            iv_product_pic = (ImageView) itemView.findViewById(R.id.iv_product_pic);
            tv_productname = (TextView) itemView.findViewById(R.id.tv_productname);
            ll_item=itemView.findViewById(R.id.ll_item);
        }
    }

}
