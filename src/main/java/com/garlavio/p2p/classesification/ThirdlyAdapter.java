/*
 * Binds third-level category cells: each cell shows a child category's picture and name and
 * reports clicks through a thirdCallBack listener. The parent adapter sets the listener, the
 * placeholder and both hide flags right after construction and before the grid is attached.
 * Per-cell styling comes from those flags, with hidenthree applied last so that it overrides the
 * icon visibility set from hidTreeTheameToThree.
 */
package com.garlavio.p2p.classesification;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.classesification.Bean.SecCategoryBean;
import com.garlavio.p2p.utils.GlideUtil;
import com.garlavio.p2p.utils.PxUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 功能描述：分类三级适配器
 */

public class ThirdlyAdapter extends BaseRecyclerViewAdapter {

    boolean hidenthree = false; //隐藏三级，默认false
    /**
     * Default placeholder read from the application when the adapter is created;
     * setThemeDefaultImage replaces it.
     */
    int themeDefaultImage = OdyApplication.resPlaceHolder;
    boolean hidTreeTheameToThree = true;//为false时隐藏三级分类图片


    public void setHidTreeTheameToThree(boolean hidTreeTheameToThree) {
        this.hidTreeTheameToThree = hidTreeTheameToThree;
    }




    public int getThemeDefaultImage() {
        return themeDefaultImage;
    }

    public void setThemeDefaultImage(int themeDefaultImage) {
        this.themeDefaultImage = themeDefaultImage;
    }


    public ThirdlyAdapter(Context context, List mData) {
        super(context, mData);
    }

    /**
     * Position drawn in system_color instead of gray when hidenthree is false; -1 matches no
     * adapter position.
     */
    private int mItemChecked = -1;

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final List<SecCategoryBean.Data.Categorys.Children> allDatas = getDatas();
        // String concatenation turns a null picture URL into the text "null" instead of passing
        // null to GlideUtil.
        String pictureUrl = "" + allDatas.get(position).getPictureUrl();

        // Loads the picture scaled to 200 by 200 pixels and shows the placeholder until it
        // arrives.
        GlideUtil.display(mContext,pictureUrl).
                placeholder(themeDefaultImage).override(200, 200).into(viewHolder.icon);
        viewHolder.name.setText(allDatas.get(position).categoryName);
        if(!hidTreeTheameToThree){
            viewHolder.icon.setVisibility(View.GONE);
        }else {
            viewHolder.icon.setVisibility(View.VISIBLE);
        }
        // Checked after the icon step, so hidenthree true hides the icon even when
        // hidTreeTheameToThree is true.
        if (hidenthree) {
            viewHolder.icon.setVisibility(View.GONE);
            viewHolder.name.setTextColor(mContext.getResources().getColor(R.color.white));
            viewHolder.name.setGravity(Gravity.LEFT);
            // Both branches clear the padding; this one also left-aligns the white text.
            viewHolder.name.setPadding(PxUtils.dipTopx(0), 0, 0, 0);

        } else {
            if (mItemChecked == position) {
                viewHolder.name.setTextColor(mContext.getResources().getColor(R.color.system_color));
            } else {
                viewHolder.name.setTextColor(mContext.getResources().getColor(R.color.gray));
            }
            viewHolder.name.setGravity(Gravity.CENTER);
            viewHolder.name.setPadding(0, 0, 0, 0);
        }
        // A new listener is set on each bind and captures this position, so a recycled view
        // reports the item it now shows.
        viewHolder.three_type.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The listener is called first with the child's name and categoryId, and only then
                // is the tap passed to SensorsData click tracking.
                thirdcallback.thirdOnclick(allDatas.get(position).categoryName,allDatas.get(position).categoryId);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    protected ViewHolder createViewHold(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.classesofocation_item_type_three,parent,false));
    }

    class ViewHolder extends BaseRecyclerViewHolder {

        ImageView icon;
        TextView name;
        View three_type;

        public ViewHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.icon);
            this.name = (TextView) view.findViewById(R.id.name);
            this.three_type = view.findViewById(R.id.three_type);
        }
    }

    public interface thirdCallBack {
        void thirdOnclick(String name, String id);
    }

    thirdCallBack thirdcallback;

    public thirdCallBack getThirdcallback() {
        return thirdcallback;
    }

    public void setThirdcallback(thirdCallBack thirdcallback) {
        this.thirdcallback = thirdcallback;
    }

    public void setHidenthree(boolean hidenthree) {
        this.hidenthree = hidenthree;
    }

}
