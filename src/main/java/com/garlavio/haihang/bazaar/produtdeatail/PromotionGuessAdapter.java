/*
 * Shows a list of Promotion items as image-only rows: createViewHold inflates item_guess_promotion
 * into a PromotionLabelViewHolder, and showViewHolder loads each item's icon URL into that
 * holder's single ImageView through GlideUtil.
 */
package com.garlavio.haihang.bazaar.produtdeatail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.commonaalitybean.Promotion;
import com.garlavio.p2p.utils.GlideUtil;
import com.garlavio.p2p.utils.StringUtils;

import java.util.List;

public class PromotionGuessAdapter extends BaseRecyclerViewAdapter<Promotion> {

    public PromotionGuessAdapter(Context context , List<Promotion> list){
        super(context , list);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The cast holds because createViewHold in this adapter only ever builds
        // PromotionLabelViewHolder.
        PromotionLabelViewHolder promotionLabelViewHolder = (PromotionLabelViewHolder)holder;
        Promotion promotion = mDatas.get(position);

        // A null item, or an item with an empty icon URL, makes no Glide call, so nothing is
        // loaded for that row.
        if(promotion != null){

            if(!StringUtils.isEmpty(promotion.getIconUrl())){
                GlideUtil.display(mContext , promotion.getIconUrl()).into(promotionLabelViewHolder.iv_promotion);
            }
        }
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        return new PromotionLabelViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_guess_promotion , parent , false));
    }

    public static class PromotionLabelViewHolder extends BaseRecyclerViewHolder{

        public ImageView iv_promotion;

        public PromotionLabelViewHolder(View itemView) {
            super(itemView);
            // The image view is looked up once per holder, so each bind reuses the reference
            // instead of searching the view tree again.
            iv_promotion = (ImageView)itemView.findViewById(R.id.iv_promotion);
        }
    }
}
