/*
 * Shows the time slots of one day as rows of "start~end" text on a white background, with the
 * chosen slot set apart only by text color. Unlike the day adapter, a tap does not change any
 * selection flag here: tapping a slot that is not chosen only reports its position to the
 * listener, which decides whether and when to mark it. Tapping the chosen slot only records the
 * analytics click.
 */
package com.garlavio.haihang.bazaar.order.delivery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.check.myorder.ConfirmOrderBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ChooseTimeAdapter extends BaseRecyclerViewAdapter<ConfirmOrderBean.DataEntity.OptionalList> {
    private OnPositionClickListener mOnPositionClickListener;

    public ChooseTimeAdapter(Context context, List<ConfirmOrderBean.DataEntity.OptionalList> mData) {
        super(context, mData);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder viewHolder, final int position) {
        // The cast holds because createViewHold only returns chooseDayViewHolder instances.
        chooseDayViewHolder holder = (chooseDayViewHolder) viewHolder;
        final ConfirmOrderBean.DataEntity.OptionalList optionalList = mDatas.get(position);
        // Example: start "09:00" and end "12:00" give the label "09:00~12:00".
        String time = optionalList.getTimeStartStr() + "~" + optionalList.getTimeEndStr();
        holder.mTvText.setText(time);
        // The background is reset to white on every bind, so only the text color below shows the
        // selection.
        holder.mTvText.setBackgroundColor(mContext.getResources().getColor(R.color.color_white));
        if (optionalList.isSelected()) {
            holder.mTvText.setTextColor(mContext.getResources().getColor(R.color.color_e60012));
        } else {
            holder.mTvText.setTextColor(mContext.getResources().getColor(R.color.sub_title_color));
        }

        holder.mTvText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The selection is not changed here. The owner marks the slot and redraws the list
                // after its own check succeeds.
                if (!optionalList.isSelected()) {
                    if (mOnPositionClickListener != null) {
                        // The position indexes the list this adapter was built with, which the
                        // popup refills with a different day's slots.
                        mOnPositionClickListener.onClick(position);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void clearSelectedState() {
        for (ConfirmOrderBean.DataEntity.OptionalList optionalList : mDatas) {
            optionalList.setSelectedState(false);
        }
    }

    public void setOnPositionClickListener(OnPositionClickListener mOnPositionClickListener) {
        this.mOnPositionClickListener = mOnPositionClickListener;
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        return new chooseDayViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_list_text, parent, false));
    }

    class chooseDayViewHolder extends BaseRecyclerViewHolder {
        public TextView mTvText;

        public chooseDayViewHolder(View itemView) {
            super(itemView);
            mTvText = (TextView) itemView.findViewById(R.id.tv_text);

        }
    }

    public interface OnPositionClickListener {
        void onClick(int position);
    }
}
