/*
 * Renders each popup category as a text cell. The chosen one gets white text on the theme-coloured
 * rounded background, and the others get the title colour on the plain background.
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

import java.util.List;

public class ThirdPopWindowCategoryListAdapter extends BaseRecyclerViewAdapter<Category.Data.Categorys> {
    public ThirdPopWindowCategoryListAdapter(Context context, List<Category.Data.Categorys> datas) {
        super(context, datas);
    }


    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The cast holds because createViewHold below makes every holder of this type.
        FirstCategoryAdapterHolder firstCategoryAdapterHolder = (FirstCategoryAdapterHolder) holder;
        Category.Data.Categorys categorys = mDatas.get(position);
        // Both branches set colour and background, so a recycled cell never keeps the previous
        // item's highlight.
        if (categorys.mIsChoose) {
            firstCategoryAdapterHolder.tv_category_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
            firstCategoryAdapterHolder.tv_category_name.setBackgroundResource(R.drawable.radius_6dp_theme_color);
        } else {
            firstCategoryAdapterHolder.tv_category_name.setTextColor(mContext.getResources().getColor(R.color.main_title_color));
            firstCategoryAdapterHolder.tv_category_name.setBackgroundResource(R.drawable.radius_6dp_background_color);
        }
        firstCategoryAdapterHolder.tv_category_name.setText(categorys.categoryName);
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives the row the parent's layout params and
        // leaves attaching to RecyclerView.
        return new FirstCategoryAdapterHolder(LayoutInflater.from(mContext).inflate(R.layout.item_third_pop_window_category_list, parent, false));
    }

    public static class FirstCategoryAdapterHolder extends BaseRecyclerViewHolder {
        private TextView tv_category_name;

        public FirstCategoryAdapterHolder(View itemView) {
            super(itemView);
            tv_category_name = (TextView) itemView.findViewById(R.id.tv_category_name);


        }
    }
}
