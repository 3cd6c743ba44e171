/*
 * Wraps a menu view and a content view in a FrameLayout row with RecyclerView layout params, lets
 * the subclass find its views through initView, and then wraps the row in a ViewHolder that points
 * back to this object. The row handles its own touches: it takes a sideways drag away from its
 * children and the list, moves the content by translationX within the menu's width, and on release
 * animates it fully open or closed. initView is called from this constructor, so a subclass's own
 * field initializers have not run yet when it runs.
 */
package com.garlavio.p2p.recycleviewutils;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Row with a menu (e.g. a delete button) behind its content: dragging the content sideways
 * reveals the menu. Mode 1 keeps the menu at the left edge, any other mode at the right edge.
 * The adapter returns {@link #getDragViewHolder()} and gets the row back with {@link #getHolder}.
 */
public abstract class RecyclerViewDragHolder {

    private static final int MODE_LEFT = 1;

    private final SwipeRow mRow;
    private final DragViewHolder mViewHolder;

    public RecyclerViewDragHolder(Context context, View menuView, View contentView, int mode) {
        mRow = new SwipeRow(context, menuView, contentView, mode == MODE_LEFT);
        mRow.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        initView(mRow);
        mViewHolder = new DragViewHolder(mRow, this);
    }

    /** Looks up the row's views; the view holds both the menu and the content. */
    public abstract void initView(View itemView);

    public RecyclerView.ViewHolder getDragViewHolder() {
        return mViewHolder;
    }

    public static RecyclerViewDragHolder getHolder(RecyclerView.ViewHolder holder) {
        // Works only on holders made by getDragViewHolder; any other holder fails the cast with
        // ClassCastException.
        return ((DragViewHolder) holder).dragHolder;
    }

    public void close() {
        // Animates the content back to translation 0 and clears the open flag, so the next tap is
        // not treated as a close.
        mRow.settle(false);
    }

    private static class DragViewHolder extends RecyclerView.ViewHolder {
        final RecyclerViewDragHolder dragHolder;

        DragViewHolder(View itemView, RecyclerViewDragHolder dragHolder) {
            super(itemView);
            this.dragHolder = dragHolder;
        }
    }

    private static class SwipeRow extends FrameLayout {
        private final View mMenu;
        private final View mContent;
        private final boolean mMenuLeft;
        private final int mSlop;
        private float mDownX, mDownY, mStartTranslation;
        private boolean mDragging, mOpen;

        SwipeRow(Context context, View menu, View content, boolean menuLeft) {
            super(context);
            mMenu = menu;
            mContent = content;
            mMenuLeft = menuLeft;
            mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            ViewGroup.LayoutParams mlp = menu.getLayoutParams();
            // The menu keeps its own width if it already had layout params, fills the row's
            // height, and sits at the chosen edge; it is added first so the content, added last,
            // draws over it.
            addView(menu, new LayoutParams(mlp != null ? mlp.width : LayoutParams.WRAP_CONTENT,
                    LayoutParams.MATCH_PARENT, (menuLeft ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL));
            // A content view without a background gets a white one so the menu does not show
            // through it.
            if (content.getBackground() == null) {
                content.setBackgroundColor(Color.WHITE);
            }
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        /** Content offset when open: positive for a left menu, negative for a right one. */
        private float openOffset() {
            // getWidth is 0 until the row has been laid out, so before that the open offset is 0.
            return mMenuLeft ? mMenu.getWidth() : -mMenu.getWidth();
        }

        void settle(boolean open) {
            mOpen = open;
            // Cancelling first lets a new settle replace a running animation instead of competing
            // with it.
            mContent.animate().cancel();
            mContent.animate().translationX(open ? openOffset() : 0).setDuration(200).start();
        }

        private boolean startDrag(MotionEvent ev) {
            float dx = ev.getX() - mDownX;
            // A drag starts only once the horizontal distance passes the system touch slop and is
            // larger than the vertical one, so vertical list scrolling still works; after that the
            // parent is told not to intercept for the rest of the gesture.
            if (!mDragging && Math.abs(dx) > mSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                mDragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return mDragging;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mDownX = ev.getX();
                mDownY = ev.getY();
                mStartTranslation = mContent.getTranslationX();
                mDragging = false;
                // Returning false on down lets child views still receive taps; the gesture is
                // taken on a later move once startDrag agrees, and from then on the events arrive
                // in onTouchEvent.
                return false;
            }
            return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startDrag(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Reached when no child took the down; it records the start the same way and
                    // returns true so the row keeps receiving the gesture.
                    onInterceptTouchEvent(ev);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (startDrag(ev)) {
                        float open = openOffset();
                        float t = mStartTranslation + ev.getX() - mDownX;
                        // Clamps the translation between 0 and the open offset. For a right menu
                        // 200 px wide, open is -200; a finger move of -250 from 0 gives -200, and
                        // +30 gives 0.
                        mContent.setTranslationX(Math.max(Math.min(t, Math.max(open, 0)), Math.min(open, 0)));
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mDragging) {
                        // Opens when the content has moved past half the menu width. With a 200 px
                        // menu, -120 opens it (120 > 100) and -80 closes it.
                        settle(Math.abs(mContent.getTranslationX()) > mMenu.getWidth() / 2f);
                    } else if (mOpen) {
                        // A tap without a drag on an open row closes it.
                        settle(false);
                    }
                    mDragging = false;
                    return true;
            }
            return true;
        }
    }
}
