/*
 * Loads paged order and after-sale data over HTTP for an AfterSaleListView and hands successful
 * results back to it. Each request shows loading first, then sends pageSize 10 and the stored
 * token as ut. Loading is hidden when the request finishes, and failures call onError. Responses
 * whose code is not 0 reach the view through no callback. setUrls switches the after-sale endpoint
 * and chooses whether that request filters by types or by queryType, so call it before
 * aftersaleList for it to take effect.
 */
package com.garlavio.haihang.bazaar.aftersale;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.RefoundList.AfterSaleBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.check.orderlist.OrderListBean;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class AfterSaleListPresenterImpl implements AfterSaleListpresenter {

    private AfterSaleListView afterSaleListView;

    private String orderList = Constants.OEDER_LIST;
    private String aftersaleUrl = Constants.AFTERSALELIST;
    private boolean isShopafterSale = false;
    /**
     * Fixed page size sent with both requests.
     */
    private static int PAGE_SIZE = 10;//分页最大数

    public AfterSaleListPresenterImpl(AfterSaleListView afterSaleListView) {
        this.afterSaleListView = afterSaleListView;
    }

    @Override
    public void canAfterSaleList(int pageNo) {

        afterSaleListView.showLoading();//显示加载

        Map<String, String> params = new HashMap();
        params.put("orderStatus", "20");//只获取该状态的订单
        params.put("pageNo", pageNo+"");
        params.put("pageSize", PAGE_SIZE+"");
        params.put("ut", OdyApplication.getValueByKey("token", null));

        // Sends a GET to the order list constant, not to the orderList field.
        OkHttpManager.getAsyn(Constants.OEDER_LIST, params, new OkHttpManager.ResultCallback<OrderListBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                afterSaleListView.hideLoading();
            }

            @Override
            public void onError(Request request, Exception e) {
                afterSaleListView.onError();
            }

            @Override
            public void onResponse(OrderListBean response) {
                // Loading is hidden here and again in onFinish.
                afterSaleListView.hideLoading();
                if (response != null) {
                    if (response != null && response.code.equals("0")) {
                        afterSaleListView.canAftersaleList(response);
                    }
                }
            }
        });

    }

    @Override
    public void aftersaleList(int pageNum,int queryType,String types) {
        afterSaleListView.showLoading();
        Map<String, String> params = new HashMap();
        params.put("pageNum",pageNum+"");
        params.put("pageSize", PAGE_SIZE+"");
        // Shop mode sends the types string and ignores queryType; the default mode does the
        // reverse.
        if(isShopafterSale){
            params.put("types",types);
        }else{
            params.put("queryType", queryType+"");
        }
        params.put("ut", OdyApplication.getValueByKey("token", null));
        // A POST whose parameters come after the callback, unlike the getAsyn call above.
        OkHttpManager.postAsyn(aftersaleUrl, new OkHttpManager.ResultCallback<AfterSaleBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                afterSaleListView.hideLoading();
            }

            @Override
            public void onError(Request request, Exception e) {
                afterSaleListView.onError();
            }

            @Override
            public void onResponse(AfterSaleBean response) {
                afterSaleListView.hideLoading();
                if(response!=null) {
                        // Only a code of 0 reaches the view; any other code ends with loading
                        // hidden and no view call.
                        if (response != null && response.code.equals("0")) {
                            afterSaleListView.aftersaleLIst(response);
                    }
                }
            }
        }, params);
    }

    @Override
    public void setUrls(String aftersaleUrl, boolean isShopafterSale) {
        this.aftersaleUrl = aftersaleUrl;
        this.isShopafterSale = isShopafterSale;
    }
}
