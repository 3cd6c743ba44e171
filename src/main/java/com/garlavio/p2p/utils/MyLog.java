/*
 * Thin wrappers over android.util.Log with a shared default tag, plus a formatter that prefixes a
 * message with the location it was called from.
 */
package com.garlavio.p2p.utils;

import android.util.Log;

public class MyLog {
    private static final String TAG = "MyLog";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    /** The message (a Throwable's whole stack trace) after the calling class, method and line. */
    public static String getFullMsg(Object msg) {
        // Index 0 is getFullMsg itself, so index 1 is its direct caller. Calling it through
        // another helper would report that helper instead.
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        // String.valueOf turns null into "null" rather than throwing.
        String text = msg instanceof Throwable ? Log.getStackTraceString((Throwable) msg) : String.valueOf(msg);
        return caller.getClassName() + "." + caller.getMethodName() + "(" + caller.getFileName() + ":"
                + caller.getLineNumber() + ") " + text;
    }
}
