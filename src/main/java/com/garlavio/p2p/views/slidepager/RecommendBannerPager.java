/*
 * Reuses BannerPager's paging and dots but fills the pages from a list of RecyclerView adapters,
 * one page each. Looping is turned off in the constructor, and the column count is read only when
 * setEasyData builds the pager adapter.
 */
package com.garlavio.p2p.views.slidepager;

import android.content.Context;
import android.util.AttributeSet;

import com.garlavio.p2p.base.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * Banner whose pages are product grids: page i shows adapter i in a grid of
 * {@link #setLayoutCount} columns. It does not loop unless told to.
 */
public class RecommendBannerPager extends BannerPager {

    private int mLayoutCount = 1;

    public RecommendBannerPager(Context context) {
        this(context, null);
    }

    public RecommendBannerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs before any data is set, so mAdapter is still null and setLooper does not call
        // setPages yet.
        setLooper(false);
    }

    /** Columns of the grid on each page; takes effect with the next setEasyData. */
    public void setLayoutCount(int count) {
        mLayoutCount = count;
    }

    public <T extends BaseRecyclerViewAdapter> void setEasyData(List<T> adapters) {
        setPages(new RecommendBannerAdapter<T>(getContext(), adapters, mLayoutCount), adapters.size());
    }

    /** Shows or hides the indicator dots. */
    public void setImagePointVisibility(boolean visible) {
        mDots.setVisibility(visible ? VISIBLE : GONE);
    }
}
