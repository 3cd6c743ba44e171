/*
 * Binds each PromotionInfo in mDatas to one row of item_promotion_info. Each row shows either the
 * icon, loaded through GlideUtil, or the text label, and never both at once. The adapter works
 * through the base adapter's mInflater, mContext and mDatas. createViewHold builds a Holder that
 * looks up its two views once, and showViewHolder fills that Holder for one position.
 */
package com.garlavio.p2p;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.utils.GlideUtil;
import com.garlavio.p2p.utils.StringUtils;

import java.util.List;

/**
 * A row of promotion labels: the icon where there is one, else the label's text.
 */
public class PromotionAdapter extends BaseRecyclerViewAdapter<PromotionInfo> {

    public PromotionAdapter(Context context, List<PromotionInfo> list) {
        super(context, list);
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        return new Holder(mInflater.inflate(R.layout.item_promotion_info, parent, false));
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        Holder h = (Holder) holder;
        PromotionInfo info = mDatas.get(position);
        // A null or empty iconUrl, as StringUtils.isEmpty judges it, chooses the text label; any
        // other value chooses the image.
        boolean icon = !StringUtils.isEmpty(info.iconUrl);
        // Both visibilities are set on every bind because RecyclerView recycles holders: a row
        // that once showed an icon must hide it again when it is rebound to a text-only item.
        h.iv_promotion.setVisibility(icon ? View.VISIBLE : View.GONE);
        h.tv_promotion.setVisibility(icon ? View.GONE : View.VISIBLE);
        if (icon) {
            GlideUtil.display(mContext, h.iv_promotion, info.iconUrl);
        } else {
            h.tv_promotion.setText(info.iconTxt);
        }
    }

    static class Holder extends BaseRecyclerViewHolder {
        ImageView iv_promotion;
        TextView tv_promotion;

        Holder(View view) {
            super(view);
            iv_promotion = (ImageView) view.findViewById(R.id.iv_promotion);
            tv_promotion = (TextView) view.findViewById(R.id.tv_promotion);
        }
    }
}
