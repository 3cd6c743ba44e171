package com.garlavio.p2p.views.statistics;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The page-view line chart: its width follows the number of points, also when new data comes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LineViewTest {

    @Test
    public void newDataIsMeasuredAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        LineView line = new LineView(activity, null);
        line.setData(Arrays.asList(new PageViewData(1, 9, 16), new PageViewData(2, 10, 18)));
        activity.setContentView(line);
        shadowOf(Looper.getMainLooper()).idle();
        int twoPoints = line.getMeasuredWidth();
        line.setData(Arrays.asList(new PageViewData(1, 9, 16), new PageViewData(2, 10, 18), new PageViewData(3, 11, 33)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(twoPoints + line.getResources().getDisplayMetrics().density * 60, line.getMeasuredWidth(), 1);
    }
}
