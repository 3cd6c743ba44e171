/*
 * Backs the feedback list RecyclerView: it holds every loaded entry in one list that grows as
 * pages are appended, and shows each entry's content in a row. A row click is forwarded, with its
 * entry, to the FeedbackClick listener. The list screen clears the adapter before a first page and
 * calls addData for each non-empty page; every change refreshes all rows with
 * notifyDataSetChanged.
 */
package com.garlavio.haihang.bazaar.myhomepager.feedback;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class FeedbackListAdapter extends RecyclerView.Adapter {
    private List<FeedBackListBean.FeedBackBean> mData = new ArrayList<>();

    /**
     * data must be non-null, since addAll on null throws; the list screen only passes non-empty
     * lists.
     */
    public void addData(List<FeedBackListBean.FeedBackBean> data) {

        mData.addAll(data);
        notifyDataSetChanged();
    }


    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    private FeedbackClick feedbackClick;

    /**
     * Must be set before any row is clicked, since the click handler calls it without a null
     * check.
     */
    public void setItemClickListener(FeedbackClick feedbackClick) {
        this.feedbackClick = feedbackClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tv_name.setText(mData.get(position).content);
        // The captured position stays valid because every data change rebinds all rows.
        viewHolder.rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                feedbackClick.itemClickListener(mData.get(position));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private RelativeLayout rl_root;

        public ViewHolder(View view) {
            super(view);
            rl_root = (RelativeLayout) view.findViewById(R.id.rl_root);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
        }
    }


    public interface FeedbackClick {
        void itemClickListener(FeedBackListBean.FeedBackBean feedBackBean);
    }
}
