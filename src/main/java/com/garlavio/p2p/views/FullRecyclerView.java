/*
 * Disables nested scrolling in the constructor that every path reaches, and replaces the height
 * spec when measuring so the list takes its full content height.
 */
package com.garlavio.p2p.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView shown at full height inside a scroll view: it is measured with all its rows and
 * leaves scrolling to the outer view.
 */
public class FullRecyclerView extends RecyclerView {

    public FullRecyclerView(Context context) {
        this(context, null);
    }

    public FullRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With nested scrolling off, the outer scroll view handles scrolling instead of sharing it
        // with this list.
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The incoming heightSpec is ignored. Integer.MAX_VALUE >> 2 is the largest size a
        // MeasureSpec can hold, so AT_MOST lets the rows set the height.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
