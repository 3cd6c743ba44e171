/*
 * Turns pages on a timer and changes touch handling at the first and last page. One Runnable,
 * posted with postDelayed, moves one page and reposts itself through schedule, so at most one tick
 * is pending. A touch down cancels the tick, up or cancel reposts it, and attaching or detaching
 * the view starts or drops it. The border and touch modes, set by the owner, are read on every
 * move to decide whether to wrap to the other end or to let the parent take the drag.
 */
package com.garlavio.p2p.views.slidepager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that moves to the next page every interval while auto scroll is on (paused while
 * touched). Slide border mode 1 wraps from the first/last page to the other end when dragged past
 * it, mode 2 hands such a drag to the parent. A touch mode other than 0 keeps horizontal drags
 * from the parent.
 */
public class AutoScrollViewPager extends ViewPager {

    private static final int BORDER_CYCLE = 1;
    private static final int BORDER_TO_PARENT = 2;

    /**
     * Delay in milliseconds between pages; a new value applies from the next schedule call, not to
     * a tick already posted.
     */
    private long mInterval = 2000;
    private boolean mAutoScroll;
    private int mSlideBorderMode;
    private int mTouchMode;
    private float mDownX, mDownY;
    /**
     * Set after the first wrap in a gesture so that one drag wraps only once; reset on each down.
     */
    private boolean mCycled;

    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                int next = getCurrentItem() + 1;
                // Past the last page it jumps to 0 without animation, e.g. count 3 on page 2: next
                // is 3, so item 0 with smooth false; otherwise it animates to next.
                setCurrentItem(next < adapter.getCount() ? next : 0, next < adapter.getCount());
            }
            // Reposts even when nothing moved, so the timer keeps running until an adapter with
            // two or more pages is set; schedule posts nothing once auto scroll is off.
            schedule();
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        mInterval = interval;
    }

    public void startAutoScroll() {
        mAutoScroll = true;
        schedule();
    }

    public void stopAutoScroll() {
        mAutoScroll = false;
        removeCallbacks(mScrollTask);
    }

    public void setSlideBorderMode(int mode) {
        mSlideBorderMode = mode;
    }

    public void setTouchToParent(int mode) {
        mTouchMode = mode;
    }

    private void schedule() {
        // Removing first keeps a single pending tick, so repeated calls restart the wait instead
        // of stacking ticks.
        removeCallbacks(mScrollTask);
        if (mAutoScroll) {
            postDelayed(mScrollTask, mInterval);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dropped before detaching so no tick runs on a detached view; onAttachedToWindow reposts
        // it.
        removeCallbacks(mScrollTask);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(mScrollTask);
                mDownX = ev.getX();
                mDownY = ev.getY();
                mCycled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                // Only a mainly horizontal move, with |dx| greater than |dy| measured from the
                // down point, claims the gesture.
                if (mTouchMode != 0 && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                int count = getAdapter() == null ? 0 : getAdapter().getCount();
                int current = getCurrentItem();
                // dx > 0 on page 0 drags toward a page before the first; dx < 0 on the last page
                // drags toward one after it.
                if (count > 1 && ((current == 0 && dx > 0) || (current == count - 1 && dx < 0))) {
                    if (mSlideBorderMode == BORDER_TO_PARENT) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else if (mSlideBorderMode == BORDER_CYCLE && !mCycled) {
                        mCycled = true;
                        // Jumps without animation to the far end, e.g. with count 4, page 0 goes
                        // to 3.
                        setCurrentItem(current == 0 ? count - 1 : 0, false);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                schedule();
                break;
        }
        // Every event still reaches ViewPager; the cases above only watch and adjust.
        return super.dispatchTouchEvent(ev);
    }
}
