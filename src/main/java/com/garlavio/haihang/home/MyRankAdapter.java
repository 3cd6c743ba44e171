/*
 * Adds ranking numbers to RankAdapter by first writing the bean's rank into tv_rank and showing
 * it, then running the parent binding, whose tv_rank handling comes afterward.
 */
package com.garlavio.haihang.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garlavio.p2p.base.BaseRecyclerViewHolder;

import java.util.List;

public class MyRankAdapter extends RankAdapter {
    public MyRankAdapter(Context context, List list) {
        super(context, list);
    }

    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        RankAdapter.RankViewHolder viewHolder = (RankAdapter.RankViewHolder) holder;
        RankBean rankBean = (RankBean) getDatas().get(position);
        // Appending an empty string turns the int into text, because setText(int) would be read as
        // a resource id.
        viewHolder.tv_rank.setText(rankBean.rank + "");
        viewHolder.tv_rank.setVisibility(View.VISIBLE);
        super.showViewHolder(holder, position);
    }

    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        return super.onCreateViewHolder(group, viewType);
    }
}
