/*
 * Sends the two network requests behind the earnings screen and hands each reply to the view. The
 * income summary is posted with the stored token. The rule links are fetched with a GET, with a
 * loading indicator around the call. Errors from either request are dropped, so the view keeps
 * what it had.
 */
package com.garlavio.haihang.bazaar.myhomepager.profit;

import com.garlavio.haihang.bazaar.DesConstants;
import com.garlavio.haihang.bazaar.bean.IncomeSummaryBean;
import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.FuncBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class MyProfitPresenterImpl implements MyProfitPresenter {
    private MyProfitView mView;

    public MyProfitPresenterImpl(MyProfitView view) {
        this.mView = view;
    }


    @Override
    public void getIncomeSummary() {
        Map<String, String> params = new HashMap<>();
        // "" is passed as the default, so with no stored token an empty ut is still sent.
        String token = OdyApplication.getValueByKey("token", "");

        params.put("ut", token);
        OkHttpManager.postAsyn(DesConstants.INCOMESUMMARY, new OkHttpManager.ResultCallback<IncomeSummaryBean>() {
            @Override
            public void onResponse(IncomeSummaryBean response) {
                mView.showIncomeSummary(response);
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        }, params);
    }


    @Override
    public void getAdvertisementRecommend(String adCodes) {
        Map<String, String> params = new HashMap<>();
        params.put("adCode", adCodes);
        params.put("platform", "3");
        params.put("pageCode", "APP_HOME");
        // The indicator is shown before the request and hidden in onFinish, so each request gets
        // its own show and hide.
        mView.showLoading();
        OkHttpManager.getAsyn(Constants.AD_LIST_NEW, params,mView.getNetTAG(), new OkHttpManager.ResultCallback<FuncBean>() {
            @Override
            public void onResponse(FuncBean response) {
                // A null reply, or one without data, leaves the view's earlier links untouched.
                if (response != null) {
                    if(response.getData()!=null)
                        mView.setFuncData(response.getData());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mView.hideLoading();
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }

}
