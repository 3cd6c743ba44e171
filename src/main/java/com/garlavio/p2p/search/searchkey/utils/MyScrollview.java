/*
 * Adds nothing to ScrollView; the AttributeSet constructor is the one used when the view is
 * inflated from a layout.
 */
package com.garlavio.p2p.search.searchkey.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scroll view around the search screen's hot words and history.
 */
public class MyScrollview extends ScrollView {
    public MyScrollview(Context context) {
        super(context);
    }

    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
