/*
 * Binds each help category to a row that holds a hidden title and a nested RecyclerView, and gives
 * that inner list a HelpCenterItemAdapter over the category's articles. Rows are inflated in
 * createViewHold and filled in showViewHolder, which builds a fresh inner adapter every time a row
 * binds.
 */
package com.garlavio.haihang.bazaar.myhomepager.helpcenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.recycleviewutils.RecycleUtils;

import java.util.List;

public class HelpCenterAdapter extends BaseRecyclerViewAdapter<HelplListBean.Data>  {
    public HelpCenterAdapter(Context mContext, List<HelplListBean.Data> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The cast holds because createViewHold returns only this holder type.
        viewholder  viewholder= (viewholder) holder;
        HelplListBean.Data data = mDatas.get(position);
        viewholder.tv_help_item_title.setText(data.getCategoryName());
        // The category name is set but then hidden with GONE, which also takes its space out of
        // the row layout.
        viewholder.tv_help_item_title.setVisibility(View.GONE);
        viewholder.recycle_help_sonitem.setLayoutManager(RecycleUtils.getLayoutManager(mContext));
        // getPageArticleVOList is dereferenced with no null check, so a category without it throws
        // a NullPointerException when its row binds.
        viewholder.recycle_help_sonitem.setAdapter(new HelpCenterItemAdapter(mContext, data.getPageArticleVOList().getListObj()));
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewTyoe) {
        return new viewholder(LayoutInflater.from(mContext).inflate(R.layout.myhomer_itme_help,parent,false));
    }

    class  viewholder extends BaseRecyclerViewHolder  {
        TextView tv_help_item_title;
        RecyclerView recycle_help_sonitem;

        public viewholder(View itemView) {
            super(itemView);
            recycle_help_sonitem = (RecyclerView) itemView.findViewById(R.id.recycle_help_sonitem);
            tv_help_item_title = (TextView) itemView.findViewById(R.id.tv_help_item_title);
        }


    }
}
