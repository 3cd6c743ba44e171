/*
 * Callers subclass this and supply only onResponse. A network error gets a fixed toast, a refusal
 * shows the server's message, and onFinish hides the view's loading indicator.
 */
package com.garlavio.p2p.check;

import com.garlavio.p2p.base.BaseView;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.ToastUtils;
import com.squareup.okhttp.Request;

/**
 * A screen's request: a failed request or a refusal is toasted, the screen's loading indicator hides
 * when the answer came.
 */
public abstract class ToastCallback<T> extends OkHttpManager.ResultCallback<T> {
    private final BaseView mView;

    public ToastCallback(BaseView view) {
        mView = view;
    }

    @Override
    public void onError(Request request, Exception e) {
        ToastUtils.showShort("网络异常，请稍后重试");
    }

    @Override
    public void onFailed(String code, String message) {
        ToastUtils.showShort(message);
    }

    /**
     * This calls hideLoading even where showLoading was never called, so the view must treat that
     * as harmless.
     */
    @Override
    public void onFinish() {
        mView.hideLoading();
    }
}
