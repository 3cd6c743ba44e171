/*
 * Binds second-level categories to a column of tappable labels, one of them marked as selected.
 * Selection lives in each entry's mIsChoose flag, which the adapter only reads. A tap on an
 * unselected label reports its position through SecondCategoryOnClick. The receiver must update
 * the flags and refresh the adapter for the highlight to move.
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class SecondCategoryAdapter extends BaseRecyclerViewAdapter<Category.Data.Categorys>{
    private SecondCategoryOnClick secondCategoryOnClick;

    public void setOnSecondCategoryClick(SecondCategoryOnClick secondCategoryOnClick){
        this.secondCategoryOnClick = secondCategoryOnClick;
    }

    public SecondCategoryAdapter(Context context, List<Category.Data.Categorys> mDatas) {
        super(context, mDatas);
    }


    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, final int position) {
        CategoryAdapterViewHolder categoryAdapterViewHolder = (CategoryAdapterViewHolder) holder;
        final Category.Data.Categorys categorys = mDatas.get(position);
        // Both branches set the marker, the text color and the background, so recycled rows never
        // keep another row's look. A chosen row gets red text on white with the marker shown; the
        // others get the default text color on gray with the marker gone.
        if (categorys.mIsChoose){
            categoryAdapterViewHolder.mViewChecked.setVisibility(View.VISIBLE);
            categoryAdapterViewHolder.mTextView.setTextColor(mContext.getResources().getColor(R.color.color_e60012));
            categoryAdapterViewHolder.mTextView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }else {
            categoryAdapterViewHolder.mViewChecked.setVisibility(View.GONE);
            categoryAdapterViewHolder.mTextView.setTextColor(mContext.getResources().getColor(R.color.ds_btn_textcolor));
            categoryAdapterViewHolder.mTextView.setBackgroundColor(mContext.getResources().getColor(R.color.color_eeeeee));
        }
        // The name is set unconditionally, so a blank name clears the recycled row's text.
        categoryAdapterViewHolder.mTextView.setText(mDatas.get(position).categoryName);
        // A new listener is attached on every bind and captures that bind's position and entry, so
        // the index it reports is the one from this row's last bind.
        categoryAdapterViewHolder.mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Taps on the label that is already chosen are ignored, so the listener is not
                // called again for it.
                if (categorys.mIsChoose){
                    // 已选中时不处理
                }else {
                    if (secondCategoryOnClick!=null) {
                        secondCategoryOnClick.secondCategoryOnClick(position);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        return new CategoryAdapterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.second_category, parent, false));
    }

    public static class CategoryAdapterViewHolder extends BaseRecyclerViewHolder {
        private TextView mTextView;
        private View mViewChecked;

        public CategoryAdapterViewHolder(View itemView) {
            super(itemView);
            mViewChecked = itemView.findViewById(R.id.view_checked);
            mTextView = (TextView) itemView
                    .findViewById(R.id.adapter_category_parent);
        }
    }
    public interface SecondCategoryOnClick{
        void secondCategoryOnClick(int postion);
    }
}
