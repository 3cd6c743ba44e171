/*
 * Thin wrappers over DateTimeUtils that format one instant as date-time or as date only, plus
 * parsing a date string back to milliseconds.
 */
package com.garlavio.p2p.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtils {

    /** Date and time, "yyyy-MM-dd HH:mm:ss". */
    public static String getTodayTime(long timeMillis) {
        return DateTimeUtils.formatDateTime(timeMillis);
    }

    /** Date only, "yyyy-MM-dd". */
    public static String getTomorrowTime(long timeMillis) {
        return DateTimeUtils.formatDateTime(timeMillis, "yyyy-MM-dd");
    }

    /** "yyyy-M-d" (zero padding optional) to epoch millis; 0 when it is no date. */
    public static long parseDateToTimeMills(String date) {
        try {
            // Parses in the default time zone, so the result is local midnight; any text after the
            // date is ignored.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
