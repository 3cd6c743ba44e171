// Stand-in for the SensorsData analytics SDK: records nothing remote and never contacts the server URL; with enableLog it logs events locally.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.List;

public class SensorsDataAPI {
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();
    private boolean log;

    public enum DebugMode { DEBUG_OFF, DEBUG_AND_TRACK }

    public enum AutoTrackEventType { APP_START, APP_END, APP_CLICK, APP_VIEW_SCREEN }

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public static SensorsDataAPI sharedInstance(Context context) {
        return INSTANCE;
    }

    public static SensorsDataAPI sharedInstance(Context context, String serverUrl, DebugMode debugMode) {
        return INSTANCE;
    }

    public void enableLog(boolean enable) {
        log = enable;
    }

    /**
     * The list is ignored, so no start, end, click or screen events are ever produced, unlike the
     * SDK.
     */
    public void enableAutoTrack(List<AutoTrackEventType> eventTypes) {
    }

    public void registerSuperProperties(JSONObject properties) {
        log("superProperties", properties);
    }

    public void login(String loginId) {
        log("login", loginId);
    }

    public void logout() {
        log("logout", null);
    }

    /**
     * No JavaScript bridge is added to the WebView, unlike the SDK, so events from web pages go
     * nowhere.
     */
    public void showUpWebView(WebView webView, boolean isSupportJellyBean) {
    }

    public void trackInstallation(String eventName, JSONObject properties) {
        log(eventName, properties);
    }

    public void track(String eventName, JSONObject properties) {
        log(eventName, properties);
    }

    public void profileSet(String property, Object value) {
        log("profileSet " + property, value);
    }

    private void log(String what, Object value) {
        if (log) Log.i("SensorsDataAPI", what + " " + value);
    }
}
