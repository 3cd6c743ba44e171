/*
 * Builds form parameters for each detail request, posts them asynchronously through OkHttpManager
 * and forwards each parsed reply to the view. Both header requests report through
 * showCommissionDetail and both list requests through showSettledCommissionOrderList, so the view
 * handles settled and predicted data the same way. Every request carries ut, the value stored
 * under "token", and subDistributorId. List requests add a fixed page size of 10.
 */
package com.garlavio.haihang.bazaar.myhomepager.profit;

import com.garlavio.haihang.bazaar.DesConstants;
import com.garlavio.haihang.bazaar.bean.SubShopCommissionDetailBean;
import com.garlavio.haihang.bazaar.bean.SubShopCommissionOrderListBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class SubShopCommissionDetailPresenterImpl implements SubShopCommissionDetailPresenter {

    /**
     * The view that receives every reply; set once in the constructor.
     */
    private  SubShopCommissionDetailView mView;

    public SubShopCommissionDetailPresenterImpl(SubShopCommissionDetailView mView) {
        this.mView = mView;
    }

    @Override
    public void getSubShopCommissionDetail(int level, String subDistributorId) {
        Map<String, String> params = new HashMap<>();
        // ut is the value kept under "token", with "" given as the default.
        params.put("ut", OdyApplication.getValueByKey("token", ""));
        // The int is sent as its decimal text, so level 2 becomes "2".
        params.put("subDistributorLevel", ""+level);
        params.put("subDistributorId", subDistributorId);

        OkHttpManager.ResultCallback<SubShopCommissionDetailBean> resultCallback = new OkHttpManager.ResultCallback<SubShopCommissionDetailBean>() {
            // A failed request calls nothing on the view, so the screen keeps what it last showed.
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(SubShopCommissionDetailBean response) {
                // Passed on as received; the null checks happen in the view.
                mView.showCommissionDetail(response);
            }
        };

        OkHttpManager.postAsyn(DesConstants.SUBSHOP_COMMISSION_DETAIL, resultCallback, params);
    }

    @Override
    public void getSubShopCommissionOrderList(String subDistributorId, int level, int pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("ut", OdyApplication.getValueByKey("token", ""));
        params.put("subDistributorId", subDistributorId);
        params.put("subDistributorLevel", ""+level);
        params.put("pageNo", ""+pageNo);
        // Page size is fixed at 10; the page number comes from the caller.
        params.put("pageSize", "10");

        OkHttpManager.ResultCallback<SubShopCommissionOrderListBean> resultCallback = new OkHttpManager.ResultCallback<SubShopCommissionOrderListBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(SubShopCommissionOrderListBean response) {
                // Settled rows go to the same view method that the predict list uses.
                mView.showSettledCommissionOrderList(response);
            }
        };

        OkHttpManager.postAsyn(DesConstants.SUBHOP_COMMISSION_ORDERLIST, resultCallback, params);
    }

    @Override
    public void getPredictSubShopCommissionDetail(int predictType, String subDistributorId) {
        Map<String, String> params = new HashMap<>();
        params.put("ut", OdyApplication.getValueByKey("token", ""));
        params.put("subDistributorId", subDistributorId);
        // In the shown activity predictType is its state, 1 or 2, sent as text.
        params.put("predictType", ""+predictType);

        OkHttpManager.ResultCallback<SubShopCommissionDetailBean> resultCallback = new OkHttpManager.ResultCallback<SubShopCommissionDetailBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(SubShopCommissionDetailBean response) {
                // Same view method as the settled header, so both replies fill the header the same
                // way.
                mView.showCommissionDetail(response);
            }
        };

        OkHttpManager.postAsyn(DesConstants.PREDICT＿SUBSHOP_COMMISSION_DETAIL, resultCallback, params);
    }

    @Override
    public void getPredictSubShopCommissionOrderList(int predictType, String subDistributorId, int level, int pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("ut", OdyApplication.getValueByKey("token", ""));
        params.put("subDistributorId", subDistributorId);
        params.put("subDistributorLevel", ""+level);
        params.put("pageNo", ""+pageNo);
        params.put("pageSize", "10");
        // The predict list sends every parameter the settled list sends, plus predictType.
        params.put("predictType", ""+predictType);

        OkHttpManager.ResultCallback<SubShopCommissionOrderListBean> resultCallback = new OkHttpManager.ResultCallback<SubShopCommissionOrderListBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(SubShopCommissionOrderListBean response) {
                // Predict rows also go to showSettledCommissionOrderList.
                mView.showSettledCommissionOrderList(response);
            }
        };
        OkHttpManager.postAsyn(DesConstants.PREDICT＿SUBSHOP_COMMISSION_DETAIL_ORDERLIST, resultCallback, params);
    }
}
