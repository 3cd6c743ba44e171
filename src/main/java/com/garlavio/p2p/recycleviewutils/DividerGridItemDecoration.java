/*
 * Gives each grid cell a gap of mSize pixels on the right and at the bottom through
 * getItemOffsets, then paints those gaps in onDraw with one Paint whose colour is read from a
 * resource at construction. A cell's column comes from its adapter position modulo the span count,
 * so only the last column of each row gets no right gap.
 */
package com.garlavio.p2p.recycleviewutils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garlavio.p2p.R;

/**
 * Grid lines of {@link #setSize} pixels between the cells of a grid: right of every cell but the
 * last column, below every cell.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    /**
     * Defaults to a one-pixel gap; a change takes effect on the next layout and draw pass.
     */
    private int mSize = 1;

    public DividerGridItemDecoration(Context context) {
        mPaint.setColor(ContextCompat.getColor(context, R.color.app_background));
    }

    public void setSize(int size) {
        mSize = size;
    }

    /**
     * Any manager other than GridLayoutManager counts as one column, so every item is then a last
     * column and gets only a bottom gap.
     */
    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With 3 spans, positions 2, 5 and 8 give (p + 1) % 3 == 0 and get no right gap; a view
        // with no adapter position (-1) gives 0 and is treated the same way.
        boolean lastColumn = (position + 1) % spanCount(parent) == 0;
        outRect.set(0, 0, lastColumn ? 0 : mSize, mSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - lp.leftMargin;
            int right = child.getRight() + lp.rightMargin;
            int top = child.getTop() - lp.topMargin;
            int bottom = child.getBottom() + lp.bottomMargin;
            // The bottom strip runs to right + mSize so it also fills the corner where it meets
            // the right strip; margins are added so the lines sit outside them.
            c.drawRect(left, bottom, right + mSize, bottom + mSize, mPaint);
            c.drawRect(right, top, right + mSize, bottom, mPaint);
        }
    }
}
