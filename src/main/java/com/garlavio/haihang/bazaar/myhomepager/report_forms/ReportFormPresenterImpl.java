/*
 * Turns each report request into an asynchronous POST through OkHttpManager and passes the parsed
 * bean to the ReportFormView given at construction. Every request sends the stored token under
 * "ut", plus fields specific to that request. getFlowStatic and getSaleInfo both deliver to
 * showFlow, so those two responses share one view callback. getSubShopTotalInfo hits the same
 * SALE_INFO endpoint as getSaleInfo, but with type 1, and reports through showSubShopTotal
 * instead. On failure the callbacks' onError bodies do nothing, so the view receives no call.
 */
package com.garlavio.haihang.bazaar.myhomepager.report_forms;

import com.garlavio.haihang.bazaar.DesConstants;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class ReportFormPresenterImpl implements ReportFormPresenter {
    /**
     * Receives every response callback. It is set once in the constructor and never replaced.
     */
    private ReportFormView mView;
    public ReportFormPresenterImpl(ReportFormView mView) {
        this.mView = mView;
    }

    @Override
    public void getFlowStatic() {
        Map<String, String> params = new HashMap<>();
        // The token is read on each call rather than cached, so a token stored before the next
        // request is the one sent.
        params.put("ut", OdyApplication.getValueByKey("token", ""));
        OkHttpManager.postAsyn(DesConstants.REPORTFORM_FLOW, new OkHttpManager.ResultCallback<FlowBean>() {


            @Override
            public void onResponse(FlowBean response) {
                mView.showFlow(response);
            }
            @Override
            public void onError(Request request, Exception e) {

            }
        }, params);
    }

    @Override
    public void getTopShop(int sortType) {
        Map<String, String> params = new HashMap<>();
        params.put("ut", OdyApplication.getValueByKey("token", ""));
        // sortType is sent as its decimal string, so 2 becomes "2". The number of entries
        // requested is fixed at 20.
        params.put("sortType", sortType +"");
        params.put("top", "20");
        OkHttpManager.postAsyn(DesConstants.TOP_SHOP, new OkHttpManager.ResultCallback<TopShopBean>() {


            @Override
            public void onResponse(TopShopBean response) {
                mView.showTopShop(response);
            }
            @Override
            public void onError(Request request, Exception e) {

            }
        }, params);
    }

    @Override
    public void getSaleInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("ut", OdyApplication.getValueByKey("token", ""));
        // Type "0" asks SALE_INFO for the figures handed to showFlow. getSubShopTotalInfo sends
        // "1" to the same endpoint.
        params.put("type", "0");
        OkHttpManager.postAsyn(DesConstants.SALE_INFO, new OkHttpManager.ResultCallback<FlowBean>() {


            @Override
            public void onResponse(FlowBean response) {
                mView.showFlow(response);
            }
            @Override
            public void onError(Request request, Exception e) {

            }
        }, params);
    }

    @Override
    public void getSubShopTotalInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("ut", OdyApplication.getValueByKey("token", ""));
        params.put("type", "1");
        OkHttpManager.postAsyn(DesConstants.SALE_INFO, new OkHttpManager.ResultCallback<FlowBean>() {


            @Override
            public void onResponse(FlowBean response) {
                mView.showSubShopTotal(response);
            }
            @Override
            public void onError(Request request, Exception e) {

            }
        }, params);
    }

    @Override
    public void getSubShopInfo(int page,String searchName) {
        Map<String, String> params = new HashMap<>();
        params.put("ut", OdyApplication.getValueByKey("token", ""));
        // page is sent as given with a fixed page size of 10, so the caller must track which page
        // to ask for next. searchName goes under the key searchPama exactly as passed.
        params.put("page", page+"");
        params.put("pageNum", "10");
        params.put("searchPama", searchName);
        OkHttpManager.postAsyn(DesConstants.QUERY_SUBSHOP_STATISTICS, new OkHttpManager.ResultCallback<SubShopInfoBean>() {


            @Override
            public void onResponse(SubShopInfoBean response) {
                mView.showSubShopInfo(response);
            }
            @Override
            public void onError(Request request, Exception e) {

            }
        }, params);
    }
}
