/*
 * Adds only constructors, and both forward unchanged to ScrollListView. Inflation from XML uses
 * the two-argument one.
 */
package com.garlavio.p2p.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * List shown at full height inside another list or scroll view; the measuring is {@link ScrollListView}'s.
 */
public class FullListView extends ScrollListView {

    public FullListView(Context context) {
        super(context);
    }

    public FullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
