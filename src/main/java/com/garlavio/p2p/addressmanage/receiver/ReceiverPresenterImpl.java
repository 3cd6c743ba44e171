/*
 * Sends the address-list requests for a ReceiverView and routes each parsed answer back to it.
 * Every request carries the stored login token as "ut" and is tagged with the view's net tag, so
 * the screen's onDestroy can cancel it. Only the list request shows the loading indicator, but
 * every callback hides it when it finishes. A failure that comes with a server message shows that
 * message as a toast.
 */
package com.garlavio.p2p.addressmanage.receiver;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.addressmanage.bean.AddressBean;
import com.garlavio.p2p.addressmanage.bean.AddressMode;
import com.garlavio.p2p.addressmanage.bean.BaseRequestBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests of the address list: the list, deleting an address, making one the default.
 */
public class ReceiverPresenterImpl {
    private final ReceiverView mView;

    public ReceiverPresenterImpl(ReceiverView view) {
        mView = view;
    }

    public void getAddressList() {
        mView.showLoading();
        OkHttpManager.postAsyn(Constants.ADDRESS_LIST, mView.getNetTAG(), new Callback<AddressBean>() {
            @Override
            public void onResponse(AddressBean bean) {
                mView.refreshAddresList(bean);
            }
        }, params());
    }

    public void deleteAddress(AddressMode address) {
        Map<String, String> params = params();
        params.put("id", address.getId() + "");
        // The address's current default flag is sent along with its id.
        params.put("defaultIs", address.getDefaultIs() + "");
        OkHttpManager.postAsyn(Constants.DELETE_ADDRESS, mView.getNetTAG(), new Callback<BaseRequestBean>() {
            @Override
            public void onResponse(BaseRequestBean bean) {
                mView.deleteAddress(bean);
            }
        }, params);
    }

    public void setDefaultAddress(AddressMode address) {
        Map<String, String> params = params();
        params.put("id", address.getId() + "");
        // Making an address the default goes through the edit endpoint with defaultIs fixed to
        // "1"; only the id and this flag are sent.
        params.put("defaultIs", "1");
        OkHttpManager.postAsyn(Constants.EDIT_ADDRESS, mView.getNetTAG(), new Callback<BaseRequestBean>() {
            @Override
            public void onResponse(BaseRequestBean bean) {
                mView.setDefaultAddress(bean);
            }
        }, params);
    }

    private static Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        // An empty string is sent when no token is stored.
        params.put("ut", OdyApplication.getValueByKey("token", ""));
        return params;
    }

    /**
     * An inner, non-static class so the callbacks can reach mView; each request supplies only
     * onResponse.
     */
    private abstract class Callback<T> extends OkHttpManager.ResultCallback<T> {
        @Override
        public void onError(Request request, Exception e) {
        }

        @Override
        public void onFailed(String code, String message) {
            ToastUtils.showShort(message);
        }

        @Override
        public void onFinish() {
            mView.hideLoading();
        }
    }
}
