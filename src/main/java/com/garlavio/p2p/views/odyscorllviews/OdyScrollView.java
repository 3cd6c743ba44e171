/*
 * Adds nothing to ScrollRecyclerview; both constructors pass straight through, so listeners are
 * attached the same way, with setScrollListener.
 */
package com.garlavio.p2p.views.odyscorllviews;

import android.content.Context;
import android.util.AttributeSet;

import com.garlavio.p2p.views.ScrollRecyclerview;

/**
 * The app's page scroll view; reports its scroll position like {@link ScrollRecyclerview}.
 */
public class OdyScrollView extends ScrollRecyclerview {

    public OdyScrollView(Context context) {
        super(context);
    }

    public OdyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
