/*
 * Posts one paged commission-detail request per call and passes the parsed result to the view
 * given at construction. The parameters are the stored token under "ut", the reconCode, the level
 * as commissionLevel, the page number and a fixed page size of 10, all as strings. Both outcomes
 * reach the view: a failure arrives as null, which showReconCommission treats as a missing page.
 */
package com.garlavio.haihang.bazaar.myhomepager.profit;

import com.garlavio.haihang.bazaar.DesConstants;
import com.garlavio.haihang.bazaar.bean.ReconSelfSaleCommissionBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class FirstCommissionPresenterImpl implements FirstCommissionPresenter {
    private FirstCommissionView mView;

    public FirstCommissionPresenterImpl(FirstCommissionView view) {
        this.mView = view;
    }

    @Override
    public void getSubShopCommissionDeatail(String reconCode, int type, int pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("ut", OdyApplication.getValueByKey("token", ""));
        params.put("reconCode", reconCode);
        // For example, a type of 2 is sent as commissionLevel "2"; the value is passed through
        // without range checks.
        params.put("commissionLevel", type + "");
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "10");
        OkHttpManager.postAsyn(DesConstants.RECON_SUBSHOP_COMMISSION, new OkHttpManager.ResultCallback<ReconSelfSaleCommissionBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // Passing null lets the activity take back its page increment after a failed
                // load-more.
                mView.showReconCommission(null);
            }

            @Override
            public void onResponse(ReconSelfSaleCommissionBean response) {
                // The parsed response is forwarded unchecked; showReconCommission tests it and its
                // data for null itself.
                mView.showReconCommission(response);
            }
        }, params);
    }
}
