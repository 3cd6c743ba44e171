/*
 * Shows a horizontal row of promotion icons from a list of URL strings. A null or empty entry
 * shows the bundled item_activity drawable, and any other entry is loaded through GlideUtil.
 */
package com.garlavio.haihang.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.utils.GlideUtil;

import java.util.List;

public class PromotionAdapter extends BaseRecyclerViewAdapter<String> {
    public PromotionAdapter(Context context, List list) {
        super(context, list);
    }

    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        PromotionViewHolder promotionViewHolder = (PromotionViewHolder) holder;

        // A list of [null, "", url] therefore shows two placeholders followed by one loaded icon.
        if (mDatas.get(position) == null || ("").equals(mDatas.get(position))) {
            promotionViewHolder.iv_promotion.setImageResource(R.drawable.item_activity);
        } else {
            GlideUtil.display(mContext, mDatas.get(position)).into(promotionViewHolder.iv_promotion);
        }

    }

    public static class PromotionViewHolder extends BaseRecyclerViewHolder {
        public ImageView iv_promotion;

        /**
         * Keeps the single icon view so that binds do not search for it again.
         */
        public PromotionViewHolder(View view) {
            super(view);
            iv_promotion = view.findViewById(R.id.iv_promotion);
        }
    }

    /**
     * Inflates one icon cell per holder, measured against the parent list without being attached
     * to it.
     */
    protected BaseRecyclerViewHolder createViewHold(ViewGroup group, int viewType) {
        return new PromotionViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recycle_promotion, group, false));
    }
}
