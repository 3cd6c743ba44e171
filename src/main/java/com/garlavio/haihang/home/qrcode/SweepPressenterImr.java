/*
 * Turns a scanned barcode into a cart entry with two chained asynchronous posts.
 * getProductForBarCode looks the code up, and if the result is not empty, addItem posts the first
 * match's id with a quantity of one. Both requests use the same SweepView: each shows loading
 * before it is sent and hides it in its onFinish. Each onFailed callback shows the server's error
 * message as a toast.
 */
package com.garlavio.haihang.home.qrcode;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class SweepPressenterImr {
    /**
     * View passed in by the constructor and used directly by both requests and their callbacks, so
     * it must be non-null before either request is made.
     */
    SweepView mView;

    public SweepPressenterImr(SweepView mView) {
        super();
        this.mView = mView;
    }

    /**
     * Asks the server for products matching the barcode, using the logged-in user token, page 1
     * and ten items per page. The barcode is final so the response callback can pass it on to
     * addItem.
     */
    public void getProductForBarCode(final String barcode) {
        Map<String, String> params = new HashMap<>();
        params.put("ut", OdyApplication.getLoginUt());
        params.put("currentPage", "1");
        params.put("itemsPerPage", "10");
        params.put("barCode", barcode);
        mView.showLoading();
        OkHttpManager.postAsyn(Constants.BARCODE_PRODUCT,
                new OkHttpManager.ResultCallback<BarCodeBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onFailed(String errorCode, String errorMsg) {
                        super.onFailed(errorCode, errorMsg);
                        ToastUtils.showShort(errorMsg);
                    }

                    @Override
                    public void onResponse(BarCodeBean response) {
                        // Only the first match is used: if the lookup returns three products,
                        // addItem gets the id at index 0 and the other two are ignored. A null or
                        // empty list shows a toast saying the product is not in the store.
                        if (response.getData() != null && response.getData().size() > 0) {
                            addItem(response.getData().get(0).getId(), barcode);
                        } else {
                            ToastUtils.showShort("该商品不在门店中");
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mView.hideLoading();
                    }
                }, params);
    }

    /**
     * 添入购物车
     */
    public void addItem(String mpId, final String barCode) {
        // Sends one unit to the cart with the product id, the original barcode, the merchant id
        // and fixed businessType and modeType values. When called from the lookup callback, this
        // starts a second request with its own showLoading and hideLoading pair.
        Map<String, String> params = new HashMap<>();
        params.put("ut", OdyApplication.getLoginUt());
        params.put("mpId", mpId);
        params.put("barCode", barCode);
        params.put("num", "1");
        params.put("businessType", "8");
        params.put("modeType", "1");
        params.put("merchantId",  OdyApplication.getMerchantId());
        mView.showLoading();
        OkHttpManager.postAsyn(Constants.ADD_SHOPPING,
                new OkHttpManager.ResultCallback<BaseRequestBean>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onFailed(String errorCode, String errorMsg) {
                        super.onFailed(errorCode, errorMsg);
                        ToastUtils.showShort(errorMsg);
                    }

                    @Override
                    public void onResponse(BaseRequestBean response) {
                        // Success means a non-null response whose code is the string "0"; any
                        // other code skips the view's addShopCarCode call.
                        if (response != null && "0".equals(response.code)) {
                            mView.addShopCarCode();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mView.hideLoading();
                    }
                }, params);
    }
}
