/*
 * Shows a horizontal row of tabs from a list of OrderTabBean, drawing the one at checkedPos with a
 * red name and an underline. Clicks report position and tab to the listener, which decides whether
 * to call setChecked; the adapter never moves the check itself.
 */
package com.garlavio.p2p.check.orderlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavio.p2p.check.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs (order statuses or packages); the checked one is underlined.
 */
public class OrderTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    protected List<OrderTabBean> mData = new ArrayList<>();
    /**
     * Starts at 0, so the first tab is shown as checked until setChecked runs.
     */
    protected int checkedPos;
    protected ItemClickListener listener;

    public OrderTabAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<OrderTabBean> data) {
        // The caller's list is kept, not copied, so later changes to it show after the next
        // notify.
        mData = data;
        notifyDataSetChanged();
    }

    public void setChecked(int position) {
        checkedPos = position;
        // Rebinds every row, since both the old and the new checked tab must redraw.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_order_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // Each bind sets both the line and the color for the checked and unchecked case, so a
        // recycled row never keeps an old check.
        boolean checked = position == checkedPos;
        viewHolder.view_line.setVisibility(checked ? View.VISIBLE : View.GONE);
        viewHolder.tv_order_name.setTextColor(mContext.getResources().getColor(checked ? R.color.textred : R.color.light_black));
        viewHolder.tv_order_name.setText(mData.get(position).orderStatusName);
        viewHolder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The click uses the position from bind time; a full notify after any data
                    // change rebinds it.
                    listener.onItemClicklistener(position, mData.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The tab count always follows the current list, an empty list giving an empty row.
        return mData.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout ll_root;
        public TextView tv_order_name;
        public View view_line;

        public ItemViewHolder(View view) {
            super(view);
            ll_root = (LinearLayout) view.findViewById(R.id.ll_root);
            tv_order_name = (TextView) view.findViewById(R.id.tv_order_name);
            view_line = view.findViewById(R.id.view_line);
        }
    }

    public interface ItemClickListener {
        void onItemClicklistener(int position, OrderTabBean tab);
    }
}
