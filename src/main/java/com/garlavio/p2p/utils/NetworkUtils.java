/*
 * Answers connectivity and SIM questions through an eagerly created singleton that holds a
 * context. init must run before any query, since every query reads that context. isConnected and
 * getNetworkType both go through activeNetwork.
 */
package com.garlavio.p2p.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/** Network state of the device; init(Context) once, then ask through getInstance(). */
public class NetworkUtils {
    private static final NetworkUtils INSTANCE = new NetworkUtils();
    /**
     * Null until init runs, so any query before then throws a NullPointerException.
     */
    private Context context;

    public static NetworkUtils getInstance() {
        return INSTANCE;
    }

    public NetworkUtils init(Context context) {
        // Keeps the application context rather than the one passed in, so an Activity given to
        // init is not held by the static instance.
        this.context = context.getApplicationContext();
        return this;
    }

    private NetworkInfo activeNetwork() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service is treated like having no network, so callers see false or "NONE".
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public boolean isConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    /** "WIFI", "MOBILE" etc., or "NONE" without a connection. */
    public String getNetworkType() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected() ? info.getTypeName() : "NONE";
    }

    public String getSimOperatorName() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns an empty string when the telephony service is unavailable.
        return tm == null ? "" : tm.getSimOperatorName();
    }
}
