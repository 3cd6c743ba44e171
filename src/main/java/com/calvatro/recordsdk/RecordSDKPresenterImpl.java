/*
 * Sends tracking data to the record server through NetworkRequestUtil, whose callbacks run on
 * worker threads. Live events go out with the device and session info added. A failed event is
 * stored as JSON in SqlLiteDataBase; a later batch upload deletes as many of the oldest stored
 * records as it sent, once the server accepts the batch. The visual-connection call stores the
 * server's token and a connected flag in ToolUtil for the screenshot and page uploads.
 */
package com.calvatro.recordsdk;

import android.content.Context;
import android.util.Log;

import com.calvatro.recordsdk.utils.BasicInfoUtil;
import com.calvatro.recordsdk.utils.Constants;
import com.calvatro.recordsdk.utils.NetworkRequestUtil;
import com.calvatro.recordsdk.utils.SqlLiteDataBase;
import com.calvatro.recordsdk.utils.ToolUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the record SDK's events and page data; an event that cannot be sent is kept in the database
 * for the next upload.
 */
public class RecordSDKPresenterImpl {
    /**
     * Paths appended to Constants.URL, so that URL must be set before any call.
     */
    static final String USER_BEHAVIOR = "/horse-core/sendUserBehavior/web.do";
    static final String PAGE_POINT_UPLOAD = "/heimdall-visual/appService/uploadPagePoint.do";
    static final String VISUAL_CONNECT = "/heimdall-visual/appService/appVisualConn.do";

    public void sendRequest(final Map<String, String> params, final SqlLiteDataBase sqlLiteDataBase) {
        // Params are copied into a new map with Object values, as sendPOSTRequestBasicInfo
        // expects.
        NetworkRequestUtil.sendPOSTRequestBasicInfo(USER_BEHAVIOR, new HashMap<String, Object>(params), new NetworkRequestUtil.RequestCallback() {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onError(String message) {
                // Only the caller's params are stored, not the basic info added on sending.
                sqlLiteDataBase.insert(new JSONObject(params).toString());
            }
        });
    }

    /** Uploads a batch of kept records (map: ak, data); once sent, the count oldest records are dropped. */
    public void sendUpLoad(Map<String, String> map, final SqlLiteDataBase sqlLiteDataBase, final int count) {
        NetworkRequestUtil.sendPOSTRequestConnect(Constants.URL + USER_BEHAVIOR, map, new NetworkRequestUtil.RequestCallback() {
            @Override
            public void onSuccess(String response) {
                // Removes the count rows with the lowest _id; rows inserted after the batch was
                // read have higher ids and stay.
                sqlLiteDataBase.delete(count);
            }

            @Override
            public void onError(String message) {
                // A failed batch leaves its rows stored for the next upload.
                Log.e("test", "sendUpLoad onError " + message);
            }
        });
    }

    public void uploadPageInfo(Map<String, String> map) {
        NetworkRequestUtil.sendPOSTRequestConnect(Constants.URL + PAGE_POINT_UPLOAD, map, new NetworkRequestUtil.RequestCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e("test", "uploadPageInfo " + response);
            }

            @Override
            public void onError(String message) {
                Log.e("test", "uploadPageInfo onError " + message);
            }
        });
    }

    /** Asks the visual tracking tool for a session with this device; its token is kept for the page uploads. */
    public void appVisualConn(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("appKey", ToolUtil.getValueByKey(ToolUtil.APP_KEY, ""));
        params.put("deviceName", BasicInfoUtil.getDeviceName());
        params.put("sessionId", BasicInfoUtil.getSessionId());
        NetworkRequestUtil.sendPOSTRequestConnect(Constants.URL + VISUAL_CONNECT, params, new NetworkRequestUtil.RequestCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // optString yields "" when code is absent, so only a code of 0 stores
                    // anything.
                    if ("0".equals(json.optString("code"))) {
                        // A missing data or token throws JSONException, caught below, and then
                        // neither value is stored.
                        ToolUtil.putValueByKey(ToolUtil.TOKEN, json.getJSONObject("data").getString("token"));
                        ToolUtil.putValueByKey(ToolUtil.BUILD_CONNECTION, true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message) {
                Log.e("test", "appVisualConn onError " + message);
            }
        });
    }
}
