/*
 * Draws tracking events as a vertical time line, the first entry being the latest. Binding sets
 * texts, resets the color and lets showItem choose the icon and line for the first, last or middle
 * entry.
 */
package com.garlavio.p2p.check.orderoinfo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlavio.p2p.check.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The tracking entries as a time line: the newest is highlighted, the oldest ends the line.
 */
public class LogisticsAdapter extends RecyclerView.Adapter<LogisticsAdapter.ViewHolder> {
    protected Context context;
    private List<LogisticsBean.Node> mData = new ArrayList<>();

    public LogisticsAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<LogisticsBean.Node> data) {
        // A null list becomes an empty one, so getItemCount and binding never see null.
        mData = data != null ? data : new ArrayList<LogisticsBean.Node>();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_logistics, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_remark.setText(mData.get(position).remark);
        holder.tv_time.setText(mData.get(position).time);
        // The default color is set on every bind because showItem only sets red for the first
        // entry; a recycled row would otherwise keep red.
        holder.tv_remark.setTextColor(context.getResources().getColor(R.color.textColor6));
        showItem(holder, position, mData.size());
    }

    /**
     * Subclasses can override this to style entries, given the position and the list size.
     */
    protected void showItem(ViewHolder holder, int position, int size) {
        // The first check comes before the last, so a single entry gets the newest style and a
        // check icon.
        if (position == 0) {
            holder.tv_remark.setTextColor(context.getResources().getColor(R.color.textred));
            holder.img_icon_background.setBackgroundResource(R.drawable.orderinfo_lin_center);
            holder.img_icon_back.setImageResource(R.drawable.ic_choose);
        } else if (position == size - 1) {
            holder.img_icon_back.setImageResource(R.drawable.order_delivery);
            holder.img_icon_background.setBackgroundResource(R.color.white);
        } else {
            // Middle entries get a grey dot over the line; each branch sets both images, so
            // recycled rows never keep old ones.
            holder.img_icon_back.setImageResource(R.drawable.grey_dot);
            holder.img_icon_background.setBackgroundResource(R.drawable.orderinfo_lin_center);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_remark, tv_time;
        public ImageView img_icon_background, img_icon_back;

        public ViewHolder(View view) {
            super(view);
            tv_remark = (TextView) view.findViewById(R.id.tv_remark);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            img_icon_background = (ImageView) view.findViewById(R.id.img_icon_background);
            img_icon_back = (ImageView) view.findViewById(R.id.img_icon_back);
        }
    }
}
