/*
 * Binds point-change records to rows inflated from item_score_list. The base adapter holds the
 * list in mDatas and calls createViewHold and showViewHolder. Empty time, title and description
 * fields hide their views. The score shows the balance with a sign taken from actionType.
 */
package com.garlavio.haihang.bazaar.personalCenter.myscore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.utils.PxUtils;
import com.garlavio.p2p.utils.StringUtils;

import java.util.List;

public class ScoreListAdapter extends BaseRecyclerViewAdapter<MyScoreListBean.Data.ScoreData> {

    private Context context;

    public ScoreListAdapter(Context context, List<MyScoreListBean.Data.ScoreData> list) {
        super(context, list);
        this.context = context;

    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The cast holds because createViewHold only returns ScoreListViewholder.
        ScoreListViewholder viewholder = (ScoreListViewholder) holder;
        MyScoreListBean.Data.ScoreData scoreData = mDatas.get(position);
        // Only position 0 has its first-line container's top margin set here, to 5dp.
        if (position==0){
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) viewholder.rl_first_line.getLayoutParams();
            margin.setMargins(0, PxUtils.dipTopx(5), 0, 0);
            viewholder.rl_first_line.setLayoutParams(margin);
        }
        // Rows without a time string hide the time view. Otherwise it is shown with the text.
        if (StringUtils.isEmpty(scoreData.createTimeStr)) {
            viewholder.tv_time.setVisibility(View.GONE);
        } else {
            viewholder.tv_time.setText(scoreData.createTimeStr);
            viewholder.tv_time.setVisibility(View.VISIBLE);
        }

        if (StringUtils.isEmpty(scoreData.actionTypeName)) {
            viewholder.tv_title.setVisibility(View.GONE);
        } else {
            viewholder.tv_title.setText(scoreData.actionTypeName);
            viewholder.tv_title.setVisibility(View.VISIBLE);
        }

        // Example: actionType 2 with balance 30 shows "-30", and actionType 1 shows "+30". Other
        // types leave the previous text in place.
        if (Integer.valueOf(scoreData.actionType)==1) {
            viewholder.tv_score.setText("+"+scoreData.balance);
        }else if (Integer.valueOf(scoreData.actionType)==2){
            viewholder.tv_score.setText("-"+scoreData.balance);

        }

        if (StringUtils.isEmpty(scoreData.sourceDetail)) {
            viewholder.tv_description.setVisibility(View.GONE);
        } else {
            viewholder.tv_description.setText(scoreData.sourceDetail);
            viewholder.tv_description.setVisibility(View.GONE);

        }

    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {

        // Inflated against the parent without attaching, so the RecyclerView adds the row itself.
        return new ScoreListViewholder(LayoutInflater.from(context).inflate(R.layout.item_score_list, parent, false));
    }


    /**
     * Holds the row's views, looked up once at construction. The constructor is private, so rows
     * are created only through createViewHold.
     */
    public static class ScoreListViewholder extends BaseRecyclerViewHolder {
        private TextView tv_time;
        private TextView tv_title;
        private TextView tv_score;
        private TextView tv_description;
        private RelativeLayout rl_first_line;

        private ScoreListViewholder(View itemView) {
            super(itemView);
            tv_time=itemView.findViewById(R.id.tv_time);
            tv_title=itemView.findViewById(R.id.tv_title);
            tv_score=itemView.findViewById(R.id.tv_score);
            tv_description=itemView.findViewById(R.id.tv_description);
            rl_first_line=itemView.findViewById(R.id.rl_first_line);
        }
    }



}
