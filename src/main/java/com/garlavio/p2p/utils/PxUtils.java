/*
 * Converts using the application context's display metrics, read fresh on every call.
 */
package com.garlavio.p2p.utils;

import com.garlavio.p2p.base.OdyApplication;

/** dp/sp to px and back, with the application's display metrics. */
public class PxUtils {

    private static float density() {
        return OdyApplication.gainContext().getResources().getDisplayMetrics().density;
    }

    public static int dipTopx(float dp) {
        // Rounds to the nearest pixel: at density 2.75, 10dp is 27.5, which becomes 28.
        return Math.round(dp * density());
    }

    public static int pxTodip(float px) {
        // The inverse of dipTopx; because both round, a round trip can be off by one.
        return Math.round(px / density());
    }

    public static int spTopx(float sp) {
        // scaledDensity also includes the user's font scale, unlike density.
        return Math.round(sp * OdyApplication.gainContext().getResources().getDisplayMetrics().scaledDensity);
    }
}
