package com.garlavio.p2p.base;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Click listener that forwards a click to doClick only when no click was handled in the last 500
 * ms. Because the flag is static, one click blocks every instance.
 */
public abstract class PreventDoubleClickListener implements View.OnClickListener {
    public static final long MIN_CLICK_DELAY_TIME = 500;
    private static boolean enabled = true;
    private static final Runnable ENABLE_AGAIN = new Runnable() {
        @Override
        public void run() {
            enabled = true;
        }
    };

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (enabled) {
            enabled = false;
            // The re-enable task is posted on the clicked view's handler; doClick runs after the
            // lock is set, so a click made from inside doClick is also dropped.
            v.postDelayed(ENABLE_AGAIN, MIN_CLICK_DELAY_TIME);
            doClick(v);
        }
        // The tracking call runs on every click, including dropped ones.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public abstract void doClick(View v);
}
