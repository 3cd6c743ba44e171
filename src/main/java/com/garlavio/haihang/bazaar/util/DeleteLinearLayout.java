/*
 * Turns a row into a swipe-to-reveal menu by scrolling its own content. Horizontal drags move
 * scrollX between 0 and the total width of the children after the first, and release snaps to
 * fully open or closed with a Scroller. onInterceptTouchEvent claims the gesture only once the
 * finger passes the touch slop, so taps still reach the children. onTouchEvent then follows the
 * finger, and computeScroll runs the snap animation frame by frame.
 */
package com.garlavio.haihang.bazaar.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * A row whose first child fills the width; swiping left reveals the children after it (the delete
 * menu), swiping right or closeLeft() hides them again.
 */
public class DeleteLinearLayout extends LinearLayout {
    private final Scroller mScroller;
    /**
     * The system's minimum distance before a movement counts as a drag.
     */
    private final int mTouchSlop;
    /**
     * mDownX decides when the slop is passed. mLastX is the previous position, so each move
     * scrolls by the step since the last event.
     */
    private float mDownX, mLastX;
    private boolean mDragging;

    public DeleteLinearLayout(Context context) {
        this(context, null);
    }

    public DeleteLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Width of the menu behind the row. */
    private int menuWidth() {
        int w = 0;
        // Starts at 1 to skip the row content. Widths are zero before layout, so the menu cannot
        // open until the row is measured.
        for (int i = 1; i < getChildCount(); i++) {
            w += getChildAt(i).getWidth();
        }
        return w;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    // Stops a scrolling parent, such as a list, from taking over once the gesture
                    // is a horizontal swipe.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        // Returns true only once the slop is passed; after that the rest of the gesture goes to
        // onTouchEvent.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                // Claims the down event so the moves that follow are delivered here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises scrollX. From scrollX 0, a move from x=300 to
                // x=260 gives 40, then clamped between 0 and the menu width.
                int x = (int) (getScrollX() + mLastX - ev.getX());
                scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
                mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // Snaps open past half the menu: with a 200-pixel menu, 101 opens and 100 closes.
                if (getScrollX() > menuWidth() / 2) {
                    smoothTo(menuWidth());
                } else {
                    closeLeft();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Hides the menu. */
    public void closeLeft() {
        smoothTo(0);
    }

    private void smoothTo(int x) {
        // Animates from the current scroll by the difference to the target. invalidate starts the
        // redraw that calls computeScroll.
        mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame applies the Scroller's position and asks for another frame until the
        // animation ends.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidate();
        }
    }
}
