/*
 * Issues the invoice-list, invoice-delete and address-edit requests asynchronously through
 * OkHttpManager. Each parsed response is forwarded to the SelectInvoiceView given at construction,
 * and the view decides what to do with it.
 */
package com.garlavio.haihang.bazaar.order.invoice;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.addressmanage.bean.BaseRequestBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.check.bill.SelectInvoiceItemBean;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class InvoicePresenterImp implements InvoicePresenter {
    private SelectInvoiceView mView;

    public InvoicePresenterImp(SelectInvoiceView mView) {
        this.mView = mView;
    }

    @Override
    public void getAddressListByNet() {
        Map<String, String> param = new HashMap<String, String>();
        // The user id comes from the stored key user_id and defaults to an empty string when none
        // is saved.
        param.put("userId", OdyApplication.getValueByKey("user_id", ""));
        OkHttpManager.postJsonAsyn(Constants.QUERYUSERINVOICELISTBYUSERID, new OkHttpManager.ResultCallback<SelectInvoiceItemBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(SelectInvoiceItemBean response) {
                mView.refreshAddresList(response);
            }
        },param);
    }

    @Override
    public void deleteAddressByNet(String orderInfoId) {
        Map map = new HashMap();
        // The id travels as a string under the key id; the adapter builds it from the row bean's
        // id.
        map.put("id", orderInfoId + "");
        OkHttpManager.postJsonAsyn(Constants.DELETEUSERINVOICE, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(BaseRequestBean response) {
                // The view decides success or failure from the response code.
                mView.deleteAddress(response);
            }
        }, map);
    }

    @Override
    public void setDefaultAddressByNet(String id, String userName, String provinceName, String cityName,
                                       String regionName, String exactAddress, String detailAddress,
                                       String mobile, int setDefault, String latitude, String longitude) {
        Map<String, String> param = new HashMap<String, String>();
        // Unlike the two invoice calls, this request carries the company id and the stored token
        // under ut, and it is sent with postAsyn rather than postJsonAsyn.
        param.put("companyId", OdyApplication.COMPANYID);
        param.put("userName", userName);
        param.put("provinceName", provinceName);
        param.put("cityName", cityName + "");
        param.put("regionName", regionName);
        param.put("exactAddress", exactAddress);
        param.put("detailAddress", detailAddress);
        param.put("mobile", mobile);
        // The int flag goes out as text, so 1 becomes "1".
        param.put("defaultIs", setDefault + "");
        param.put("id", id);
        param.put("ut", OdyApplication.getValueByKey("token", ""));

        param.put("latitude", latitude);
        param.put("longitude", longitude);
        OkHttpManager.postAsyn(Constants.EDIT_ADDRESS, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(BaseRequestBean response) {
                // The activity reloads the list when the response code is "0" and otherwise only
                // rebinds the current rows.
                mView.setDefaultAddress(response);
            }
        }, param);
    }
}
