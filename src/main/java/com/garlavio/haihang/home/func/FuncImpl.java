/*
 * Requests the function entry list once per getFunc call and hands a non-null result to the view.
 * Errors are only logged, so in that case the view is never called.
 */
package com.garlavio.haihang.home.func;

import android.util.Log;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.FuncBean;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class FuncImpl implements FuncPresenter {
    public FuncView mView;

    public FuncImpl(FuncView mMainView) {
        mView = mMainView;
    }

    @Override
    public void getFunc() {
        // Fixed query parameters sent with the GET request to Constants.AD_LIST_NEW.
        Map<String, String> params = new HashMap<>();
        params.put("adCode", "channel");
        params.put("platform", "3");
        params.put("pageCode", "APP_HOME");
        OkHttpManager.getAsyn(Constants.AD_LIST_NEW, params, new OkHttpManager.ResultCallback<FuncBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("test", "onError=========================");
            }

            @Override
            public void onResponse(FuncBean v) {
                // A null body is dropped silently, the same as an error.
                if (v != null) {
                    mView.initFunc(v);
                }
            }
        });
    }
}
