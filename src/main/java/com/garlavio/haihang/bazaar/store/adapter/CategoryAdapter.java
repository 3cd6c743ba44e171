/*
 * Shows a two-level category list in a RecyclerView. Each row has a parent category name and an
 * embedded FullListView of that parent's children, and each bind feeds that list a new
 * CategoryChildAdater. The mIsChoose flag on each bean decides how its row is styled. The adapter
 * reads that flag on bind but never changes it, so whoever handles CategoryOnClick must update the
 * flags and refresh the adapter for a new selection to show.
 */
package com.garlavio.haihang.bazaar.store.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.store.bean.CategoryBean;
import com.garlavio.p2p.views.FullListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryAdapterViewHolder> {

    private Context mContext;
    private List<CategoryBean.DataBean.ChildListBeanParent> mList;
    /**
     * This is passed to every child adapter built in onBindViewHolder. Only the three-argument
     * constructor sets it, so with the two-argument one, child taps report nothing.
     */
    private CategoryChildAdater.CateGoryChildOnClick cateGoryChildOnClick;
    private CategoryOnClick mOnClick;

    public CategoryAdapter(Context context, List<CategoryBean.DataBean.ChildListBeanParent> list) {
        mContext = context;
        mList = list;
    }

    public CategoryAdapter(Context context, List<CategoryBean.DataBean.ChildListBeanParent> list,
                           CategoryChildAdater.CateGoryChildOnClick click) {
        mContext = context;
        mList = list;
        cateGoryChildOnClick = click;
    }

    public CategoryOnClick getmOnClick() {
        return mOnClick;
    }

    public void setmOnClick(CategoryOnClick onClick) {
        mOnClick = onClick;
    }

    @Override
    public CategoryAdapterViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CategoryAdapterViewHolder(LayoutInflater.from(mContext).inflate(R.layout
                .adapter_category, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than an exception.
        return (mList == null) ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(final CategoryAdapterViewHolder holder, final int
            position) {
        final CategoryBean.DataBean.ChildListBeanParent parent = mList.get(position);
        holder.mTextView.setText(parent.categoryName);
        holder.mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // A tap on the already selected parent only toggles its child list and does not
                // call mOnClick. A null or empty child list is never made visible here.
                if (parent.mIsChoose) { //已选中时点击切换子类列表的显示
                    if (holder.mListView.getVisibility() == View.VISIBLE) {
                        holder.mListView.setVisibility(View.GONE);
                    } else if (parent.childList != null && !parent.childList.isEmpty()) {
                        holder.mListView.setVisibility(View.VISIBLE);
                    }

                } else {
                    // A tap on an unselected parent only reports its position; nothing changes on
                    // screen until the flags are updated and the row is rebound.
                    if (mOnClick != null) {
                        mOnClick.categoryOnclick(position);
                    }
                }
                // The analytics click is tracked on every tap, in both branches.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        //添加子类data
        List<CategoryBean.DataBean.ChildListBeanParent.ChildListBeanChild> mChildlist = new ArrayList<>();
        // Only parents with children get a new child adapter. A recycled holder may keep a
        // previous adapter, but the styling below hides the list in every case where the parent
        // has no children, so stale items are never shown.
        if (parent.childList != null && parent.childList.size() > 0) {
            for (int i = 0; i < parent.childList.size(); i++) {
                mChildlist.add(parent.childList.get(i));
            }
            // The row position is passed in so that child clicks report which parent they belong
            // to.
            CategoryChildAdater adapter = new CategoryChildAdater(mContext, mChildlist, position);
            if (cateGoryChildOnClick != null) {
                adapter.setOnClick(cateGoryChildOnClick);
            }
            holder.mListView.setAdapter(adapter);
        }

        // Three states are possible. A selected parent with children gets a white background, a
        // visible marker, the shown list and the title colour. A selected parent without children
        // gets red text and a hidden list. An unselected parent gets a hidden marker and list,
        // plus the background colour.
        if (parent.mIsChoose) {
            holder.mViewChecked.setVisibility(View.VISIBLE);
            holder.mTextView.setBackgroundColor(mContext.getResources().getColor(R.color.color_white));
            if (parent.childList == null || parent.childList.isEmpty()) { //如果来没有子类，显示为红色
                holder.mListView.setVisibility(View.GONE);

                holder.mTextView.setTextColor(mContext.getResources().getColor(R.color.color_e60012));
            } else {
                holder.mListView.setVisibility(View.VISIBLE);
                holder.mTextView.setTextColor(mContext.getResources().getColor(R.color.main_title_color));
            }
        } else {
            // INVISIBLE rather than GONE keeps the marker's space, so the row layout is the same
            // in both states.
            holder.mViewChecked.setVisibility(View.INVISIBLE);
            holder.mListView.setVisibility(View.GONE);
            holder.mTextView.setTextColor(mContext.getResources().getColor(R.color.main_title_color));
            holder.mTextView.setBackgroundColor(mContext.getResources().getColor(R.color.background_color));
        }

    }

    /**
     * Caches the row's title, selection marker and child list, so lookups happen once per inflated
     * row.
     */
    class CategoryAdapterViewHolder extends RecyclerView.ViewHolder {

        private TextView mTextView;

        private View mViewChecked;

        private FullListView mListView;

        public CategoryAdapterViewHolder(View itemView) {
            super(itemView);
            mViewChecked = itemView.findViewById(R.id.view_checked);
            mTextView = itemView.findViewById(R.id.adapter_category_parent);
            mListView = itemView.findViewById(R.id.adapter_category_child);

        }
    }

    /**
     * Receives the adapter position of a tapped parent that was not already selected.
     */
    public interface CategoryOnClick {
        void categoryOnclick(int position);
    }

}
