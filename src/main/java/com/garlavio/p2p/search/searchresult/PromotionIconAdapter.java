/*
 * Shows a row of promotion icons from a list of image URL strings. Each non-empty URL is loaded
 * into the row's ImageView through GlideUtil, and a null or empty entry shows the bundled
 * item_activity drawable instead. Each holder looks up its ImageView once, when the item_promotion
 * layout is inflated.
 */
package com.garlavio.p2p.search.searchresult;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.search.R;
import com.garlavio.p2p.utils.GlideUtil;

import java.util.List;

public class PromotionIconAdapter extends BaseRecyclerViewAdapter<String> {
    public PromotionIconAdapter(Context mContext, List mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        PromotionViewHolder promotionHolder = (PromotionViewHolder) holder;
        // The else branch also resets a recycled ImageView, so an empty entry never keeps the icon
        // of an earlier item.
        if (mDatas.get(position) != null && !mDatas.get(position).equals("")) {
            GlideUtil.display(OdyApplication.gainContext(), (String) this.mDatas.get(position)).into(promotionHolder.iv_promotion);
        } else {
            promotionHolder.iv_promotion.setImageResource(R.drawable.item_activity);
        }
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        return new PromotionViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.item_promotion, parent, false));
    }

    public static class PromotionViewHolder extends BaseRecyclerViewHolder {
        public ImageView iv_promotion;

        public PromotionViewHolder(View itemView) {
            super(itemView);
            this.iv_promotion = (ImageView) itemView.findViewById(R.id.iv_promotion);
        }
    }
}
