/*
 * ListView adapter that shows each DeliveryWay as a name with a selected or unselected icon and
 * reports taps through an optional listener. Selection state is stored on the DeliveryWay objects
 * themselves, not in the adapter. A tap never changes selection. It only notifies the listener, so
 * the icon moves only when setSelectedDeliveryWay is called, which clears every flag, sets the
 * given one and redraws.
 */
package com.garlavio.haihang.bazaar.order.delivery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.PreventDoubleClickListener;

import java.util.List;

public class DeliveryWayAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference, not copied, so the caller's later changes to the list appear after the
     * next notifyDataSetChanged.
     */
    private List<DeliveryWay> mDeliveryWayList;
    private OnDeliveryWaySelectedListener mOnDeliveryWaySelectedListener;

    public DeliveryWayAdapter(Context context, List<DeliveryWay> deliveryWayList) {
        mContext = context;
        mDeliveryWayList = deliveryWayList;
    }

    /**
     * deliveryWay must be non-null; if it is not in the list, every listed item ends up
     * unselected.
     */
    public void setSelectedDeliveryWay(DeliveryWay deliveryWay) {
        clearSelectedState();
        deliveryWay.setSelected(true);
        notifyDataSetChanged();
    }

    private void clearSelectedState() {
        for (DeliveryWay deliveryWay : mDeliveryWayList) {
            deliveryWay.setSelected(false);
        }
    }

    @Override
    public int getCount() {
        // A null list is shown as empty.
        return mDeliveryWayList != null ? mDeliveryWayList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mDeliveryWayList != null ? mDeliveryWayList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are recycled: a new row is inflated and its views cached in a ViewHolder tag, and a
        // reused row gets its holder back from that tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_delivery_way, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.mTvText = (TextView) convertView.findViewById(R.id.tv_text);
            viewHolder.mIvSelected = (ImageView) convertView.findViewById(R.id.iv_selected);
            viewHolder.mLlItem = (LinearLayout) convertView.findViewById(R.id.ll_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Final so the click listener below can capture the item for this position.
        final DeliveryWay deliveryWay = mDeliveryWayList.get(position);
        viewHolder.mTvText.setText(deliveryWay.getName());
        if (deliveryWay.isSelected()) {
            viewHolder.mIvSelected.setImageResource(R.drawable.global_select_selected);
        } else {
            viewHolder.mIvSelected.setImageResource(R.drawable.global_select_default);
        }
        // A new listener is attached on every bind, replacing the recycled row's old one so a tap
        // always refers to the item now shown.
        viewHolder.mLlItem.setOnClickListener(new PreventDoubleClickListener() {
            @Override
            public void doClick(View v) {
                // Tapping the item that is already selected sends nothing to the listener.
                if (deliveryWay.isSelected()) {
                    return;
                }
                if (mOnDeliveryWaySelectedListener != null) {
                    mOnDeliveryWaySelectedListener.onSelected(deliveryWay);
                }
            }
        });
        return convertView;
    }

    public void setOnDeliveryWaySelectedListener(OnDeliveryWaySelectedListener onDeliveryWaySelectedListener) {
        mOnDeliveryWaySelectedListener = onDeliveryWaySelectedListener;
    }

    public interface OnDeliveryWaySelectedListener {
        void onSelected(DeliveryWay deliveryWay);
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    static class ViewHolder {
        TextView mTvText;
        ImageView mIvSelected;
        LinearLayout mLlItem;
    }
}
