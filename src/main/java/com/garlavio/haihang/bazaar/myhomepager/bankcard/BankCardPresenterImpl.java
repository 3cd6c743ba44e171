/*
 * Sends the bank card list and delete requests as asynchronous posts carrying the stored token
 * under "ut". Each answer is passed to the view, or null when the request errors. The view decides
 * what null means for the page it asked for.
 */
package com.garlavio.haihang.bazaar.myhomepager.bankcard;

import com.garlavio.haihang.bazaar.DesConstants;
import com.garlavio.haihang.bazaar.bean.BankCardListBean;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class BankCardPresenterImpl implements BankCardPresenter {
    private BankCardView mView;
    public BankCardPresenterImpl(BankCardView view) {
        this.mView = view;
    }

    @Override
    public void getBankCardList(int pageNo) {
        Map<String,String> map = new HashMap<>();
        map.put("ut", OdyApplication.getValueByKey("token",""));
        // The page number is sent as a decimal string with a fixed page size of 10.
        map.put("pageNo",pageNo + "");
        map.put("pageSize","10");
        OkHttpManager.postAsyn(DesConstants.BANKARCDLIST, new OkHttpManager.ResultCallback<BankCardListBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // null makes the view show the empty state for page 1, or the no-more-data toast
                // for later pages.
                mView.showBankCardList(null);
            }

            @Override
            public void onResponse(BankCardListBean response) {
                mView.showBankCardList(response);
            }
        },map);

    }

    @Override
    public void getBankList() {

    }

    @Override
    public void deleteBankCard(String bankCardId) {
        Map<String,String> map = new HashMap<>();
        map.put("ut",OdyApplication.getValueByKey("token",""));
        map.put("bankCardId",bankCardId);
        OkHttpManager.postAsyn(DesConstants.DELETE_BANKCARDINFO, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
                mView.deleteBankCard(null);
            }

            // A failed code is reported the same way as a transport error, so the view shows the
            // failure toast in both cases.
            @Override
            public void onFailed(String code, String message) {
                mView.deleteBankCard(null);
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                mView.deleteBankCard(response);
            }
        },map);

    }
}
