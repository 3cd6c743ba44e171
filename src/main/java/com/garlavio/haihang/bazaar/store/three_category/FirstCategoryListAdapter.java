/*
 * Binds category entries to single-line rows for the category drop-down and marks the selected
 * one. Selection lives in each entry's mIsChoose flag, which the adapter only reads. The pop-up
 * window that owns this adapter sets the flags and then calls notifyDataSetChanged so the rows
 * redraw.
 */
package com.garlavio.haihang.bazaar.store.three_category;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.classesification.Bean.Category;

import java.util.List;

public class FirstCategoryListAdapter extends BaseRecyclerViewAdapter<Category.Data.Categorys> {
    public FirstCategoryListAdapter(Context context, List<Category.Data.Categorys> mDatas) {
        super(context, mDatas);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        FirstCategoryAdapterHolder firstCategoryAdapterHolder = (FirstCategoryAdapterHolder) holder;

        Category.Data.Categorys categorys = mDatas.get(position);
        if (categorys != null) {
            // Both branches set the text color and the tick visibility, so a recycled row never
            // keeps the previous row's selected look. A chosen entry turns red with the tick
            // shown; any other turns gray with the tick removed.
            if (categorys.mIsChoose) {
                firstCategoryAdapterHolder.tv_first_category_name.setTextColor(mContext.getResources().getColor(R.color.color_e60012));
                firstCategoryAdapterHolder.iv_first_category_gou.setVisibility(View.VISIBLE);
            } else {
                firstCategoryAdapterHolder.tv_first_category_name.setTextColor(mContext.getResources().getColor(R.color.gray));
                firstCategoryAdapterHolder.iv_first_category_gou.setVisibility(View.GONE);

            }
            // Unlike the color, the name is set only when it is non-blank, so a blank name leaves
            // the recycled row's old text.
            if (!TextUtils.isEmpty(categorys.categoryName)) {
                firstCategoryAdapterHolder.tv_first_category_name.setText(categorys.categoryName);
            }
        }
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        return new FirstCategoryAdapterHolder(LayoutInflater.from(mContext).inflate(R.layout.item_first_category_list, parent, false));
    }

    public static class FirstCategoryAdapterHolder extends BaseRecyclerViewHolder {
        private TextView tv_first_category_name;
        private ImageView iv_first_category_gou;
        private RelativeLayout rl_item_first_category;

        public FirstCategoryAdapterHolder(View itemView) {
            super(itemView);
            rl_item_first_category = (RelativeLayout) itemView.findViewById(R.id.rl_item_first_category);
            tv_first_category_name = (TextView) itemView
                    .findViewById(R.id.tv_first_category_name);
            iv_first_category_gou = itemView.findViewById(R.id.iv_first_category_gou);
        }
    }
}
