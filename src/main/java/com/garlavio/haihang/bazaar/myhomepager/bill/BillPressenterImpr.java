/*
 * Fetches bill pages over HTTP and reports them to a BillView. Both methods send the same query:
 * the stored token, the page number, a fixed page size of 10, and start and end time strings. They
 * differ only in endpoint and in how responses and errors map to setData. Each method shows
 * loading before the request and hides it in onFinish.
 */
package com.garlavio.haihang.bazaar.myhomepager.bill;

import com.garlavio.haihang.bazaar.DesConstants;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class BillPressenterImpr implements BillPressenter {

    BillView mView;

    public BillPressenterImpr(BillView iView) {
        this.mView = iView;
    }

    @Override
    public void getBillData(int pageNo, String start, String end) {
        Map<String, String> map = new HashMap<>();
        // The token is read from app storage on each call, so every page uses the current value.
        map.put("ut", OdyApplication.getValueByKey("token", null));
        map.put("pageNo", pageNo + "");
        map.put("pageSize", "10");
        map.put("endTimeStr", end);
        map.put("startTimeStr", start);
        mView.showLoading();
        OkHttpManager.getAsyn(DesConstants.DSMYHONMEPAGER_BILLLIST, map, new OkHttpManager.ResultCallback<BillBean>() {

            @Override
            public void onResponse(BillBean response) {
                // Only code "0" with a non-null group list reaches setData; count is the number of
                // groups in this page, not totalCount.
                if(response!=null&&"0".equals(response.code)&&response.data!=null&&response.data.data!=null){
                        mView.setData(response.data.data.size(),response.data);
                }

            }

            @Override
            public void onError(Request request, Exception e) {


            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                super.onFailed(errorCode, errorMsg);
                // Codes 50 and 11204002 are handled as an empty result, which shows the no-data
                // view when on page 1; other codes get only the base handling.
                if (errorCode.equals("50")) {
                    mView.setData(0, null);
                }else if(errorCode.equals("11204002")){
                    mView.setData(0, null);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // hideLoading pairs with the showLoading issued before the request.
                mView.hideLoading();
            }
        });
    }

    @Override
    public void getBillToSellerData(int pageNo, String start, String end) {
        Map<String, String> map = new HashMap<>();
        map.put("ut", OdyApplication.getValueByKey("token", null));
        map.put("pageNo", pageNo + "");
        map.put("pageSize", "10");
        map.put("endTimeStr", end);
        map.put("startTimeStr", start);
        mView.showLoading();
        OkHttpManager.getAsyn(DesConstants.DSMYHONMEPAGER_TOINCOMEBILLLIST, map, new OkHttpManager.ResultCallback<BillBean>() {


            @Override
            public void onError(Request request, Exception e) {

                // Unlike getBillData, a transport error here is reported as an empty result.
                mView.setData(0, null);
            }

            @Override
            public void onResponse(BillBean response) {
                // No code check here: any response that has a group list is shown.
                if(response!=null&&response.data!=null&&response.data.data!=null){
                    mView.setData(response.data.data.size(),response.data);
                }

            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                super.onFailed(errorCode, errorMsg);
                if (errorCode.equals("50")) {
                    mView.setData(0, null);
                }else if(errorCode.equals("11204002")){
                    mView.setData(0, null);
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                mView.hideLoading();
            }
        });
    }
}
