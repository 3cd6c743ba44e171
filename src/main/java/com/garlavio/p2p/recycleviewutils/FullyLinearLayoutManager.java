/*
 * Adds nothing to LinearLayoutManager; the one-argument constructor gets the base defaults
 * (vertical, not reversed), and the three-argument one passes orientation and reverseLayout
 * through.
 */
package com.garlavio.p2p.recycleviewutils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Linear manager for lists inside a scroll view: RecyclerView's auto-measure lays out every row
 * when the parent leaves the height open, so the list takes its full height.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
