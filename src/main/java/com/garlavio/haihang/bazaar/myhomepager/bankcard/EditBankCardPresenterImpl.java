/*
 * Builds a form map for each bank-card request, posts it with OkHttpManager.postAsyn, and passes
 * the parsed bean back to the EditBankCardView. Every request except getBankList includes the "ut"
 * token from OdyApplication, which defaults to "" when absent. updateBankCard, getBankCardInfo and
 * getVerifyCode show loading first: updateBankCard hides it in onFinish, and the other two hide it
 * in onError and onResponse. addBankCard shows no loading.
 */
package com.garlavio.haihang.bazaar.myhomepager.bankcard;

import com.garlavio.haihang.bazaar.DesConstants;
import com.garlavio.haihang.bazaar.bean.BankCardInfoBean;
import com.garlavio.haihang.bazaar.bean.BankListBean;
import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.login.login.IsRepeatPhoneBean;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class EditBankCardPresenterImpl implements EditBankCardPresenter {

    /**
     * The view is held for the presenter's lifetime and called whenever a response arrives.
     */
    private EditBankCardView mView;

    public EditBankCardPresenterImpl(EditBankCardView view) {
        this.mView = view;
    }

    @Override
    public void addBankCard(String cardNo, String bankId, String branchBankName,
                            String branchBankProvinceCode, String branchBankCityCode, String branchBankRegionCode,
                            String cardholderName,String idcard) {

        Map<String, String> map = new HashMap<>();
        map.put("ut", OdyApplication.getValueByKey("token", ""));
        map.put("cardNo", cardNo);
        map.put("bankId", bankId);
        map.put("branchBankName", branchBankName);
        map.put("branchBankProvinceCode", branchBankProvinceCode);
        map.put("branchBankCityCode", branchBankCityCode);
        map.put("branchBankRegionCode", branchBankRegionCode);
        map.put("cardholderName", cardholderName);
        // The activity passes only a validated, non-null ID number in add mode.
        map.put("idCard",idcard);
        OkHttpManager.postAsyn(DesConstants.ADD_BANKCARDINFO, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onFailed(String errorCode, String des) {
                // Failures show the server's description as a toast, and the view's add callback
                // is not invoked.
                super.onFailed(errorCode, des);
                ToastUtils.showShort(des);
            }

            @Override
            public void onResponse(BaseRequestBean baseRequestBean) {
                mView.add(baseRequestBean);
            }
        }, map);
    }

    @Override
    public void updateBankCard(String bankCardId, String cardNo, String bankId, String branchBankName,
                               String branchBankProvinceCode, String branchBankCityCode, String branchBankRegionCode,
                               String cardholderName, String captchas,String idCard) {
        Map<String, String> map = new HashMap<>();
        map.put("ut", OdyApplication.getValueByKey("token", ""));
        map.put("bankCardId", bankCardId);
        map.put("cardNo", cardNo);
        map.put("bankId", bankId);
        map.put("branchBankName", branchBankName);
        map.put("branchBankProvinceCode", branchBankProvinceCode);
        map.put("branchBankCityCode", branchBankCityCode);
        map.put("branchBankRegionCode", branchBankRegionCode);
        map.put("cardholderName", cardholderName);
        map.put("captchas", captchas);
        // Leaving idCard out lets an edit keep the stored ID.
        if(idCard!=null){
            map.put("idCard", idCard);
        }


        mView.showLoading();
        OkHttpManager.postAsyn(DesConstants.UPDATE_BANKCARDINFO, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onFinish() {
                // Loading is hidden in onFinish.
                super.onFinish();
                mView.hideLoading();
            }

            @Override
            public void onFailed(String errorCode, String des) {
                super.onFailed(errorCode, des);
                ToastUtils.showShort(des);
            }

            @Override
            public void onResponse(BaseRequestBean baseRequestBean) {
                mView.update(baseRequestBean);
            }
        }, map);
    }

    @Override
    public void getBankCardInfo(String bankCardId) {
        mView.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("bankCardId", bankCardId);
        map.put("ut",OdyApplication.getValueByKey("token",""));
        OkHttpManager.postAsyn(DesConstants.BANKCARDINFO, new OkHttpManager.ResultCallback<BankCardInfoBean>() {
            @Override
            public void onError(Request request, Exception e) {
                mView.hideLoading();
            }

            @Override
            public void onResponse(BankCardInfoBean bankCardInfoBean) {
                mView.hideLoading();
                mView.showBankCardInfo(bankCardInfoBean);
            }
        }, map);
    }

    @Override
    public void getVerifyCode(String mobile) {
        mView.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("ut",OdyApplication.getValueByKey("token",""));
        OkHttpManager.postAsyn(Constants.GET_CAPTCHA, new OkHttpManager.ResultCallback<IsRepeatPhoneBean>() {
            @Override
            public void onError(Request request, Exception e) {
                mView.hideLoading();
            }

            @Override
            public void onResponse(IsRepeatPhoneBean isRepeatPhoneBean) {
                mView.hideLoading();
                mView.showVerifyCode(isRepeatPhoneBean);
            }
        }, map);
    }

    @Override
    public void getBankList() {
        // The bank list request carries no parameters and no token.
        HashMap<String, String> map = new HashMap<>();
        OkHttpManager.postAsyn(DesConstants.BANK_LIST, new OkHttpManager.ResultCallback<BankListBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(BankListBean bankListBean) {
                mView.showBankList(bankListBean);

            }
        }, map);
    }

}
