/*
 * Gives each grid cell a bottom offset of the full gap and splits the horizontal gap so every edge
 * and the middle come out the same width.
 */
package com.garlavio.p2p.search.searchresult.popupwindow;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garlavio.p2p.utils.PxUtils;

/**
 * Spacing of a two-column grid: the given gap in dp around each cell, half of it between columns.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(int spaceDp) {
        this.space = PxUtils.dipTopx(spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Even adapter positions form the left column. For a gap of 20 px, a left cell gets 20 on
        // its left and 10 on its right, and a right cell gets 10 then 20, so the middle gap is
        // also 20. A view with no adapter position gives -1 % 2 = -1 and gets right-column
        // offsets.
        boolean left = parent.getChildAdapterPosition(view) % 2 == 0;
        outRect.left = left ? space : space / 2;
        outRect.right = left ? space / 2 : space;
        outRect.bottom = space;
    }
}
