/*
 * Only forwards its constructor, passing spanCount through unchanged; all measuring and layout
 * behaviour comes from the parent class.
 */
package com.garlavio.p2p.views.recyclerviewlayoutmanager;

import android.content.Context;

/**
 * Same manager as {@link com.garlavio.p2p.recycleviewutils.FullyGridLayoutManager}, under the name this package's users import.
 */
public class FullyGridLayoutManager extends com.garlavio.p2p.recycleviewutils.FullyGridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
