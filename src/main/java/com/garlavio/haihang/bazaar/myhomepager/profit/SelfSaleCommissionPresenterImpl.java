/*
 * Sends each commission request as an asynchronous form post that carries the stored user token
 * under "ut", and passes the parsed response bean to the view. List requests also add the page
 * number and a fixed page size of 10, which the activity uses to detect the last page. The
 * predicted summary and list reuse showSelfSaleCommission and showSelfCommissionOrderList, so the
 * activity's separate predicted show methods are not called from here. The only state held is the
 * view reference.
 */
package com.garlavio.haihang.bazaar.myhomepager.profit;

import com.garlavio.haihang.bazaar.DesConstants;
import com.garlavio.haihang.bazaar.bean.ReconSelfSaleCommissionBean;
import com.garlavio.haihang.bazaar.bean.SelfSaleCommissionBean;
import com.garlavio.haihang.bazaar.bean.SelfSaleCommissionOrderListBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class SelfSaleCommissionPresenterImpl implements SelfSaleCommissionPresenter {

    /**
     * Every success callback below calls into this view when its response arrives.
     */
    private SelfSaleCommissionView mView;

    public SelfSaleCommissionPresenterImpl(SelfSaleCommissionView mView) {
        this.mView = mView;
    }

    @Override
    public void getSelfSaleCommission() {
        Map<String, String> maps = new HashMap<>();
        // The token is read from application storage on each call, with "" as the default when
        // none is stored.
        maps.put("ut", OdyApplication.getValueByKey("token", ""));
        OkHttpManager.postAsyn(DesConstants.SELFSALECOMMISSION, new OkHttpManager.ResultCallback<SelfSaleCommissionBean>() {
            @Override
            public void onResponse(SelfSaleCommissionBean response) {
                mView.showSelfSaleCommission(response);
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        }, maps);
    }

    @Override
    public void getSelfSaleCommissionOrderList(String startTime, String endTime, int pageNo) {
        Map maps = new HashMap();
        maps.put("ut", OdyApplication.getValueByKey("token", ""));
        maps.put("startTimeStr", startTime);
        maps.put("endTimeStr", endTime);
        // pageNo is appended to "" to turn it into a string, matching the string values the other
        // fields use.
        maps.put("pageNo", pageNo + "");
        // The activity treats a page shorter than this value as the last one, so the two numbers
        // need to stay equal.
        maps.put("pageSize", "10");
        OkHttpManager.postAsyn(DesConstants.SELFCOMMISSION_ORDERLIST, new OkHttpManager.ResultCallback<SelfSaleCommissionOrderListBean>() {
            @Override
            public void onResponse(SelfSaleCommissionOrderListBean response) {
                mView.showSelfCommissionOrderList(response);
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        }, maps);
    }

    @Override
    public void getPredictSelfSaleCommission(int state) {
        Map maps = new HashMap();
        maps.put("ut", OdyApplication.getValueByKey("token", ""));
        // The activity's state, 1 or 2, is sent as the predict type that selects which estimate
        // the server returns.
        maps.put("predictType", state + "");
        OkHttpManager.postAsyn(DesConstants.PREDICT_SELFSALECOMMISSION, new OkHttpManager.ResultCallback<SelfSaleCommissionBean>() {
            @Override
            public void onResponse(SelfSaleCommissionBean response) {
                // Sent to the same header method as the plain self-sale summary.
                mView.showSelfSaleCommission(response);
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        }, maps);
    }

    @Override
    public void getPredictSelfSaleCommissionOrderList(int state, String startTime, String endTime, int pageNo) {
        Map maps = new HashMap();
        maps.put("ut", OdyApplication.getValueByKey("token", ""));
        maps.put("predictType", state + "");
        maps.put("startTimeStr", startTime);
        maps.put("endTimeStr", endTime);
        maps.put("pageNo", pageNo + "");
        maps.put("pageSize", "10");
        OkHttpManager.postAsyn(DesConstants.PREDICT_SELFCOMMISSION_ORDERLIST, new OkHttpManager.ResultCallback<SelfSaleCommissionOrderListBean>() {
            @Override
            public void onResponse(SelfSaleCommissionOrderListBean response) {
                // Sent to the same list method as the plain order list, so the paging logic there
                // handles both.
                mView.showSelfCommissionOrderList(response);
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        }, maps);
    }

    @Override
    public void getReconSelfSaleCommission(String code,int pageNo) {
        Map maps = new HashMap();
        maps.put("ut", OdyApplication.getValueByKey("token", ""));
        // The statement is identified by its code alone; no date range is sent in this request.
        maps.put("reconCode", code);
        maps.put("pageNo", pageNo+"");
        maps.put("pageSize", "10");
        OkHttpManager.postAsyn(DesConstants.RECON_SELFCOMMISSION_ORDERLIST, new OkHttpManager.ResultCallback<ReconSelfSaleCommissionBean>() {
            @Override
            public void onResponse(ReconSelfSaleCommissionBean response) {
                mView.showReconSelfSaleCommission(response);
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        }, maps);
    }
}
