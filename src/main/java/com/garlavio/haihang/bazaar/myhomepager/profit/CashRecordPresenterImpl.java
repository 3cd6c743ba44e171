/*
 * Sends one paged withdrawal-record request per call and hands the parsed response to the view it
 * was built with. Each call builds a fresh parameter map: the page number, a fixed page size of
 * 10, and the stored login token under "ut", all as strings.
 */
package com.garlavio.haihang.bazaar.myhomepager.profit;

import com.garlavio.haihang.bazaar.DesConstants;
import com.garlavio.haihang.bazaar.bean.WithDrawRecordBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class CashRecordPresenterImpl implements CashRecordPresenter {
    private CashRecordView mView;
    public CashRecordPresenterImpl(CashRecordView view){
        this.mView = view;
    }
    @Override
    public void getRecordList(int pageNo) {
        Map<String,String> params = new HashMap<>();
        params.put("pageNo",pageNo+"");
        params.put("pageSize","10");
        // The second argument is the fallback that getValueByKey is given for a missing token.
        params.put("ut", OdyApplication.getValueByKey("token",""));
        // postAsyn returns before the reply arrives; the view is reached only from onResponse, and
        // onError does not call it.
        OkHttpManager.postAsyn(DesConstants.WITHDRAWRECORDLIST, new OkHttpManager.ResultCallback<WithDrawRecordBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(WithDrawRecordBean response) {
                // The response is forwarded without checks, so showRecordList itself deals with
                // null beans and non-zero codes.
                mView.showRecordList(response);
            }
        },params);
    }
}
