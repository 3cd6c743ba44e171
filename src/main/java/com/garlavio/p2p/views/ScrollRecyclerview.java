/*
 * A ScrollView that forwards every change of scroll position to one optional listener, passing
 * itself so that one shared listener can tell several views apart.
 */
package com.garlavio.p2p.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scroll position to a {@link ScrollViewListener}.
 */
public class ScrollRecyclerview extends ScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(ScrollRecyclerview scrollView, int x, int y, int oldx, int oldy);
    }

    private ScrollViewListener mScrollListener;

    public ScrollRecyclerview(Context context) {
        super(context);
    }

    public ScrollRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(ScrollViewListener listener) {
        mScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The super call keeps ScrollView's own handling, and the listener is told afterwards,
        // only when one is set.
        super.onScrollChanged(x, y, oldx, oldy);
        if (mScrollListener != null) {
            mScrollListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
