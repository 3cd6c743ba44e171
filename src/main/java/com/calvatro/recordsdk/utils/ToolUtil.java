/*
 * Keeps an application Context and two private SharedPreferences stores in static fields, and
 * offers typed string, boolean and int reads and writes by key. setContext has to run before any
 * other accessor, because each accessor dereferences the preference fields that setContext fills
 * and would otherwise throw a NullPointerException. Writes and most reads go to the
 * "recorder-data" store. Only getTokenValueByKey reads the separate "data" store, which this class
 * never writes to.
 */
package com.calvatro.recordsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ToolUtil {
    public static final String SDKVERSION = "1.0";
    public static final String DEVICEID = "DeviceId";
    public static final String PRODUCT_LINE = "productLine";
    public static final String UPLOAD_PHOTO_HEIGHT = "upload_photo_height";
    public static final String UPLOAD_PHOTO_WIDTH = "upload_photo_width";
    public static final String FRGMENTID = "FrgmentId";
    public static final String OPEN_BY_THIRD = "openByThird";
    public static final String BUILD_CONNECTION = "buildConnection";
    public static final String PAGE_POINT_INFO = "pagePointInfo";
    /**
     * Set only by setContext, and gainContext returns it exactly as it was given.
     */
    public static Context mContext;
    public static SharedPreferences mPreferences;
    public static final String ACTIVITY_NAME = "activityName";
    public static final String EVENT_ID = "event_id";
    public static final String WIDGET_ID = "widget_id";
    /**
     * Opened on the "data" file and read only through getTokenValueByKey. It is a different store
     * from mPreferences, which is opened on "recorder-data".
     */
    public static SharedPreferences mPreference;
    public static final String DDT = "ddt";
    public static final String USER_TYPE = "userType";
    public static final String LONGITUDE = "longitude";
    public static final String LATITUDE = "latitude";
    public static final String APP_KEY = "appKey";
    public static final String APP_CHANNEL = "appChannel";
    public static final String APP_SCRET = "appScret";
    public static final String APP_IP = "cip";
    public static final String VERSION = "version";
    /**
     * UT and TOKEN hold the same key text, so either constant reaches the same stored entry.
     */
    public static final String UT = "token";
    public static final String TOKEN = "token";
    public static final String STATUS_BAR_HEIGHT = "statusBarHeight";
    public static void setContext(Context context){
        mContext = context;
        mPreferences = mContext.getSharedPreferences("recorder-data",
                Context.MODE_PRIVATE);
        mPreference = mContext.getSharedPreferences("data",
                Context.MODE_PRIVATE);
    }
    public static Context gainContext(){
        return mContext;
    }
    /**
     * commit writes synchronously and returns whether it succeeded. That result is dropped here,
     * so callers cannot tell whether the value was saved.
     */
    public static void putValueByKey(String key, String id) {
        mPreferences.edit().putString(key, id).commit();
    }

    public static void putValueByKey(String key, boolean flag) {
        mPreferences.edit().putBoolean(key, flag).commit();
    }

    public static void putValueByKey(String key, int num) {
        mPreferences.edit().putInt(key, num).commit();
    }

    public static String getValueByKey(String key, String defaultvalue) {
        return mPreferences.getString(key, defaultvalue);
    }

    public static String getTokenValueByKey(String key, String defaultvalue) {
        return mPreference.getString(key, defaultvalue);
    }

    public static boolean getValueByKey(String key, boolean defaultvalue) {
        return mPreferences.getBoolean(key, defaultvalue);
    }

    public static int getValueByKey(String key, int defaultvalue) {
        return mPreferences.getInt(key, defaultvalue);
    }

}
