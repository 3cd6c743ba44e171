/*
 * Counts down against an absolute end time on the elapsed-realtime clock, so the display stays
 * right even if ticks run late or the wall clock changes. A single runnable reschedules itself on
 * the view's handler until the time runs out.
 */
package com.garlavio.p2p.views.countdown;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows the time left as HH:mm:ss, updated each second; when a running count reaches zero the
 * listener is told once. A time already at or below zero shows 00:00:00.
 */
public class CountDownView extends TextView {
    private long endAt;
    private DownZeroListener downZeroListener;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = endAt - SystemClock.elapsedRealtime();
            show(left);
            if (left > 0) {
                // Waits at most a second, and less when under a second remains, so the last tick
                // lands at zero; e.g. 2500 ms left waits 1000 ms, and 500 ms left waits 500 ms.
                postDelayed(this, Math.min(1000, left));
            } else if (downZeroListener != null) {
                downZeroListener.update();
            }
        }
    };

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts counting down the given milliseconds, replacing any running count. */
    public void setCountTime(long millis) {
        // Removes any pending tick so that two counts never run on the same view.
        removeCallbacks(tick);
        endAt = SystemClock.elapsedRealtime() + millis;
        show(millis);
        if (millis > 0) postDelayed(tick, Math.min(1000, millis));
    }

    public void setDownZeroListener(DownZeroListener listener) {
        downZeroListener = listener;
    }

    private void show(long millis) {
        // Negative time shows as zero and seconds are rounded down, so 1999 ms shows 00:00:01 and
        // 3725000 ms becomes 3725 s, shown as 01:02:05.
        long s = Math.max(0, millis) / 1000;
        setText(String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
    }

    public interface DownZeroListener {
        void update();
    }
}
