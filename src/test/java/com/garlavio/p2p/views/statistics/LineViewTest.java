/*
 * Tests LineView under Robolectric through one helper, which builds a visible activity, gives the
 * view its page-view points, sets it as content and idles the main looper so a layout pass runs.
 * One test compares measured widths before and after setData adds a point. The other replaces the
 * Canvas to record where each point's circles land.
 */
package com.garlavio.p2p.views.statistics;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The page-view line chart: its width follows the number of points, also when new data comes; days without views are drawn on the chart. */
@RunWith(RobolectricTestRunner.class)
public class LineViewTest {

    @Test
    public void newDataIsMeasuredAgain() {
        // The two-point width is the baseline that the third point is measured against.
        LineView line = shown(new PageViewData(1, 9, 16), new PageViewData(2, 10, 18));
        int twoPoints = line.getMeasuredWidth();
        // The third point should widen the chart by 60 dp in pixels: at density 2 that is 120 px,
        // compared within 1 px.
        line.setData(Arrays.asList(new PageViewData(1, 9, 16), new PageViewData(2, 10, 18), new PageViewData(3, 11, 33)));
        // Without idling, the measured width could still be the two-point one, because the new
        // layout pass waits on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(twoPoints + line.getResources().getDisplayMetrics().density * 60, line.getMeasuredWidth(), 1);
    }

    @Test
    public void daysWithoutViewsAreDrawnOnTheChart() {
        // Every point has a view count of 0, the case that must still be drawn inside the chart.
        LineView line = shown(new PageViewData(1, 9, 0), new PageViewData(2, 10, 0));
        List<Float> ys = new ArrayList<>();
        // The Canvas subclass only records each circle's centre y, so nothing is painted to the
        // bitmap.
        line.draw(new Canvas(Bitmap.createBitmap(line.getWidth(), line.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                ys.add(cy);
            }
        });
        // The test expects four circles from two points.
        assertEquals(4, ys.size());
        for (float y : ys) {
            // The bounds are strict, so a zero-value point drawn on the top or bottom edge fails.
            assertTrue("point at " + y, y > 0 && y < line.getHeight());
        }
    }

    /**
     * setData runs before setContentView, and the final idle lets the first measure and layout
     * finish before callers read sizes.
     */
    private static LineView shown(PageViewData... days) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        LineView line = new LineView(activity, null);
        line.setData(Arrays.asList(days));
        activity.setContentView(line);
        shadowOf(Looper.getMainLooper()).idle();
        return line;
    }
}
