/*
 * Binds third-level categories to name labels and colors the chosen one red. Like the second-level
 * adapter, it reads mIsChoose but never sets it. A tap on an unchosen label reports the whole
 * entry, not its position, through ThirdCategoryOnClick, and the receiver decides what happens
 * next.
 */
package com.garlavio.haihang.bazaar.store.three_category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.classesification.Bean.Category;
import com.garlavio.p2p.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ThirdCategoryAdapter extends BaseRecyclerViewAdapter<Category.Data.Categorys> {
    public ThirdCategoryAdapter(Context context, List<Category.Data.Categorys> mDatas) {
        super(context, mDatas);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        ThirdCategoryViewHolder thirdCategoryViewHolder = (ThirdCategoryViewHolder) holder;
        // Null entries are skipped entirely, which leaves the recycled row as it was.
        final Category.Data.Categorys categorys = mDatas.get(position);
        if (categorys != null) {
            // The color is set in both branches, so recycling cannot leave a red label on an
            // unchosen row: chosen is red, the others gray.
            if (categorys.mIsChoose){
                thirdCategoryViewHolder.tv_third_category_name.setTextColor(mContext.getResources().getColor(R.color.color_e60012));
            }else {
                thirdCategoryViewHolder.tv_third_category_name.setTextColor(mContext.getResources().getColor(R.color.gray));
            }
            // Only rows with a name get text and a click listener; other rows keep whatever the
            // recycled view held.
            if (!StringUtils.isEmpty(categorys.categoryName)) {

                thirdCategoryViewHolder.tv_third_category_name.setText(categorys.categoryName);
                // Each bind with a name attaches a fresh listener that holds that bind's entry.
                // The listener reads mIsChoose at click time, so a flag changed after binding is
                // honored even without a redraw.
                thirdCategoryViewHolder.tv_third_category_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (categorys.mIsChoose){
                            // 已选中时不处理
                        }else {
                            if (thirdCategoryOnClick!= null) {
                                thirdCategoryOnClick.thirdCategoryOnClick(categorys);
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        return new ThirdCategoryViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_third_category, parent, false));
    }

    /**
     * Null until setOnThirdCategoryOnClick is called; clicks made before then are tracked but not
     * reported.
     */
    ThirdCategoryOnClick thirdCategoryOnClick;

    public interface ThirdCategoryOnClick {
        void thirdCategoryOnClick(Category.Data.Categorys categorys);
    }

    /**
     * A later call replaces the listener. Existing row listeners read this field at click time, so
     * they pick up the new one.
     */
    public void setOnThirdCategoryOnClick(ThirdCategoryOnClick thirdCategoryOnClick) {
        this.thirdCategoryOnClick = thirdCategoryOnClick;
    }

    public static class ThirdCategoryViewHolder extends BaseRecyclerViewHolder {
        private TextView tv_third_category_name;

        public ThirdCategoryViewHolder(View itemView) {
            super(itemView);
            tv_third_category_name = (TextView) itemView
                    .findViewById(R.id.tv_third_category_name);
        }
    }
}
