/*
 * Gives every RecyclerView item the same spacing on all four sides. Because neighbouring items
 * each add their own offset, the gap between two items is twice the space; for example 5 dp gives
 * 10 dp.
 */
package com.garlavio.haihang.home;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garlavio.p2p.utils.PxUtils;

public class HotSpace extends RecyclerView.ItemDecoration {

    /**
     * Spacing in pixels, converted once from the dp value passed to the constructor.
     */
    int mSpace;

    public HotSpace(int space) {
        this.mSpace = PxUtils.dipTopx(space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = mSpace;
        outRect.right = mSpace;
        outRect.top = mSpace;
        outRect.bottom = mSpace;
    }
}
