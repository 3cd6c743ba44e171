/*
 * Adds saveInvoice on top of the inherited title presenter. It shows loading, puts the stored
 * token into the caller's map as ut, and posts to Constants.SAVE_ORDER_INVOICE. A refusal toasts
 * the server's message, a network error passes silently, a response closes the screen, and loading
 * hides at the end.
 */
package com.garlavio.p2p.check.bill;

import com.garlavio.haihang.bazaar.order.invoice.AddInvoicePresenterImpl;
import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.Map;

/**
 * The invoice of the order being confirmed (saveInvoice) beside the invoice after the order
 * (bukaiInvoice, the title form presenter's).
 */
public class InvoicePresenterImpl extends AddInvoicePresenterImpl implements InvoicePresenter {
    private final InvoiceView mView;

    public InvoicePresenterImpl(InvoiceView view) {
        super(view);
        mView = view;
    }

    @Override
    public void saveInvoice(Map<String, String> params) {
        mView.showLoading();
        // Writes into the caller's map; without a saved token, ut falls back to an empty string.
        params.put("ut", OdyApplication.getValueByKey("token", ""));
        OkHttpManager.postAsyn(Constants.SAVE_ORDER_INVOICE, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onFailed(String code, String message) {
                mView.shoeToast(message);
            }

            // Any response that reaches here closes the screen; the body is not read.
            @Override
            public void onResponse(BaseRequestBean response) {
                mView.finishActivity();
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }
        }, params);
    }
}
