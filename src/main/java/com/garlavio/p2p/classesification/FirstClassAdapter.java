/*
 * Feeds top-level category names to a RecyclerView and keeps track of one checked row. Rows are
 * colored by one of two schemes, which hidenthree selects. A tap on a row goes to the FirstBack
 * that the fragment sets, and the fragment then calls setItemChecked to move the highlight.
 */
package com.garlavio.p2p.classesification;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.classesification.Bean.Category;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class FirstClassAdapter extends BaseRecyclerViewAdapter{
    int themeDefaultImage = R.drawable.icon_empty_pro;
    /**
     * A color resource id, resolved through getResources().getColor when the checked row is drawn
     * in the default scheme.
     */
    int checkColor = R.color.system_primary;

    public int getThemeDefaultImage() {
        return themeDefaultImage;
    }

    public void setThemeDefaultImage(int themeDefaultImage) {
        this.themeDefaultImage = themeDefaultImage;
    }

    public void setHidenthree(boolean hidenthree) {
        this.hidenthree = hidenthree;
    }

    boolean hidenthree;

    public void setCheckColor(int checkColor) {
        this.checkColor = checkColor;
    }

    @Override
    public void setDatas(List datas) {
        super.setDatas(datas);
    }

    public FirstClassAdapter(List datas, Context context) {
        super(context, datas);
    }

    /**
     * Starts at 0, so the first row is highlighted before any click, matching the fragment loading
     * category 0's children first.
     */
    private int mItemChecked;
    public void setItemChecked(int position) {
        mItemChecked = position;
        // A full refresh, so both the old and the new checked rows are redrawn.
        notifyDataSetChanged();
    }

    public Object getItem(int position){
        // Assumes the list holds Category.Data.Categorys; an out-of-range position throws.
        List<Category.Data.Categorys> datas = getDatas();
        return datas.get(position);
    }
    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        List<Category.Data.Categorys> datas = getDatas();

        // In this scheme, text is always white and only the background marks the checked row.
        if(hidenthree){
            if (position == mItemChecked) {
                viewHolder.name.setBackgroundColor(mContext.getResources().getColor(R.color.app_price));
                viewHolder.name.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                viewHolder.name.setBackgroundColor(mContext.getResources().getColor(R.color.des_firstbg));
                viewHolder.name.setTextColor(mContext.getResources().getColor(R.color.white));
            }
        }else {
            if (position == mItemChecked) {
                viewHolder.name.setBackgroundColor(mContext.getResources().getColor(R.color.app_background));
                viewHolder.name.setTextColor(mContext.getResources().getColor(checkColor));
            } else {
                viewHolder.name.setBackgroundColor(Color.WHITE);
                viewHolder.name.setTextColor(mContext.getResources().getColor(R.color.textColor3));
            }
        }
        viewHolder.name.setText(datas.get(position).categoryName);
        // The listener keeps the position from bind time; setItemChecked refreshes all rows, so
        // positions stay current. A click before setFirstBack throws on the null callback.
        viewHolder.itme_onclik.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                firstBack.onItemClick(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    FirstBack firstBack;
    public FirstBack getFirstBack() {
        return firstBack;
    }

    public void setFirstBack(FirstBack firstBack) {
        this.firstBack = firstBack;
    }

    public interface FirstBack{
        void onItemClick(int position);
    }


    @Override
    protected ViewHolder createViewHold(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.classesofocation_item_type_first, parent, false));
    }

    class ViewHolder extends BaseRecyclerViewHolder {

        private TextView name;
        LinearLayout itme_onclik;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            itme_onclik = (LinearLayout) itemView.findViewById(R.id.itme_onclik);
        }

    }
}
