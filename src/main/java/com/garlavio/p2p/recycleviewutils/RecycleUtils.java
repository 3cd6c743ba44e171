/*
 * Static factories that each build a new manager on every call, so every list gets its own
 * instance; a layout manager cannot be shared between RecyclerViews.
 */
package com.garlavio.p2p.recycleviewutils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Layout managers for the app's lists.
 */
public class RecycleUtils {

    /** A vertical list. */
    public static LinearLayoutManager getLayoutManager(Context context) {
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    /** A vertical grid of the given number of columns. */
    public static GridLayoutManager getGridLayoutManager(Context context, int spanCount) {
        return new GridLayoutManager(context, spanCount);
    }
}
