/*
 * Same binding as UserCenterRecycleAdapter but with the horizontal item layout.
 * BaseRecyclerViewAdapter calls createViewHold to inflate item_home_recyle_horizontal into a
 * HomeRecycleHolder, and showViewHolder to copy each entry's icon and title into it. Jump type,
 * URL and listener are left to other code.
 */
package com.garlavio.haihang.bazaar.myhomepager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;

import java.util.List;

public class UserCenterRecycleHorizontalAdapter extends BaseRecyclerViewAdapter<UserCenterPageRecycleBean> {

    public UserCenterRecycleHorizontalAdapter(Context mContext, List<UserCenterPageRecycleBean> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, final int position) {
        // The cast holds because createViewHold only ever builds this class's own
        // HomeRecycleHolder.
        final HomeRecycleHolder mHolder = (HomeRecycleHolder) holder;
        final UserCenterPageRecycleBean bean = mDatas.get(position);
        // getIcon must return a valid drawable resource id for setImageResource.
        mHolder.img_itemclick_icon.setImageResource(bean.getIcon());
        mHolder.tv_itemclick_text.setText(bean.getTitle());
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        // Differs from the vertical adapter only in this layout; attachToRoot false lets
        // RecyclerView attach the view itself.
        return new HomeRecycleHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_recyle_horizontal, parent, false));
    }

    class HomeRecycleHolder extends BaseRecyclerViewHolder {

        ImageView img_itemclick_icon;
        TextView tv_itemclick_text;

        public HomeRecycleHolder(View itemView) {
            super(itemView);
            // item_home_recyle_horizontal must define both ids, or these fields stay null and
            // binding fails.
            img_itemclick_icon = (ImageView) itemView.findViewById(R.id.img_itemclick_icon);
            tv_itemclick_text = (TextView) itemView.findViewById(R.id.tv_itemclick_text);
        }
    }

}
