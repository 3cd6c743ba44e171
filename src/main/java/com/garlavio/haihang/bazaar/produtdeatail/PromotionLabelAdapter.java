/*
 * Shows promotion labels, each row holding an icon, a description and an optional arrow;
 * showViewHolder fills a PromotionLabelViewHolder that createViewHold makes from
 * item_recycle_promotion. When an item reports isCanJump, the whole row becomes clickable and
 * opens the "searchresult" page, passing the promotion's id and content type in a Bundle;
 * otherwise the arrow is hidden. Each tap is also reported to Sensors analytics.
 */
package com.garlavio.haihang.bazaar.produtdeatail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.productdetail.productdetail.bean.PromotionBean;
import com.garlavio.p2p.utils.GlideUtil;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 活动标签Adapter
 */

public class PromotionLabelAdapter extends BaseRecyclerViewAdapter<PromotionBean.Data.PromotionInfo.Promotions>{

    public PromotionLabelAdapter(Context context , List<PromotionBean.Data.PromotionInfo.Promotions> list){
        super(context , list);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        PromotionLabelViewHolder promotionLabelViewHolder = (PromotionLabelViewHolder)holder;
        // mDatas and mContext are inherited from BaseRecyclerViewAdapter; the constructor hands
        // the context and list to it.
        PromotionBean.Data.PromotionInfo.Promotions promotions = mDatas.get(position);

        if(promotions != null){

            // An empty icon URL or an empty description leaves that view as it is, so only
            // non-empty values are written.
            if(!StringUtils.isEmpty(promotions.iconUrl)){
                GlideUtil.display(mContext , promotions.iconUrl).into(promotionLabelViewHolder.iv_promotion);
            }

            if(!StringUtils.isEmpty(promotions.description)){
                promotionLabelViewHolder.tv_promotion_desc.setText(promotions.description);
            }

            // Only the jumpable branch sets a click listener. A non-jumpable row clears any
            // listener left on a reused view by an earlier jumpable row.
            if(promotions.isCanJump()){

                // Both branches set the arrow's visibility, so a reused row shows the arrow only
                // when the item now bound to it can jump.
                promotionLabelViewHolder.iv_right_arrow.setVisibility(View.VISIBLE);

                promotionLabelViewHolder.linear_promotion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The listener captures the item bound at this position, so a tap sends
                        // that item's values. For example, promotionId 15 and contentType 2 become
                        // the strings "15" and "2" under the keys "promotionid" and "contentType".
                        Bundle bundle = new Bundle();
                        bundle.putString("promotionid" , ""+promotions.promotionId);
                        bundle.putString("contentType" , String.valueOf(promotions.contentType));
                        JumpUtils.ToActivity("searchresult" , bundle);
                        // The tap is reported to analytics after the jump has been requested.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }else{
                promotionLabelViewHolder.iv_right_arrow.setVisibility(View.GONE);
                promotionLabelViewHolder.linear_promotion.setOnClickListener(null);
            }
        }
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        return new PromotionLabelViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recycle_promotion , parent , false));
    }

    public static class PromotionLabelViewHolder extends BaseRecyclerViewHolder{
        public LinearLayout linear_promotion;
        public ImageView iv_promotion;
        public TextView tv_promotion_desc;
        public ImageView iv_right_arrow;
        public PromotionLabelViewHolder(View itemView) {
            super(itemView);
            // All four views are looked up once per holder: linear_promotion is the tap target,
            // and iv_right_arrow marks rows that can jump.
            linear_promotion = (LinearLayout)itemView.findViewById(R.id.linear_promotion);
            iv_promotion = (ImageView)itemView.findViewById(R.id.iv_promotion);
            tv_promotion_desc = (TextView)itemView.findViewById(R.id.tv_promotion_desc);
            iv_right_arrow = (ImageView)itemView.findViewById(R.id.iv_right_arrow);
        }
    }
}
