/*
 * Lists the ad sources of a FuncBean response as rows with an image and a name. A tap on a row is
 * passed to the optional item listener together with its position and bean, then recorded for
 * analytics.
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

public class HotAdapter extends BaseRecyclerViewAdapter {

    public HotAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, final int position) {
        final HotViewHolder viewHolder = (HotViewHolder)holder;
        // The data list must hold AdSource objects; any other element type fails this cast.
        final com.garlavio.p2p.base.FuncBean.Data.AdSource bean = (com.garlavio.p2p.base.FuncBean.Data.AdSource)getDatas().get(position);
        viewHolder.tv_productname.setText(bean.name);
        // The image is loaded through GlideUtil into the row's product picture.
        GlideUtil.display(mContext,bean.imageUrl).into(viewHolder.iv_product_pic);
        viewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The listener is optional. Without one, the tap is only recorded for analytics.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(((HotViewHolder) viewHolder).itemView,position,bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies the parent's layout parameters
        // without adding the view; RecyclerView attaches it itself.
        return new HotViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recyclerview_hot,parent,false));
    }

    public static class HotViewHolder extends BaseRecyclerViewHolder {
        public ImageView iv_product_pic;
        public TextView tv_productname;
        public LinearLayout ll_item;
        public HotViewHolder(View itemView) {
            super(itemView);
            iv_product_pic = (ImageView) itemView.findViewById(R.id.iv_product_pic);
            tv_productname = (TextView) itemView.findViewById(R.id.tv_productname);
            ll_item = (LinearLayout)itemView.findViewById(R.id.ll_item);
        }
    }
}
