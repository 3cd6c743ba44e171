/*
 * A ListView adapter that shows one statistics card for each sub-shop in a SubShopInfoData list.
 * getView inflates item_subshop_statistics only when no view is being recycled. It caches the
 * fifteen looked-up views in a SubShopViewHolder kept in the view's tag. Each card shows the shop
 * level and ID, and a today, yesterday, week and month figure for shares, page views and sales.
 * Empty figures appear as "0".
 */
package com.garlavio.haihang.bazaar.myhomepager.report_forms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.utils.StringUtils;

import java.util.List;

public class SubShopAdapter extends BaseAdapter {
    private List<SubShopInfoBean.SubShopInfoData> datas;

    /**
     * The Context argument is not stored. Inflation later uses parent.getContext(), and the list
     * is kept by reference, not copied.
     */
    public SubShopAdapter(Context context, List<SubShopInfoBean.SubShopInfoData> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // datas must not be null, because the count is taken from it directly.
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubShopViewHolder viewHolder = null;
        // A fresh row needs its views looked up once. The holder goes into the tag so recycled
        // rows skip every findViewById call.
        if (convertView == null) {
            viewHolder = new SubShopViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subshop_statistics, parent, false);
            viewHolder.tv_level = convertView.findViewById(R.id.tv_shop_level);
            viewHolder.tv_shopId = convertView.findViewById(R.id.tv_shop_id);
            viewHolder.tv_share_today = convertView.findViewById(R.id.tv_share_today);
            viewHolder.tv_share_yesterday = convertView.findViewById(R.id.tv_share_yesterday);
            viewHolder.tv_share_week = convertView.findViewById(R.id.tv_share_week);
            viewHolder.tv_share_month = convertView.findViewById(R.id.tv_share_month);
            viewHolder.tv_pv_today = convertView.findViewById(R.id.tv_pv_today);
            viewHolder.tv_pv_yesterday = convertView.findViewById(R.id.tv_pv_yesterday);
            viewHolder.tv_pv_week = convertView.findViewById(R.id.tv_pv_week);
            viewHolder.tv_pv_month = convertView.findViewById(R.id.tv_pv_month);
            viewHolder.tv_sale_today = convertView.findViewById(R.id.tv_sale_today);
            viewHolder.tv_sale_yesterday = convertView.findViewById(R.id.tv_sale_yesterday);
            viewHolder.tv_sale_week = convertView.findViewById(R.id.tv_sale_week);
            viewHolder.tv_sale_month = convertView.findViewById(R.id.tv_sale_month);
            viewHolder.line = convertView.findViewById(R.id.view_line);
            convertView.setTag(viewHolder);
        } else {
            // Recycled rows come from this same adapter, so the tag is always a SubShopViewHolder.
            viewHolder = (SubShopViewHolder) convertView.getTag();
        }
        SubShopInfoBean.SubShopInfoData bean = datas.get(position);

        // The divider is hidden above the first card only. Every other card shows it, and setting
        // both cases matters because a recycled view may carry either state.
        if (position == 0) {
            viewHolder.line.setVisibility(View.GONE);
        } else {
            viewHolder.line.setVisibility(View.VISIBLE);
        }

        // level is an int, so a level of 2 shows as "2级店".
        viewHolder.tv_level.setText(bean.getLevel()+"级店");
        // distributorId goes to the view without setString, so an empty ID is not replaced with
        // "0".
        viewHolder.tv_shopId.setText(bean.getDistributorId());

        // getShare(), getPv() and getSale() must each be non-null, or these lines throw.
        setString(viewHolder.tv_share_today,bean.getShare().getToday());
        setString(viewHolder.tv_share_yesterday,bean.getShare().getYesterday());
        setString(viewHolder.tv_share_week,bean.getShare().getWeek());
        setString(viewHolder.tv_share_month,bean.getShare().getMonth());

        setString(viewHolder.tv_pv_today,bean.getPv().getToday());
        setString(viewHolder.tv_pv_yesterday,bean.getPv().getYesterday());
        setString(viewHolder.tv_pv_week,bean.getPv().getWeek());
        setString(viewHolder.tv_pv_month,bean.getPv().getMonth());

        setString(viewHolder.tv_sale_today,bean.getSale().getToday());
        setString(viewHolder.tv_sale_yesterday,bean.getSale().getYesterday());
        setString(viewHolder.tv_sale_week,bean.getSale().getWeek());
        setString(viewHolder.tv_sale_month,bean.getSale().getMonth());

        return convertView;
    }

    class SubShopViewHolder {
        TextView tv_level;
        TextView tv_shopId;
        TextView tv_pv_today;
        TextView tv_pv_yesterday;
        TextView tv_pv_week;
        TextView tv_pv_month;
        TextView tv_sale_today;
        TextView tv_sale_yesterday;
        TextView tv_sale_week;
        TextView tv_sale_month;
        TextView tv_share_today;
        TextView tv_share_yesterday;
        TextView tv_share_week;
        TextView tv_share_month;
        View line;
    }

    /**
     * A value that StringUtils.isEmpty flags shows as "0", so blank metrics look like zero and
     * never appear as gaps.
     */
    private void setString(TextView view,String string){
        if (StringUtils.isEmpty(string)){
            view.setText("0");
        }else {
            view.setText(string);
        }
    }
}
