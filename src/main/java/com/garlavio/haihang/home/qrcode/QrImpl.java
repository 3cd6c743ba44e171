/*
 * Presenter for the shop card. Each of its two methods posts one request with the stored token as
 * ut and hands the parsed answer to the QrView given at construction. getShopInfo and getShare are
 * independent: they may be called and may answer in any order, so the view has to fill each part
 * on its own.
 */
package com.garlavio.haihang.home.qrcode;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.base.ShopInfoBean;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the own-shop card: the user (USER_INFO) and the shop's share link and picture (SHARE_IMG, default share).
 */
public class QrImpl implements QrPresenter {
    /**
     * Set once in the constructor; every answer of both requests is delivered to this view.
     */
    private final QrView mView;

    public QrImpl(QrView mView) {
        this.mView = mView;
    }

    @Override
    public void getShopInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("ut", OdyApplication.getValueByKey("token", ""));
        // postAsyn here takes the callback before the parameter map, and no net tag is passed,
        // unlike the screens that send their own requests.
        OkHttpManager.postAsyn(Constants.USER_INFO, new OkHttpManager.ResultCallback<ShopInfoBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(ShopInfoBean response) {
                mView.initShopInfo(response);
            }
        }, params);
    }

    @Override
    public void getShare() {
        Map<String, String> params = new HashMap<>();
        params.put("ut", OdyApplication.getValueByKey("token", ""));
        // type is always sent as "1"; nothing here lets a caller choose another value.
        params.put("type", "1");
        OkHttpManager.postAsyn(Constants.SHARE_IMG, new OkHttpManager.ResultCallback<ShareInfoBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(ShareInfoBean response) {
                mView.initShareInfo(response);
            }
        }, params);
    }
}
