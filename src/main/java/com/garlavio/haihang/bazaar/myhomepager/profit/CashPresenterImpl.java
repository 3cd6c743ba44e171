/*
 * Sends the withdrawal screen's requests with OkHttpManager.postAsyn and passes each answer to the
 * CashView it was built with. Every request starts from params(), which carries the user token
 * under "ut", and is tagged with the view's net tag. On top of that, the fee request adds the
 * amount, the card list asks for a first page of ten, and the application sends amount and card.
 * Errors of the reading requests are silent; only the application shows loading and reports
 * failures.
 */
package com.garlavio.haihang.bazaar.myhomepager.profit;

import com.garlavio.haihang.bazaar.DesConstants;
import com.garlavio.haihang.bazaar.bean.BankCardListBean;
import com.garlavio.haihang.bazaar.bean.ReguTionBean;
import com.garlavio.haihang.bazaar.bean.UserAbleWithDrawAmountBean;
import com.garlavio.haihang.bazaar.bean.WithDrawFeeBean;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class CashPresenterImpl implements CashPresenter {
    private CashView mView;

    public CashPresenterImpl(CashView view) {
        this.mView = view;
    }

    /**
     * Builds a new map per call, so keys one request adds never reach another. The token defaults
     * to an empty string when none is stored.
     */
    private Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("ut", OdyApplication.getValueByKey("token", ""));
        return params;
    }

    @Override
    public void getUsableAmount() {
        // Errors are ignored, so the view keeps its last usable amount.
        OkHttpManager.postAsyn(DesConstants.USEABLEWITHDARWAMOUNT, mView.getNetTAG(), new OkHttpManager.ResultCallback<UserAbleWithDrawAmountBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(UserAbleWithDrawAmountBean response) {
                mView.useableWidthDrawAmount(response);
            }
        }, params());
    }

    @Override
    public void getRegulation() {
        OkHttpManager.postAsyn(DesConstants.REGULATION, mView.getNetTAG(), new OkHttpManager.ResultCallback<ReguTionBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(ReguTionBean response) {
                // The rules reach the view only when both data and its list are present.
                if (response.data != null && response.data.regulationDescs != null) {
                    mView.setReguition(response.data.regulationDescs);
                }
            }
        }, params());
    }

    @Override
    public void getBankCardList() {
        Map<String, String> params = params();
        // Only the first page of ten cards is asked for; the screen uses just the first of them as
        // its default.
        params.put("pageNo", "1");
        params.put("pageSize", "10");
        OkHttpManager.postAsyn(DesConstants.BANKARCDLIST, mView.getNetTAG(), new OkHttpManager.ResultCallback<BankCardListBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(BankCardListBean response) {
                mView.showBankCardList(response);
            }
        }, params);
    }

    @Override
    public void getWithdrawFee(String amount) {
        Map<String, String> params = params();
        params.put("withdrawAmount", amount);
        OkHttpManager.postAsyn(DesConstants.WITHDRAWFEE, mView.getNetTAG(), new OkHttpManager.ResultCallback<WithDrawFeeBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(WithDrawFeeBean response) {
                // Hands back the amount this request was sent with, so the view can drop answers
                // for an amount it no longer shows.
                mView.showWithdrawFee(amount, response);
            }
        }, params);
    }

    @Override
    public void applyWithdraw(String amount, String bankCardId) {
        Map<String, String> params = params();
        params.put("withdrawAmount", amount);
        params.put("bankCardId", bankCardId);
        // Loading shows before the request and is hidden in onFinish.
        mView.showLoading();
        OkHttpManager.postAsyn(DesConstants.APPLY_WITHDRAW, mView.getNetTAG(), new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onError(Request request, Exception e) {
                // A network error does not show whether the server took the application, so the
                // message asks the user to check before trying again.
                ToastUtils.showShort("网络异常，请确认提现是否已提交后重试");
            }

            @Override
            public void onFailed(String code, String message) {
                // A server refusal shows the server's own message.
                ToastUtils.showShort(message);
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                mView.applywithdraw(response);
            }
        }, params);
    }
}
