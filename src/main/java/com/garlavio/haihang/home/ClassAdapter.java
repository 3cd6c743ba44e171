/*
 * Shows ad-source items as category tiles in a RecyclerView, each with a name and a remotely
 * loaded image. The list, context and click listener come from the base adapter. createViewHold
 * inflates the category tile and caches its views. showViewHolder binds the name and image and
 * sends taps on the tile to the listener, followed by a Sensors Data click event.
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

public class ClassAdapter extends BaseRecyclerViewAdapter {


    public ClassAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    protected void showViewHolder(final BaseRecyclerViewHolder holder, final int position) {
        HotViewHolder viewHolder = (HotViewHolder) holder;
        // Items must be com.garlavio.p2p.base.FuncBean.Data.AdSource; any other type throws
        // ClassCastException.
        final com.garlavio.p2p.base.FuncBean.Data.AdSource bean = (com.garlavio.p2p.base.FuncBean.Data.AdSource) getDatas().get(position);
        // The label shows the item's name; its image loads asynchronously through GlideUtil into
        // the cached ImageView.
        viewHolder.tv_productname.setText(bean.name);

        //给recycleriewItem赋值
        GlideUtil.display(mContext, bean.imageUrl)
                .into(viewHolder.iv_product_pic);

        // The listener gets the tile's root view, the bound position and the bean itself, so
        // callers need not look the item up again.
        viewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(((HotViewHolder) holder).itemView, position, bean);
                }
                // The click is tracked even when no listener has been registered.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches item views itself.
        return new HotViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recycler_class, parent, false));
    }


    /**
     * Caches the tile's three child views, found once when the layout is inflated.
     */
    public static class HotViewHolder extends BaseRecyclerViewHolder {
        public ImageView iv_product_pic;
        public TextView tv_productname;
        public LinearLayout ll_item;

        public HotViewHolder(View itemView) {
            super(itemView);
            iv_product_pic = (ImageView) itemView.findViewById(R.id.iv_product_pic);
            tv_productname = (TextView) itemView.findViewById(R.id.tv_productname);
            ll_item = itemView.findViewById(R.id.ll_item);
        }
    }
}
