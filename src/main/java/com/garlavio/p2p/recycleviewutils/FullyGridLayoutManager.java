/*
 * Adds nothing to GridLayoutManager beyond a constructor that passes the context and span count
 * straight through; all measuring is the base class's.
 */
package com.garlavio.p2p.recycleviewutils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid manager for grids inside a scroll view: RecyclerView's auto-measure lays out every row
 * when the parent leaves the height open, so the grid takes its full height.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
