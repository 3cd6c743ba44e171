/*
 * Forwards both constructors unchanged and adds no behaviour, so both the default form and the
 * orientation-and-reverse form act exactly like the parent class.
 */
package com.garlavio.p2p.views.recyclerviewlayoutmanager;

import android.content.Context;

/**
 * Same manager as {@link com.garlavio.p2p.recycleviewutils.FullyLinearLayoutManager}, under the name this package's users import.
 */
public class FullyLinearLayoutManager extends com.garlavio.p2p.recycleviewutils.FullyLinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
