/*
 * Defines a pluggable customer-service contract: initialize with configuration, register or clear
 * a user, and open a chat page, reporting outcomes through Callback.
 */
package com.garlavio.p2p.customer_service;

import android.content.Context;

public interface CustomerService {

    void init(Context context, CustomerServiceInitParam param, Callback callback);

    void registerUserInfo(Context context, CustomerServiceUserInfoParam param);

    void openChatPage(Context context, CustomerServiceChatParam param, Callback callback);

    void unregisterUserInfo(Context context);

    interface Callback {

        void onSuccess();

        void onFailure();
    }
}
