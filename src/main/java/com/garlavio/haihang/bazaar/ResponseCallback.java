/*
 * Reports an outcome: plain success, or failure carrying a code and a message.
 */
package com.garlavio.haihang.bazaar;

public interface ResponseCallback {
    void onSuccess();
    void onFailure(String code, String msg);
}
