/*
 * Base class for shop request callbacks: subclasses must implement onResponse, while the error,
 * failure and finish hooks do nothing by default.
 */
package com.garlavio.haihang.bazaar.util;

public abstract class ShopActiveCallBack<T>{

    public void onError() {
    }

    public void onFailed(String errorCode, String message) {
    }

    public void onFinsh() {
    }

    public abstract void onResponse(T obj);
}
