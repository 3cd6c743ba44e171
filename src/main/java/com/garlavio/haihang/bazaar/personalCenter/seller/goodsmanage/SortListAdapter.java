/*
 * Renders sort options, showing a check mark and highlight color on the active one, and reports a
 * tapped option through sortCallBack. Two pieces of state choose the highlighted row: sortBy, the
 * preset code from the caller, which highlights the first matching row once, and isCheckItem, the
 * position last tapped. setSortBy and setSortcallback are expected to be called before the list is
 * shown and tapped.
 */
package com.garlavio.haihang.bazaar.personalCenter.seller.goodsmanage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class SortListAdapter extends BaseRecyclerViewAdapter {

    private Context context;
    /**
     * One-shot latch that stays 0 until the row matching sortBy is first bound, then stays 1 for
     * the rest of the adapter's life.
     */
    int flag = 0;
    int sortBy;
    /**
     * Position of the last tapped row; -1 means nothing has been tapped yet.
     */
    int isCheckItem = -1;

    sortCallBack sortcallback;

    public SortListAdapter(Context mContext, List mObjects) {
        super(mContext, mObjects);
        this.context = mContext;
    }


    public int getSortBy() {
        return sortBy;
    }

    public void setSortBy(int sortBy) {
        this.sortBy = sortBy;
    }

    public sortCallBack getSortcallback() {
        return sortcallback;
    }

    public void setSortcallback(sortCallBack sortcallback) {
        this.sortcallback = sortcallback;
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, final int position) {
        SortListViewHolder sortListViewHolder = (SortListViewHolder) holder;
        final GoodsListBean.Data.SortByList item = (GoodsListBean.Data.SortByList) getDatas().get(position);
        sortListViewHolder.tv_sort_name.setText(item.sortTypeDesc);
        // sortTypeCode must be decimal integer text, or binding throws NumberFormatException.
        int kpSortType = Integer.parseInt(item.sortTypeCode);
        // Example: with sortBy 2 and codes "1","2","3", the first bind highlights position 1 and
        // sets flag. After a tap on position 2, isCheckItem is 2, so only position 2 is
        // highlighted, because the preset match no longer applies once flag is 1.
        if (sortBy == kpSortType && flag == 0) {
            flag = 1;
            sortListViewHolder.iv_sort_selected.setVisibility(View.VISIBLE);
            sortListViewHolder.tv_sort_name.setTextColor(context.getResources().getColor(R.color.des_theme_yellow));
        } else {

            // Together these two branches highlight the tapped row for any isCheckItem of 0 or
            // more; -1 matches no position.
            if (isCheckItem > 0 && position == isCheckItem) {
                sortListViewHolder.iv_sort_selected.setVisibility(View.VISIBLE);
                sortListViewHolder.tv_sort_name.setTextColor(context.getResources().getColor(R.color.des_theme_yellow));
            } else if (isCheckItem == 0 && position == isCheckItem) {
                sortListViewHolder.iv_sort_selected.setVisibility(View.VISIBLE);
                sortListViewHolder.tv_sort_name.setTextColor(context.getResources().getColor(R.color.des_theme_yellow));
            } else {
                sortListViewHolder.iv_sort_selected.setVisibility(View.GONE);
                sortListViewHolder.tv_sort_name.setTextColor(context.getResources().getColor(R.color.textColor6));
            }
        }

        sortListViewHolder.rl_whole.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Records the tap and rebinds every row so the old highlight clears, then reports
                // the item. sortcallback must be set, because it is called without a null check.
                isCheckItem = position;
                notifyDataSetChanged();
                sortcallback.getItemData(item);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup mParent, int type) {
        return new SortListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sort_list, mParent, false));
    }

    public static class SortListViewHolder extends BaseRecyclerViewHolder {

        public TextView tv_sort_name;
        private ImageView iv_sort_selected;
        private RelativeLayout rl_whole;

        public SortListViewHolder(View itemView) {
            super(itemView);
            tv_sort_name = (TextView) itemView.findViewById(R.id.tv_sort_name);
            iv_sort_selected = (ImageView) itemView.findViewById(R.id.iv_sort_selected);
            rl_whole = (RelativeLayout) itemView.findViewById(R.id.rl_whole);
        }
    }

    public interface sortCallBack {
        //回调接口
        public void getItemData(GoodsListBean.Data.SortByList itemData);
    }

}
