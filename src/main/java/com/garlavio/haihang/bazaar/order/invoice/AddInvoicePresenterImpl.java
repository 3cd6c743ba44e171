/*
 * Presenter that checks invoice form maps, adds fields of its own, posts them asynchronously and
 * turns the replies into AddInvoiceView calls. Both methods change the caller's map in place.
 * Validation failures show a toast and return before loading is shown. After a request, loading is
 * hidden in onError, onFailed and onResponse. A code "0" reply closes the screen; any other reply
 * with data shows that data as text.
 */
package com.garlavio.haihang.bazaar.order.invoice;

import android.text.TextUtils;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseRequestTwoBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.check.bill.SelectInvoiceItemBean;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.Map;

public class AddInvoicePresenterImpl implements AddInvoicePresenter {

    private AddInvoiceView invoiceView;

    public AddInvoicePresenterImpl(AddInvoiceView view) {
        this.invoiceView = view;
    }
    @Override
    public void saveInvoice(Map<String, String> params,  SelectInvoiceItemBean.DataBean bean) {
        // Only the taxpayer name is required; an empty or missing name stops here and no request
        // is sent.
        if (TextUtils.isEmpty(params.get("taxpayerName"))) {
            invoiceView.shoeToast("请填写单位名称");
            return;
        }
        invoiceView.showLoading();
        // userId comes from stored values and defaults to "" when none is saved.
        params.put("userId", OdyApplication.getValueByKey("user_id", ""));
        params.put("invoiceType", "1");

        String SAVEORDERINVOICE="";
                // With a bean the update endpoint is used and the bean's id is added; without one
                // the create endpoint is used.
                if(bean!=null){
                    SAVEORDERINVOICE = Constants.UPDATEUSERINVOICE;
                    params.put("id", bean.getId() + "");
                }else{
                    SAVEORDERINVOICE = Constants.SAVEUSERINVOICE;
                }
                OkHttpManager.postJsonAsyn(SAVEORDERINVOICE, new OkHttpManager.ResultCallback<BaseRequestTwoBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        invoiceView.hideLoading();
                    }

                    @Override
                    public void onFailed(String code, String message) {
                        invoiceView.hideLoading();
                        super.onFailed(code, message);
                        invoiceView.shoeToast(message + "");
                    }

                    @Override
                    public void onResponse(BaseRequestTwoBean response) {
                        invoiceView.hideLoading();
                        if (response != null && response.code.equals("0")) {
                            invoiceView.finishActivity();
                        } else if (response != null && response.data != null) {
                            invoiceView.shoeToast(response.data + "");
                        }
                    }
                }, params);
            }

    @Override
    public void bukaiInvoice(Map<String,String> params) {
        // Validation is skipped only when invoiceType is exactly "0"; a missing type is checked as
        // well. For example, type "1" with title type "2" and an empty invoiceTitleContent is
        // stopped with the company-name toast, while title type "1" skips that check.
        if (!"0".equals(params.get("invoiceType"))) {
            if (TextUtils.isEmpty(params.get("invoiceTitleType"))) {
                invoiceView.shoeToast("请选择发票抬头");
                return;
            }
            if (params.get("invoiceTitleType").equals("2")
                    && TextUtils.isEmpty(params.get("invoiceTitleContent"))) {
                invoiceView.shoeToast("请填写单位名称");
                return;
            }
            if (TextUtils.isEmpty(params.get("invoiceContentId"))) {
                invoiceView.shoeToast("请选择发票内容");
                return;
            }
        }
        invoiceView.showLoading();
        // The token defaults to "" when none is stored.
        params.put("ut", OdyApplication.getValueByKey("token", ""));

        OkHttpManager.postAsyn(Constants.BUKAI_INVOICE, new OkHttpManager.ResultCallback<BaseRequestTwoBean>() {
            @Override
            public void onError(Request request, Exception e) {
                invoiceView.hideLoading();
            }

            @Override
            public void onFailed(String code, String message) {
                invoiceView.hideLoading();
                super.onFailed(code, message);
                invoiceView.shoeToast(message + "");
            }

            @Override
            public void onResponse(BaseRequestTwoBean response) {
                invoiceView.hideLoading();
                if (response != null && response.code.equals("0")) {
                    invoiceView.finishActivity();
                } else if (response != null && response.data != null) {
                    invoiceView.shoeToast(response.data + "");
                }
            }
        }, params);
    }
}
