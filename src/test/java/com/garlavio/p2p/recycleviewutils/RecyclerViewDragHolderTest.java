/*
 * Builds a drag holder around a plain menu view and content view, attaches its item view to a 300
 * by 80 layout, and feeds it synthetic touch drags. A drag of 50 px springs back. A drag of 150 px
 * passes half of the 200 px menu and leaves the content shifted by the full menu width, until
 * close() slides it back.
 */
package com.garlavio.p2p.recycleviewutils;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** An article row opens its delete button when dragged left past half of it, and closes again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecyclerViewDragHolderTest {

    /**
     * Minimal subclass that keeps the view passed to initView, so the test can compare it with the
     * holder's item view.
     */
    static class Row extends RecyclerViewDragHolder {
        View found;

        Row(Activity a, View menu, View content) {
            super(a, menu, content, 2);
        }

        @Override
        public void initView(View itemView) {
            found = itemView;
        }
    }

    /**
     * Sends a down, ten evenly spaced moves and an up, all at y=20 with times 10 ms apart. It then
     * runs the looper for a second so any settling animation ends.
     */
    private static void drag(View row, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 20, 0));
        for (int i = 1; i <= 10; i++) {
            // Step i reaches fromX plus i tenths of the distance; for example, 250 to 100 passes
            // 235, 220 and so on down to 100.
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10, 20, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, toX, 20, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void dragRevealsTheMenuAndCloseHidesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View menu = new View(activity);
        // The menu is 200 px wide, so half of it, 100 px, is the threshold for staying open.
        menu.setLayoutParams(new ViewGroup.LayoutParams(200, ViewGroup.LayoutParams.MATCH_PARENT));
        View content = new View(activity);
        Row row = new Row(activity, menu, content);
        View item = row.getDragViewHolder().itemView;
        assertSame(row.found, item);
        // getHolder maps the inner view holder back to this Row.
        assertSame(row, RecyclerViewDragHolder.getHolder(row.getDragViewHolder()));
        FrameLayout root = new FrameLayout(activity);
        root.addView(item, new FrameLayout.LayoutParams(300, 80));
        activity.setContentView(root);
        // Lets layout run, so the views have their sizes before dragging.
        ShadowLooper.idleMainLooper();

        // 250 to 200 is 50 px, under half the menu, so the content returns to 0.
        drag(item, 250, 200);
        assertEquals("a short drag springs back", 0f, content.getTranslationX(), 0.5f);
        // 150 px passes 100, so the content stays at -200, the menu's full width.
        drag(item, 250, 100);
        assertEquals(-200f, content.getTranslationX(), 0.5f);
        // close() moves the content back over time, so the looper runs for a second before the
        // check.
        row.close();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0f, content.getTranslationX(), 0.5f);
    }
}
