/*
 * Binds ranked product rows from ResultBean.ProductBean items into the item_seckill layout.
 * showViewHolder picks the main and old prices, handles the rank label, wires row taps to the base
 * adapter's item listener and loads the product picture through GlideUtil. MyRankAdapter extends
 * this class and runs its own rank setup before calling this binding.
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
import com.garlavio.p2p.utils.UiUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class RankAdapter extends BaseRecyclerViewAdapter {
    public RankAdapter(Context context, List list) {
        super(context, list);
    }

    protected void showViewHolder(BaseRecyclerViewHolder viewHolder, final int position) {
        final RankViewHolder holder = (RankViewHolder) viewHolder;
        final ResultBean.ProductBean dataBean = (ResultBean.ProductBean) getDatas().get(position);
        holder.tv_productname.setText(dataBean.name);

        // A non-empty promotionPrice is shown as the formatted main price with "￥" plus the
        // regular price on the old-price line. Otherwise the regular price is the main price, and
        // marketPrice fills the old-price line or, when null, the line is hidden.
        if (dataBean.promotionPrice != null && dataBean.promotionPrice.length() > 0) {
            holder.tv_productcost.setText(UiUtils.getMoney(mContext, dataBean.promotionPrice));
            holder.tv_productcost_old.setVisibility(View.VISIBLE);
            holder.tv_productcost_old.setText("￥" + dataBean.price);
        } else {
            holder.tv_productcost.setText(UiUtils.getMoney(mContext, dataBean.price));
            if(dataBean.marketPrice != null){
                holder.tv_productcost_old.setVisibility(View.VISIBLE);
                holder.tv_productcost_old.setText("￥" + dataBean.marketPrice);
            }else {
                holder.tv_productcost_old.setVisibility(View.GONE);
            }
        }
        holder.tv_productcost_old.getPaint().setAntiAlias(true);
        holder.tv_productcost_old.getPaint().setFlags(16);

        // For the first three positions the rank text is set one-based, so position 0 gets "1". In
        // both branches the label ends up GONE, which also overrides the visibility MyRankAdapter
        // set just before.
        if (position < 3) {
            holder.tv_rank.setText((position + 1) + "");
            holder.tv_rank.setVisibility(View.GONE);
        } else {
            holder.tv_rank.setVisibility(View.GONE);
        }

        // The listener receives the position and bean captured at this bind. The analytics
        // tracking runs whether or not a listener is set.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (RankAdapter.this.mOnItemClickListener != null)
                    RankAdapter.this.mOnItemClickListener.onItemClick(holder.itemView, position, dataBean);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // The image request is started last, after all text and listeners are set.
        GlideUtil.display(mContext, dataBean.picUrl).into(holder.iv_product_pic);
    }

    /**
     * MyRankAdapter relies on this layout having a tv_rank view.
     */
    protected BaseRecyclerViewHolder createViewHold(ViewGroup group, int viewType) {
        return new RankViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_seckill, group, false));
    }

    /**
     * Holds every view that showViewHolder writes, including tv_rank, so that subclasses can reach
     * it through the public fields.
     */
    public static class RankViewHolder extends BaseRecyclerViewHolder {
        public ImageView iv_product_pic;
        public LinearLayout ll_item;
        public TextView tv_productcost;
        public TextView tv_productcost_old;
        public TextView tv_productname;
        public TextView tv_rank;

        public RankViewHolder(View view) {
            super(view);
            iv_product_pic = view.findViewById(R.id.iv_product_pic);
            tv_productname = view.findViewById(R.id.tv_productname);
            tv_productcost = view.findViewById(R.id.tv_productcost);
            tv_productcost_old = view.findViewById(R.id.tv_productcost_old);
            ll_item = view.findViewById(R.id.ll_item);
            tv_rank = view.findViewById(R.id.tv_rank);

        }
    }
}
