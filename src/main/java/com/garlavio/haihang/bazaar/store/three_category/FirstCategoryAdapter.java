/*
 * Binds top-level category entries to grid cells that show a picture and a name. The base adapter
 * supplies the data list and context. Each cell is inflated once per holder and refilled on every
 * bind, so anything a bind skips stays as the recycled cell had it.
 */
package com.garlavio.haihang.bazaar.store.three_category;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.classesification.Bean.Category;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FirstCategoryAdapter extends BaseRecyclerViewAdapter<Category.Data.Categorys> {
    public FirstCategoryAdapter(Context context, List<Category.Data.Categorys> mDatas) {
        super(context, mDatas);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        FirstCategoryAdapterHolder firstCategoryAdapterHolder = (FirstCategoryAdapterHolder) holder;

        Category.Data.Categorys categorys = mDatas.get(position);
        if (categorys != null) {
            String image = categorys.pictureUrl;
            // Picasso rejects an empty path string with an exception but treats null as no image.
            // A blank URL is therefore turned into null so the logo placeholder shows, and the
            // same logo also covers a failed download.
            String img = TextUtils.isEmpty(image) ? null : image;
            Picasso.with(mContext)
                    .load(img)
                    .placeholder(R.drawable.logo)
                    .error(R.drawable.logo)
                    .into(firstCategoryAdapterHolder.iv_first_category_img);
            // A blank name leaves the text as it was, which for a recycled cell is the previous
            // row's name.
            if (!TextUtils.isEmpty(categorys.categoryName)) {
                firstCategoryAdapterHolder.tv_first_category_name.setText(categorys.categoryName);
            }
        }
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        return new FirstCategoryAdapterHolder(LayoutInflater.from(mContext).inflate(R.layout.item_first_category, parent, false));
    }

    public static class FirstCategoryAdapterHolder extends BaseRecyclerViewHolder {
        public ImageView iv_first_category_img;
        public TextView tv_first_category_name;


        public FirstCategoryAdapterHolder(View itemView) {
            super(itemView);

            iv_first_category_img = (ImageView) itemView
                    .findViewById(R.id.iv_first_category_img);
            tv_first_category_name = (TextView) itemView
                    .findViewById(R.id.tv_first_category_name);
        }
    }
}
