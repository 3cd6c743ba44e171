/*
 * Reads the active network from ConnectivityManager to tell whether any connection is up and
 * whether it is Wi-Fi. No active network counts as offline and not Wi-Fi.
 */
package com.calvatro.downloadview;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network checks before the update download.
 */
public class DownloadUtils {

    public static boolean isNetworkAvailable(Activity activity) {
        NetworkInfo info = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** 1 on Wi-Fi, 0 otherwise. */
    public static int isWifi(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Returns an int rather than a boolean: 1 only for Wi-Fi.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 0;
    }
}
