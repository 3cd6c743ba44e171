/*
 * Runs a CountDownView on Robolectric's main looper and moves its clock forward by hand, so ticks
 * happen only inside idleMainLooper. The listener counts its calls to show the zero event comes
 * once, not on every later tick.
 */
package com.garlavio.p2p.views;

import android.app.Activity;
import android.app.Application;

import com.garlavio.p2p.views.countdown.CountDownView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/** A seckill session's count-down asks for a refresh exactly when it runs out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountDownViewTest {

    @Test
    public void reportsZeroOnceWhenTheTimeRunsOut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CountDownView view = new CountDownView(activity, null);
        activity.setContentView(view);
        final int[] zero = {0};
        view.setDownZeroListener(new CountDownView.DownZeroListener() {
            @Override
            public void update() {
                zero[0]++;
            }
        });
        // 3,725,500 ms is 1 h 2 min 5.5 s, shown as 01:02:05 with the half second dropped.
        view.setCountTime(3_725_500);
        assertEquals("01:02:05", view.getText().toString());
        // After 3,725,000 ms, 500 ms still remain, so no zero is reported yet.
        ShadowLooper.idleMainLooper(3_725_000, TimeUnit.MILLISECONDS);
        assertEquals(0, zero[0]);
        // Five more seconds run past the end, yet the count is 1 and the text rests at 00:00:00.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(1, zero[0]);
        assertEquals("00:00:00", view.getText().toString());
    }
}
