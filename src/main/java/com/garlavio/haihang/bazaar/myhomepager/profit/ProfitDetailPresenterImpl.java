/*
 * Posts a request for one page of income records and forwards the reply to ProfitDetailView. The
 * caller owns the page number, and this class keeps no paging state of its own.
 */
package com.garlavio.haihang.bazaar.myhomepager.profit;

import com.garlavio.haihang.bazaar.DesConstants;
import com.garlavio.haihang.bazaar.bean.ProfitDetailBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * Pages are fixed at 10 records; a failed request reaches the view as null.
 */
public class ProfitDetailPresenterImpl implements ProfitDetailPresenter {
    private ProfitDetailView mView;
    public ProfitDetailPresenterImpl(ProfitDetailView view){
        this.mView = view;
    }
    @Override
    public void getProfitDetailList(int pageNo) {
        Map<String, String> params = new HashMap<>();
        // Sends the stored token as ut, with "" as the default when none is saved. pageNo is sent
        // as its decimal string.
        params.put("ut", OdyApplication.getValueByKey("token", ""));
        params.put("pageNo", pageNo+"");
        params.put("pageSize", "10");

        OkHttpManager.postAsyn(DesConstants.INCOMEDETAILLIST, new OkHttpManager.ResultCallback<ProfitDetailBean>() {

            @Override
            public void onResponse(ProfitDetailBean response) {
                mView.showProfitDetailList(response);

            }

            @Override
            public void onError(Request request, Exception e) {
                mView.showProfitDetailList(null);
            }
        }, params);
    }
}
