/*
 * Posts the sub-shop commission list requests and passes each parsed SubShopCommissionBean to the
 * view's showSubShopCommission, for both settled and predicted lists. Each request sends ut,
 * pageNo and a fixed pageSize of 10, and the predict request adds predictType.
 */
package com.garlavio.haihang.bazaar.myhomepager.profit;

import com.garlavio.haihang.bazaar.DesConstants;
import com.garlavio.haihang.bazaar.bean.SubShopCommissionBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class SubShopCommissionPresenterImpl implements SubShopCommissionPresenter {

    /**
     * Receives every reply; assigned once in the constructor.
     */
    private SubShopCommissionView mView;

    public SubShopCommissionPresenterImpl(SubShopCommissionView mView) {
        this.mView = mView;
    }

    @Override
    public void getSubShopCommission(int pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("ut", OdyApplication.getValueByKey("token", ""));
        // pageNo goes out as text, so page 2 is sent as "2".
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "10");

        OkHttpManager.ResultCallback<SubShopCommissionBean> resultCallback = new OkHttpManager.ResultCallback<SubShopCommissionBean>() {
            // On failure the view is not called, so the list stays as it was.
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(SubShopCommissionBean response) {
                mView.showSubShopCommission(response);
            }
        };

        OkHttpManager.postAsyn(DesConstants.SUBSHOP_COMMISSION_LIST, resultCallback, params);
    }

    @Override
    public void getPredictSubShopCommission(int predictType, int pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("ut", OdyApplication.getValueByKey("token", ""));
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "10");
        // In the shown activity predictType is its state, 1 or 2.
        params.put("predictType", ""+predictType);

        OkHttpManager.ResultCallback<SubShopCommissionBean> resultCallback = new OkHttpManager.ResultCallback<SubShopCommissionBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(SubShopCommissionBean response) {
                // Same callback as the settled list, so the view handles both lists the same way.
                mView.showSubShopCommission(response);
            }
        };

        OkHttpManager.postAsyn(DesConstants.PREDICT_SUBSHOP_COMMISSION_LIST, resultCallback, params);
    }
}
