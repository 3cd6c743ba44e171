/*
 * Sends form-encoded POST requests for the record SDK on ThreadPoolManager's pool and reports each
 * outcome once to a RequestCallback from that worker thread. sendPOSTRequestBasicInfo turns caller
 * values into strings, adds the device, session and app info read from BasicInfoUtil and ToolUtil,
 * and passes the form to sendPOSTRequestConnect. That method writes the body, checks for HTTP 200
 * and reads the answer as UTF-8 text.
 */
package com.calvatro.recordsdk.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * The record SDK's form POSTs, run on its worker threads; the callback runs there too.
 */
public class NetworkRequestUtil {

    /**
     * Callers must expect both methods to run off the main thread.
     */
    public interface RequestCallback {
        void onSuccess(String response);

        void onError(String message);
    }

    /** POSTs params as a form to url; any answer but HTTP 200 is an error. */
    public static void sendPOSTRequestConnect(final String url, final Map<String, String> params, final RequestCallback callback) {
        ThreadPoolManager.getInstance().proxy.excute(new Runnable() {
            @Override
            public void run() {
                try {
                    StringBuilder body = new StringBuilder();
                    // Map order sets field order; for a HashMap that order is not fixed.
                    for (Map.Entry<String, String> e : params.entrySet()) {
                        // A null value becomes an empty field. For example, {a: "x y", b: null}
                        // encodes as a=x+y&b=, with URLEncoder turning the space into +.
                        body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8"))
                                .append('=').append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Both connect and read give up after 10 s, ending in onError.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.toString().getBytes("UTF-8"));
                    }
                    int status = connection.getResponseCode();
                    // Any other code, even another 2xx, is an error, and the body is not read.
                    if (status != HttpURLConnection.HTTP_OK) {
                        callback.onError("HTTP " + status);
                        return;
                    }
                    ByteArrayOutputStream text = new ByteArrayOutputStream();
                    try (InputStream in = connection.getInputStream()) {
                        byte[] buffer = new byte[4096];
                        // read returns -1 at the end, which stops the loop.
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            text.write(buffer, 0, n);
                        }
                    }
                    callback.onSuccess(text.toString("UTF-8"));
                } catch (Exception e) {
                    // Every exception here, including one thrown from onSuccess itself, is passed
                    // to onError as its toString text.
                    callback.onError(String.valueOf(e));
                }
            }
        });
    }

    /** POSTs params with the device's and session's basic info to path on the record server. */
    public static void sendPOSTRequestBasicInfo(String path, Map<String, Object> params, RequestCallback callback) {
        Map<String, String> form = new HashMap<>();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            // Values become strings; null becomes an empty field.
            form.put(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
        }
        // Added after the caller's values, so these keys replace any same-named ones from params.
        form.put("sid", BasicInfoUtil.getSessionId());
        form.put("ak", ToolUtil.getValueByKey(ToolUtil.APP_KEY, ""));
        form.put("ach", ToolUtil.getValueByKey(ToolUtil.APP_CHANNEL, ""));
        form.put("pl", ToolUtil.getValueByKey(ToolUtil.PRODUCT_LINE, ""));
        form.put("ut", ToolUtil.getTokenValueByKey(ToolUtil.TOKEN, ""));
        // User type defaults to 1 when unset.
        form.put("ust", ToolUtil.getValueByKey(ToolUtil.USER_TYPE, 1) + "");
        form.put("lon", ToolUtil.getValueByKey(ToolUtil.LONGITUDE, ""));
        form.put("lat", ToolUtil.getValueByKey(ToolUtil.LATITUDE, ""));
        form.put("an", ToolUtil.getValueByKey(ToolUtil.ACTIVITY_NAME, ""));
        form.put("eid", ToolUtil.getValueByKey(ToolUtil.EVENT_ID, ""));
        form.put("dn", BasicInfoUtil.getDeviceName());
        form.put("os", BasicInfoUtil.getOS() + "");
        form.put("osv", BasicInfoUtil.getOSVersion());
        form.put("av", BasicInfoUtil.getAppVersion());
        form.put("sr", BasicInfoUtil.getScreenResolution());
        form.put("nt", BasicInfoUtil.getNetworkType());
        form.put("sv", ToolUtil.SDKVERSION);
        form.put("ts", BasicInfoUtil.getTimeMs() + "");
        sendPOSTRequestConnect(Constants.URL + path, form, callback);
    }
}
