/*
 * Binds FansListBean.Datas records to fansroll_item rows in a RecyclerView through
 * BaseRecyclerViewAdapter, which supplies mContext and mDatas. Each row shows the nickname, type
 * name, registration date string and optional remarks. Each row also shows an avatar that Glide
 * loads at 400 by 400.
 */
package com.garlavio.haihang.bazaar.myhomepager.fansroll;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.utils.GlideUtil;
import com.garlavio.p2p.views.CircleImageView;

import java.util.List;

public class FanslistAdapter extends BaseRecyclerViewAdapter<FansListBean.Datas> {
    public FanslistAdapter(Context mContext, List<FansListBean.Datas> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tv_fansroll_name.setText(mDatas.get(position).getNickName());
        viewHolder.tv_fans_type_name.setText(mDatas.get(position).getTypeName());
        viewHolder.tv_fans_time.setText(mDatas.get(position).getRegisterDateStr());
        // Remarks are hidden when null or the literal text "null"; otherwise they are prefixed, so
        // "VIP" shows as 会员标签VIP.
        if (mDatas.get(position).getRemarks() != null && !mDatas.get(position).getRemarks().equals("null")) {
            viewHolder.tv_fans_remarks.setVisibility(View.VISIBLE);
            viewHolder.tv_fans_remarks.setText("会员标签" + mDatas.get(position).getRemarks());
        } else {
            // INVISIBLE keeps the remarks space, so rows with and without remarks keep the same
            // height.
            viewHolder.tv_fans_remarks.setVisibility(View.INVISIBLE);
        }
        GlideUtil.display(mContext, mDatas.get(position).getImgUrl()).override(400, 400).into(viewHolder.image_fans_pic);
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the row use layout params from the
        // RecyclerView while the adapter attaches it.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.fansroll_item, parent, false));
    }

    /**
     * Looks up the row's views once when the row is created, so binding only sets text and images.
     */
    class ViewHolder extends BaseRecyclerViewHolder {
        TextView tv_fansroll_name;//昵称
        TextView tv_fans_type_name;
        TextView tv_fans_time;
        TextView tv_fans_remarks;
        CircleImageView image_fans_pic;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_fans_type_name = (TextView) itemView.findViewById(R.id.tv_fans_type_name);
            tv_fans_time = (TextView) itemView.findViewById(R.id.tv_fans_time);
            tv_fans_remarks = (TextView) itemView.findViewById(R.id.tv_fans_remarks);
            tv_fansroll_name = (TextView) itemView.findViewById(R.id.tv_fansroll_name);
            image_fans_pic = (CircleImageView) itemView.findViewById(R.id.image_fans_pic);
        }
    }
}
