/*
 * Extends SwipeRefreshLayout with a footer drawn below the list, and tracks both gestures in
 * dispatchTouchEvent before passing each event on. Pull distance is only measured and reported to
 * OnPullRefreshListener; the superclass runs the spinner, and a refresh is detected when
 * isRefreshing turns true during dispatch. Push distance moves the footer, and the list if asked,
 * through showFooter, and letting go at full footer height starts a load. mLoading and the two
 * posted runnables link these states, and mCanRefresh gates every superclass touch path.
 */
package com.garlavio.p2p.views.swiprefreshview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garlavio.p2p.R;

/**
 * Pull-to-refresh (the support library's spinner) plus push-to-load-more: pushing the list up
 * past its end by the footer's height and letting go calls {@link OnPushLoadMoreListener#onLoadMore}.
 * Neither spinner nor footer waits for the caller: each goes back by itself after a second, and
 * setLoadMore(false) ends a load at once. No new load starts while one is showing.
 */
public class OdySwipeRefreshLayout extends SwipeRefreshLayout {

    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    public interface OnPushLoadMoreListener {
        void onLoadMore();

        void onPushDistance(int distance);

        void onPushEnable(boolean enable);
    }

    /**
     * How long, in milliseconds, the spinner and the loading footer stay before the posted
     * runnables end them.
     */
    private static final long SHOW_MS = 1000;
    /**
     * Scale from finger travel to reported pull distance: 200 px of movement reports 100.
     */
    private static final float DRAG_RATE = .5f;

    private final View mCircle;
    /**
     * Both sizes are converted from dp to pixels at construction, e.g. 50 dp at density 3 is 150
     * px.
     */
    private final int mFooterHeight;
    /**
     * Threshold for onPullEnable, compared against the scaled pull distance.
     */
    private final int mPullTrigger;
    private View mFooter;
    private TextView mFooterText;
    private View mFooterProgress;
    private OnPullRefreshListener mPullListener;
    private OnPushLoadMoreListener mPushListener;
    private boolean mCanRefresh = true;
    private boolean mCanLoadMore = true;
    private boolean mTargetScrollWithLayout;
    private boolean mLoading;
    /**
     * mLastY is the previous event's y; mPush and mPull add up travel in the current gesture and
     * never drop below zero.
     */
    private float mLastY, mPush, mPull;
    /**
     * Last state sent to onPushEnable and onPullEnable, so each callback fires only on a change.
     */
    private boolean mPushEnable, mPullEnable;

    private final Runnable mStopRefresh = new Runnable() {
        @Override
        public void run() {
            setRefreshing(false);
        }
    };

    private final Runnable mStopLoading = new Runnable() {
        @Override
        public void run() {
            setLoadMore(false);
        }
    };

