/*
 * Adapts the app's CustomerService interface to the Udesk SDK through the UdeskSDKManager
 * singleton, with one lazily created instance from getInstance. init checks and forwards the
 * domain, app key and app id, and reports through the callback. registerUserInfo builds a field
 * map from the user params, unregisterUserInfo logs out, and openChatPage enters the chat screen.
 * onSuccess follows each forwarded call without any result read back from the SDK.
 */
package com.garlavio.haihang.bazaar.customer_service;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.udesk.UdeskSDKManager;

import com.garlavio.p2p.customer_service.CustomerService;
import com.garlavio.p2p.customer_service.CustomerServiceChatParam;
import com.garlavio.p2p.customer_service.CustomerServiceInitParam;
import com.garlavio.p2p.customer_service.CustomerServiceUserInfoParam;

import java.util.HashMap;
import java.util.Map;

public class UdeskCustomerService implements CustomerService {

    private static final String TAG = "CustomerService";
    /**
     * Set on the first getInstance call and returned on every later call.
     */
    private static UdeskCustomerService sInstance;

    /**
     * Private so instances come only from getInstance.
     */
    private UdeskCustomerService() {

    }

    @Override
    public void init(Context context, CustomerServiceInitParam params, Callback callback) {
        if (params != null) {
            Log.i(TAG, "init");
            // All three values must be non-empty (TextUtils.isEmpty is also true for null); if any
            // is missing, the callback gets onFailure and the SDK is not touched.
            if (TextUtils.isEmpty(params.getAppId()) || TextUtils.isEmpty(params.getAppKey()) ||
                    TextUtils.isEmpty(params.getDomain())) {
                if (callback != null) {
                    callback.onFailure();
                }
                return;
            }
            // The SDK takes domain, app key and app id in this order, which differs from the order
            // of the check above.
            UdeskSDKManager.getInstance().initApiKey(context, params.getDomain(), params.getAppKey(), params.getAppId());
            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            // A null params object is reported as a failure as well.
            if (callback != null) {
                callback.onFailure();
            }
        }
    }

    @Override
    public void registerUserInfo(Context context, CustomerServiceUserInfoParam params) {
        if (params != null) {
            Log.i(TAG, "registerUserInfo");
            // sdk_token is always put, even when the token is null or empty, while name, phone and
            // email are added only when non-empty; the token is also passed to setUserInfo
            // separately.
            Map<String, String> palm = new HashMap<>();
            String userToken = params.getUserToken();
            palm.put("sdk_token", userToken);
            if (!TextUtils.isEmpty(params.getUserName())) {
                palm.put("nick_name", params.getUserName());
            }
            if (!TextUtils.isEmpty(params.getUserTelephone())) {
                palm.put("cellphone", params.getUserTelephone());
            }
            if (!TextUtils.isEmpty(params.getUserEmail())) {
                palm.put("email", params.getUserEmail());
            }
            UdeskSDKManager.getInstance().setUserInfo(context, userToken, palm);
        }
    }

    @Override
    public void unregisterUserInfo(Context context) {
        Log.i(TAG, "unregisterUserInfo");
        // Logout goes through the SDK singleton alone; the context argument is not used.
        UdeskSDKManager.getInstance().logoutUdesk();
    }

    @Override
    public void openChatPage(Context context, CustomerServiceChatParam params, Callback callback) {
        // Only the null check gates the chat; no field of params is read, since entryChat takes
        // just the context.
        if (params == null) {
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }
        Log.i(TAG, "openChatPage");
        UdeskSDKManager.getInstance().entryChat(context);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Creates the instance on first use and returns that same instance afterwards.
     */
    public static CustomerService getInstance() {
        if (sInstance == null) {
            sInstance = new UdeskCustomerService();
        }
        return sInstance;
    }

}
