/*
 * Formats epoch milliseconds as text in the device's locale and time zone, and formats count-down
 * lengths for display.
 */
package com.garlavio.p2p.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {

    public static String formatDateTime(long timeMillis) {
        return formatDateTime(timeMillis, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatDateTime(long timeMillis, String pattern) {
        // Creates a new formatter on each call, so callers on different threads share none.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    /** A count-down length as "mm:ss", or "HH:mm:ss" from one hour up. */
    public static String formatTime(long millis) {
        long seconds = millis / 1000;
        // 3723000 ms is 3723 s, giving 1, 2 and 3, so "01:02:03"; 65000 ms gives "01:05". Hours
        // above 99 print with more digits.
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }
}
