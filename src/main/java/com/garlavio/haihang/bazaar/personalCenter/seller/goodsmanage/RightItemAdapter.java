/*
 * Binds third-level category children to grid cells that show a name and report taps to the base
 * adapter's click listener with the cell position and the Children object. The list passed in must
 * hold SecCategoryBean.Data.Categorys.Children items, because each bind casts to that type.
 * RightAdapter creates one instance per section and passes its clicks upward.
 */
package com.garlavio.haihang.bazaar.personalCenter.seller.goodsmanage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.classesification.Bean.SecCategoryBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class RightItemAdapter extends BaseRecyclerViewAdapter {

    public RightItemAdapter(Context mContext, List mObjects) {
        super(mContext, mObjects);
    }


    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, final int position) {
        RightItemViewHolder rightItemViewHolder = (RightItemViewHolder) holder;
        final SecCategoryBean.Data.Categorys.Children item = (SecCategoryBean.Data.Categorys.Children) getDatas().get(position);
        rightItemViewHolder.tv_name.setText(item.categoryName);

        // The tap target is the name text rather than the whole cell.
        rightItemViewHolder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // With no listener set, the tap is still recorded by the analytics helper.
                if(mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(v,position,item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup mParent, int type) {
        return new RightItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_goods_manage_right_item, mParent, false));
    }

    public static class RightItemViewHolder extends BaseRecyclerViewHolder {

        public TextView tv_name;
        public RelativeLayout rl_whole;

        public RightItemViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            rl_whole = (RelativeLayout) itemView.findViewById(R.id.rl_whole);
        }
    }
}
