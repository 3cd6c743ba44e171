/*
 * Has constructors only, both forwarding to ScrollListView, and no behaviour of its own.
 */
package com.garlavio.p2p.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * List shown at full height inside a scroll view; the measuring is {@link ScrollListView}'s.
 */
public class MyListView extends ScrollListView {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