    public OdySwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public OdySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read right after the superclass constructor, when the only child is the spinner view it
        // adds; getTarget skips this child.
        mCircle = getChildAt(0);
        float density = getResources().getDisplayMetrics().density;
        mFooterHeight = (int) (50 * density);
        mPullTrigger = (int) (64 * density);
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        mPullListener = listener;
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        mPushListener = listener;
    }

    public void setCanRefresh(boolean canRefresh) {
        mCanRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        mCanLoadMore = canLoadMore;
    }

    /** false ends the load-more in progress: the footer goes and a new push may load again. */
    public void setLoadMore(boolean loadMore) {
        if (!loadMore) {
            // Cancels the timed stop so it cannot fire later and end a new load early.
            removeCallbacks(mStopLoading);
            mLoading = false;
            // Slides the footer out and, with mLoading now false, resets its text.
            showFooter(0, true);
        }
    }

    /** Whether the list moves up with the footer while pushing and loading. */
    public void setTargetScrollWithLayout(boolean withLayout) {
        mTargetScrollWithLayout = withLayout;
    }

    public void setHeaderViewBackgroundColor(int color) {
        setProgressBackgroundColorSchemeColor(color);
    }

    /** Puts the default footer (progress and "pull up to load more" text) below the list, or takes it away. */
    public void setOdyDefaultView(boolean useDefault) {
        // Needs a list child already present: before the content is added this does nothing, and a
        // second call with true keeps the existing footer.
        if (useDefault && mFooter == null && getTarget() != null) {
            mFooter = LayoutInflater.from(getContext()).inflate(R.layout.ody_swipe_footer, this, false);
            mFooterText = (TextView) mFooter.findViewById(R.id.ody_footer_text);
            mFooterProgress = mFooter.findViewById(R.id.ody_footer_progress);
            // Starts fully hidden: the footer is laid out at the bottom and shifted down by its
            // own height.
            mFooter.setTranslationY(mFooterHeight);
            addView(mFooter);
        } else if (!useDefault && mFooter != null) {
            removeView(mFooter);
            mFooter = null;
        }
    }

    /** The list: the first child that is neither the spinner nor the footer. */
    private View getTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Compared by identity; before the footer exists mFooter is null, so only the spinner
            // is skipped.
            if (child != mCircle && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    /** Shows the bottom {@code shown} pixels of the footer (the list following when it scrolls with the layout). */
    private void showFooter(float shown, boolean animate) {
        View target = getTarget();
        // The list moves up by the same amount as the footer, or stays put when it does not scroll
        // with the layout.
        float targetY = mTargetScrollWithLayout ? -shown : 0;
        if (target != null) {
            if (animate) {
                target.animate().translationY(targetY).setDuration(200).start();
            } else {
                target.setTranslationY(targetY);
            }
        }
        if (mFooter != null) {
            if (animate) {
                // Translation mFooterHeight - shown: shown 0 hides the footer, shown mFooterHeight
                // shows it fully, e.g. 150 - 60 leaves 90 px still hidden.
                mFooter.animate().translationY(mFooterHeight - shown).setDuration(200).start();
            } else {
                mFooter.setTranslationY(mFooterHeight - shown);
            }
            mFooterProgress.setVisibility(mLoading ? VISIBLE : GONE);
            // Text follows state: loading first, then "release" once the whole footer shows,
            // otherwise "push".
            mFooterText.setText(mLoading ? R.string.ody_loading
                    : shown >= mFooterHeight ? R.string.ody_release_to_load : R.string.ody_push_to_load);
        }
    }

    private void startLoadMore() {
        // Set before showFooter so the footer shows the progress view and the loading text.
        mLoading = true;
        showFooter(mFooterHeight, true);
        // Reached only after a push was tracked, which needs mPushListener to be set during the
        // moves.
        mPushListener.onLoadMore();
        // Ends the load after SHOW_MS even if the caller never calls setLoadMore(false).
        postDelayed(mStopLoading, SHOW_MS);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View target = getTarget();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                // Each gesture starts from zero travel, with both enable states off.
                mPush = mPull = 0;
                mPushEnable = mPullEnable = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Delta from the previous event, not from the down point; positive means the
                // finger moved down.
                float dy = ev.getY() - mLastY;
                mLastY = ev.getY();
                // While the spinner shows, neither push nor pull is tracked.
                if (target == null || isRefreshing()) {
                    break;
                }
                if (mPushListener != null && mCanLoadMore && !mLoading
                        && (mPush > 0 || (dy < 0 && !target.canScrollVertically(1)))) {
                    // Upward movement (dy < 0) adds to mPush, e.g. dy -30 from 100 gives 130;
                    // moving down it is clamped at 0.
                    mPush = Math.max(0, mPush - dy);
                    // The footer stops at full height while mPush, and the distance reported, keep
                    // growing.
                    float shown = Math.min(mPush, mFooterHeight);
                    showFooter(shown, false);
                    mPushListener.onPushDistance((int) mPush);
                    // Fires only when crossing the footer height, e.g. mPush going from 140 to 160
                    // with a 150 px footer sends true once.
                    if (mPushEnable != (mPush >= mFooterHeight)) {
                        mPushEnable = !mPushEnable;
                        mPushListener.onPushEnable(mPushEnable);
                    }
                }
                // Same pattern for pull: it starts on a downward move with the list at its top.
                if (mPullListener != null && mCanRefresh
                        && (mPull > 0 || (dy > 0 && !target.canScrollVertically(-1)))) {
                    mPull = Math.max(0, mPull + dy);
                    mPullListener.onPullDistance((int) (mPull * DRAG_RATE));
                    // Compares the scaled distance, e.g. 64 dp at density 3 is 192 px, so it takes
                    // more than 384 px of finger travel.
                    if (mPullEnable != (mPull * DRAG_RATE > mPullTrigger)) {
                        mPullEnable = !mPullEnable;
                        mPullListener.onPullEnable(mPullEnable);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Skipped while loading, so a release cannot restart or hide a load in progress.
                if (mPush > 0 && !mLoading) {
                    // A cancel never loads; it only slides the footer back.
                    if (mPush >= mFooterHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startLoadMore();
                    } else {
                        showFooter(0, true);
                    }
                }
                mPush = mPull = 0;
                break;
        }
        // Sampled before the superclass handles the event, so a switch to refreshing during it can
        // be seen.
        boolean wasRefreshing = isRefreshing();
        boolean handled = super.dispatchTouchEvent(ev);
        // A pull let go past the trigger point has just started the spinner.
        if (!wasRefreshing && isRefreshing()) {
            if (mPullListener != null) {
                mPullListener.onRefresh();
            }
            // Removing first keeps one pending stop and restarts the SHOW_MS wait.
            removeCallbacks(mStopRefresh);
            postDelayed(mStopRefresh, SHOW_MS);
        }
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With refresh off the superclass never intercepts or handles touches, so no spinner,
        // while dispatchTouchEvent still tracks pushes.
        return mCanRefresh && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mCanRefresh && super.onTouchEvent(ev);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Also refuses nested scrolling, so a scrolling child cannot drive the spinner while
        // refresh is off.
        return mCanRefresh && super.onStartNestedScroll(child, target, nestedScrollAxes);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mFooter != null) {
            // The footer gets exactly the full width and mFooterHeight, whatever the superclass
            // does with other children.
            mFooter.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(mFooterHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mFooter != null) {
            int height = getMeasuredHeight();
            // Pinned to the bottom edge; the translationY set by showFooter then moves it in or
            // out of view.
            mFooter.layout(0, height - mFooterHeight, getMeasuredWidth(), height);
        }
    }
}
