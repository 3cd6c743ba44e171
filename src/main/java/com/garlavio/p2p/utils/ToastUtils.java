/*
 * Every toast goes through one private show method. The message-only variants take the application
 * context from OdyApplication, and the short variants behave the same whatever their name.
 */
package com.garlavio.p2p.utils;

import android.content.Context;
import android.widget.Toast;

import com.garlavio.p2p.base.OdyApplication;

public class ToastUtils {

    private static void show(Context context, String msg, int duration) {
        // Toast.makeText needs a thread with a Looper, normally the main thread.
        Toast.makeText(context, msg, duration).show();
    }

    public static void showShort(String msg) {
        show(OdyApplication.gainContext(), msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(String msg) {
        showShort(msg);
    }

    public static void showStr(String msg) {
        showShort(msg);
    }

    public static void sucessToast(String msg) {
        showShort(msg);
    }

    public static void failToast(String msg) {
        showShort(msg);
    }

    public static void showLongToast(String msg) {
        // Same as the Context overload, using the application context.
        showLongToast(OdyApplication.gainContext(), msg);
    }

    public static void showLongToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }
}
