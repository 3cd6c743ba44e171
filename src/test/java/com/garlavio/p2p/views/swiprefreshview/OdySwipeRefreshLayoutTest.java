/*
 * Drives OdySwipeRefreshLayout with synthetic drags over a tall ScrollView and counts the
 * load-more and refresh callbacks. setUp wraps the list as list screens do, registers counting
 * listeners and lays the views out; drag plays a whole gesture and then runs the main looper. In
 * the load test each expected count depends on the loads and footer state that the earlier drags
 * left.
 */
package com.garlavio.p2p.views.swiprefreshview;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/** List screens page on a push past the list's end and reload on a pull from its top. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OdySwipeRefreshLayoutTest {

    private OdySwipeRefreshLayout layout;
    private ScrollView list;
    /**
     * One-element arrays so the anonymous listeners can increment them; JUnit makes a new instance
     * for each test, so they start at 0.
     */
    private final int[] loads = {0};
    private final int[] refreshes = {0};

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new OdySwipeRefreshLayout(activity);
        list = new ScrollView(activity);
        View rows = new View(activity);
        // The content is far taller than the layout, so the list can scroll down and is not at its
        // end until scrolled there.
        rows.setMinimumHeight(3000);
        list.addView(rows);
        layout.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setOdyDefaultView(true);
        layout.setTargetScrollWithLayout(true);
        layout.setOnPushLoadMoreListener(new OdySwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loads[0]++;
            }

            @Override
            public void onPushDistance(int distance) {
            }

            @Override
            public void onPushEnable(boolean enable) {
            }
        });
        layout.setOnPullRefreshListener(new OdySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                refreshes[0]++;
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
            }
        });
        activity.setContentView(layout);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Sends one gesture at x 100: DOWN at fromY, ten MOVEs each a tenth further and 10 ms apart
     * (400 to 100 gives 370, 340, ... 100), then UP at 120 ms.
     */
    private void drag(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, toY, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pushAtTheListEndLoadsOncePerLoad() {
        drag(400, 100);
        assertEquals("the list can still scroll: no load", 0, loads[0]);

        // ScrollView clamps the offset, so 5000 puts the list at its bottom.
        list.scrollTo(0, 5000);
        drag(400, 380);
        assertEquals("a push shorter than the footer does not load", 0, loads[0]);
        drag(400, 100);
        assertEquals(1, loads[0]);
        drag(400, 100);
        assertEquals("no second load while one is showing", 1, loads[0]);

        // Ends the shown load, so the next push loads again.
        layout.setLoadMore(false);
        drag(400, 100);
        assertEquals(2, loads[0]);
        // One second of timers lets the footer hide by itself; no setLoadMore(false) comes before
        // the third load.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        drag(400, 100);
        assertEquals("the footer goes by itself, so paging goes on", 3, loads[0]);

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        layout.setCanLoadMore(false);
        drag(400, 100);
        assertEquals(3, loads[0]);
    }

    @Test
    public void pullAtTheListTopRefreshesUnlessRefreshIsOff() {
        // A 440 px pull from near the top of the unscrolled list.
        layout.setCanRefresh(false);
        drag(10, 450);
        ShadowLooper.idleMainLooper();
        assertEquals(0, refreshes[0]);

        layout.setCanRefresh(true);
        drag(10, 450);
        ShadowLooper.idleMainLooper();
        assertEquals(1, refreshes[0]);
        // Advances the looper clock two seconds so the layout's own delayed work can end the
        // refresh.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("the spinner goes by itself", false, layout.isRefreshing());
    }
}
