/*
 * Prefix for every record SDK request path; empty until set.
 */
package com.calvatro.recordsdk.utils;

/**
 * Base URL of the record SDK's server (RecordHelper.initBaseUrl sets it to the app's).
 */
public class Constants {
    public static String URL = "";
}
