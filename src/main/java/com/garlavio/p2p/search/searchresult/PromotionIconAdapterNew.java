/*
 * Binds Promotion objects into the item_promotion layout, but shows them as text rather than
 * images. Every bind hides the image view, shows the rl_promi_l container and writes the item's
 * icon text into txt_onsale. The holder looks up these three views once, when it is created. The
 * mbean field is overwritten on each bind, so it holds only the item bound most recently.
 */
package com.garlavio.p2p.search.searchresult;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.commonaalitybean.Promotion;
import com.garlavio.p2p.search.R;

import java.util.List;

public class PromotionIconAdapterNew extends BaseRecyclerViewAdapter<Promotion> {
    private String bgColor;
    private String fontColor;
    private Promotion mbean;

    public PromotionIconAdapterNew(Context mContext, List mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        PromotionViewHolder promotionHolder = (PromotionViewHolder) holder;
        // The item at the position is cast to Promotion, and the field keeps that reference until
        // the next bind replaces it.
        mbean = (Promotion) getDatas().get(position);

        // Both visibilities are set on every bind, so a recycled row always shows the text layout
        // and never a leftover image.
        promotionHolder.iv_promotion.setVisibility(View.GONE);
        promotionHolder.rl_promi_l.setVisibility(View.VISIBLE);
        Log.d("--",mbean.getIconText()+"");
        if (mbean != null) {
            // When the icon text is null or empty the text is cleared, so a recycled holder does
            // not show text from an earlier item.
            if (mbean!=null&&mbean.getIconText()!=null&&!TextUtils.isEmpty(mbean.getIconText())) {
                promotionHolder.tv_onsale.setText(mbean.getIconText());
            } else {
                promotionHolder.tv_onsale.setText("");
            }

        }

    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {

        return new PromotionViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.item_promotion, parent, false));
    }

    public static class PromotionViewHolder extends BaseRecyclerViewHolder {
        public ImageView iv_promotion;
        public TextView tv_onsale;
        public RelativeLayout rl_promi_l;

        public PromotionViewHolder(View itemView) {
            super(itemView);
            this.iv_promotion = (ImageView) itemView.findViewById(R.id.iv_promotion);
            this.tv_onsale = (TextView) itemView.findViewById(R.id.txt_onsale);
            rl_promi_l = (RelativeLayout) itemView.findViewById(R.id.rl_promi_l);
        }
    }
}
