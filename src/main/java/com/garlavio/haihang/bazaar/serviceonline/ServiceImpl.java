/*
 * Fetches the three ad slots for the service screen and hands the result to the view. getAdInfo
 * fires one asynchronous GET; a non-null FuncBean goes to ServiceView.initData, while a failure is
 * only logged, so the view keeps whatever it already had.
 */
package com.garlavio.haihang.bazaar.serviceonline;

import android.util.Log;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.FuncBean;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class ServiceImpl implements ServicePresenter {
    public ServiceView mView;

    public ServiceImpl(ServiceView mView) {
        this.mView = mView;
    }

    @Override
    public void getAdInfo() {
        Map<String, String> params = new HashMap<>();
        // Comma-separated codes, each naming one of the lists that initData later reads from
        // FuncBean.data.
        params.put("adCode", "refound,join_process,hotline");
        params.put("platform", "3");
        params.put("pageCode", "APP_HOME");
        OkHttpManager.getAsyn(Constants.AD_LIST_NEW, params, new OkHttpManager.ResultCallback<FuncBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("test", "onError=========================");
            }

            @Override
            public void onResponse(FuncBean response) {
                if (response != null) {
                    mView.initData(response);
                }
            }
        });
    }
}
