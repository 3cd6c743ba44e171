/*
 * Builds a horizontal row of TabLayout children from a bean list and keeps one of them selected.
 * notifyDataSetChanged rebuilds every tab and wires each click to setCurrentItem with the tab's
 * stored index. setCurrentItem moves mCurrent and the selected state only for direct-jump beans,
 * then calls the listener. showDot changes badges in place on the existing children.
 */
package com.garlavio.p2p.views.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Bottom tab bar: one {@link TabLayout} per {@link TabChooserBean}, sharing the width equally.
 * Choosing a tab tells the {@link TabSelectListener}; a tab whose bean is not a direct jump is
 * reported but does not become the selected tab.
 */
public class TabChooser extends LinearLayout {

    private List<TabChooserBean> mTabList;
    private TabSelectListener mListener;
    /**
     * 0 means no colour list, and the tabs keep their own title colour.
     */
    private int mColorId;
    /**
     * Index of the selected tab; kept across rebuilds and clamped to the new list size.
     */
    private int mCurrent;

    public TabChooser(Context context) {
        this(context, null);
    }

    public TabChooser(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Colour state list for the tab titles (selected/normal). */
    public void setColorId(int colorId) {
        mColorId = colorId;
    }

    public void setTabList(List<TabChooserBean> tabList) {
        mTabList = tabList;
        notifyDataSetChanged();
    }

    public void setTabSelectListener(TabSelectListener listener) {
        mListener = listener;
    }

    /** Rebuilds the tabs from the list (none before setTabList); the selection stays on the same position where it still exists. */
    public void notifyDataSetChanged() {
        removeAllViews();
        if (mTabList == null) {
            return;
        }
        for (int i = 0; i < mTabList.size(); i++) {
            TabChooserBean bean = mTabList.get(i);
            TabLayout tab = new TabLayout(getContext());
            // The click listener reads this stored index, so a click reports the tab's position.
            tab.setIndex(i);
            tab.setColorId(mColorId);
            tab.setGravity(Gravity.CENTER_HORIZONTAL);
            if (mColorId != 0) {
                tab.tv_tab.setTextColor(getResources().getColorStateList(mColorId));
            }
            tab.tv_tab.setText(bean.tabcontent);
            tab.iv_tab.setImageResource(bean.imagesrc);
            tab.tv_msg.setVisibility(GONE);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(((TabLayout) v).getIndex());
                }
            });
            // Width 0 with weight 1 splits the row equally, e.g. four tabs get a quarter each.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Clamps to the new range, e.g. 2 with two tabs becomes 1; an empty list gives 0 and no
        // tab is marked.
        mCurrent = Math.max(0, Math.min(mCurrent, mTabList.size() - 1));
        markSelected();
    }

    /** Chooses the tab at position, as a tap on it does. */
    public void setCurrentItem(int position) {
        // The bounds come from the built children, so before setTabList every position is ignored.
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        // Non-jump tabs leave the selection on the previous tab, while the listener still hears
        // about them.
        if (mTabList.get(position).isDirectJump()) {
            mCurrent = position;
            markSelected();
        }
        if (mListener != null) {
            mListener.select(position);
        }
    }

    private void markSelected() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == mCurrent);
        }
    }

    /** Shows count on the badge of tab index (99+ above 99); hidden when show is false or count is 0. */
    public void showDot(int index, boolean show, int count) {
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        TabLayout tab = (TabLayout) getChildAt(index);
        tab.tv_msg.setVisibility(show && count > 0 ? VISIBLE : GONE);
        // The text is set even when hidden, e.g. 150 gives "99+" and 0 gives "0".
        tab.tv_msg.setText(count > 99 ? "99+" : String.valueOf(count));
    }
}
