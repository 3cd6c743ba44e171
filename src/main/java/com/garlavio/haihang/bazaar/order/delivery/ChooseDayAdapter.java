/*
 * Shows a list of delivery days, one row per item with the item's date name, and keeps exactly one
 * row marked as chosen through the selection flag stored on each data item. The chosen row gets a
 * white background and the others get background_color. Tapping a row that is not chosen clears
 * the flag on every item, sets it on the tapped one, redraws the list and reports the position to
 * the registered listener. Tapping the chosen row only records the analytics click.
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

public class ChooseDayAdapter extends BaseRecyclerViewAdapter<ConfirmOrderBean.DataEntity.OptionalList> {
    private OnPositionClickListener mOnPositionClickListener;

    public ChooseDayAdapter(Context context, List<ConfirmOrderBean.DataEntity.OptionalList> mData) {
        super(context, mData);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder viewHolder, final int position) {
        // The cast holds because createViewHold only ever returns a chooseDayViewHolder.
        chooseDayViewHolder holder = (chooseDayViewHolder) viewHolder;
        final ConfirmOrderBean.DataEntity.OptionalList optionalList = mDatas.get(position);
        holder.mTvText.setText(optionalList.getDateName());
        if (optionalList.isSelected()) {
            holder.mTvText.setBackgroundColor(mContext.getResources().getColor(R.color.color_white));
        } else {
            holder.mTvText.setBackgroundColor(mContext.getResources().getColor(R.color.background_color));
        }

        // The listener is rebuilt on every bind, so it captures the item and position this row
        // shows now.
        holder.mTvText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Returning early keeps a repeat tap from reporting the position again, which
                // would make the owner reload the same day's slots.
                if (optionalList.isSelected()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The flags are cleared first and then set, so one item is left marked. The full
                // redraw is needed because the row that was chosen before must also lose its white
                // background.
                clearSelectedState();
                optionalList.setSelectedState(true);
                notifyDataSetChanged();
                if (mOnPositionClickListener != null) {
                    // The position indexes the list this adapter was built with. The popup relies
                    // on it matching the order of its per-day slot groups.
                    mOnPositionClickListener.onClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Resets every item, not only the one that was marked, so several stale flags are also
     * cleared.
     */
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
