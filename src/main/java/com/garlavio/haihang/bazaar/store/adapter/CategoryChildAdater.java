/*
 * Lists the children of one parent category inside a parent row. Each item shows the child's name
 * and a bordered marker, both styled from the child's mIsChoose flag. A tap forwards the parent's
 * row position and the child's index to CateGoryChildOnClick and is tracked for analytics.
 */
package com.garlavio.haihang.bazaar.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.store.bean.CategoryBean;
import android.widget.BaseAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class CategoryChildAdater extends BaseAdapter {

    private Context mContext;
    /**
     * A raw list: getView casts each element to ChildListBeanChild, so any other element type
     * throws ClassCastException.
     */
    private List mList;
    /**
     * The parent row index is fixed at construction and sent with every child click.
     */
    private int mParentPostion;
    private CateGoryChildOnClick onClick;

    public CategoryChildAdater(Context context, List list, int position) {
        mContext = context;
        mList = list;
        mParentPostion = position;
    }

    public CateGoryChildOnClick getOnClick() {
        return onClick;
    }

    public void setOnClick(CateGoryChildOnClick childOnClicks) {
        this.onClick = childOnClicks;
    }

    @Override
    public int getCount() {
        return (mList == null) ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return (mList == null) ? null : mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // convertView is reused when given. The text, colours, border and listener are all set on
        // every call, so a recycled view keeps nothing from its earlier item.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_child_category,
                    viewGroup, false);
        }

        CategoryBean.DataBean.ChildListBeanParent.ChildListBeanChild childBean = (CategoryBean
                .DataBean.ChildListBeanParent.ChildListBeanChild) mList.get(i);

        TextView textView = view.findViewById(R.id.adapter_child_category_text);
        View bianKuang = view.findViewById(R.id.view_checked);
        textView.setText(childBean.categoryName);
        // A selected child gets red text and the red border drawable; otherwise it gets the title
        // colour and the matching plain border.
        if (childBean.mIsChoose) {
            textView.setTextColor(mContext.getResources().getColor(R.color.real_red));
            bianKuang.setBackgroundResource(R.drawable.bg_view_radius_1dp_color_e60012);
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.main_title_color));
            bianKuang.setBackgroundResource(R.drawable.bg_view_radius_1dp_color_main_title);
        }

        // The listener is replaced on each call and captures the final i, so a recycled view
        // reports its current index.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // With no listener set, a tap is only tracked.
                if (onClick != null) {
                    onClick.ChildClick(mParentPostion, i);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return view;
    }

    /**
     * Receives the parent row index and the child's index within that parent's list.
     */
    public interface CateGoryChildOnClick {
        void ChildClick(int postionParents, int position);
    }
}
