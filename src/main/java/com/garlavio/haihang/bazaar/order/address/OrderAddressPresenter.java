/*
 * Sends the address requests for the order address screen: listing, deleting and editing with a
 * default flag. Each method builds a form map that always includes the "ut" token read from
 * application storage, with "" when absent. It posts the map asynchronously through OkHttpManager
 * and forwards the parsed response to the ReceiverView given at construction. Only onResponse
 * calls the view; onError does nothing.
 */
package com.garlavio.haihang.bazaar.order.address;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.addressmanage.bean.BaseRequestBean;
import com.garlavio.p2p.addressmanage.bean.O2OAddreessBean;
import com.garlavio.p2p.addressmanage.receiver.ReceiverView;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderAddressPresenter {
    private ReceiverView mView;

    public OrderAddressPresenter(ReceiverView mView) {
        this.mView = mView;
    }

    public void getAddressListByNet(int businessType) {
        Map<String, String> maps = new HashMap<>();
        maps.put("ut", OdyApplication.getValueByKey("token", ""));
        // businessType is sent as decimal text.
        maps.put("businessType",businessType+"");
        OkHttpManager.postAsyn(Constants.ADDRESS_LIST_O2O, new OkHttpManager.ResultCallback<O2OAddreessBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(O2OAddreessBean bean) {
                mView.refreshAddresList(bean);
            }
        }, maps);
    }

    public void deleteAddressByNet( int defaultIs,String id,final int isAvailable) {
        Map<String, String> maps = new HashMap<>();
        // id is already a String; prefixing it with "" turns null into the text "null".
        maps.put("id", "" + id);
        maps.put("defaultIs", defaultIs + "");
        maps.put("ut", OdyApplication.getValueByKey("token", ""));
        OkHttpManager.postAsyn(Constants.DELETE_ADDRESS, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(BaseRequestBean bean) {
                mView.deleteAddress(bean);
                // The event is posted after the view callback, whatever code the response carries,
                // but only when the deleted address was usable.
                if(isAvailable==1){
                    EventBus.getDefault().post("DjEditAddressActivity");
                }
            }
        }, maps);
    }

    /**
     * Resends every address field to the edit endpoint with defaultIs taken from isDefaultAddress.
     * cityCode and county go out as cityId and regionId, and a null among them becomes the text
     * "null".
     */
    public void setDefaultAddressByNet(String addressId, String userName, String userTel, String provinceCode, String cityCode, String county, String address, String phone, int isDefaultAddress) {
        Map<String, String> maps = new HashMap<>();
        maps.put("userName", userName);//收货人
        maps.put("provinceCode", provinceCode);//省编码
        maps.put("cityId", cityCode + "");//市编码
        maps.put("regionId", county + "");//区编码
        maps.put("detailAddress", address);//地址
        maps.put("mobile", phone);//手机号码
        maps.put("defaultIs", isDefaultAddress + "");//是否默认地址
        maps.put("id", addressId);
        maps.put("ut", OdyApplication.getValueByKey("token", ""));
        OkHttpManager.postAsyn(Constants.EDIT_ADDRESS, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(BaseRequestBean bean) {
                // The view receives the raw response and interprets its code itself.
                mView.setDefaultAddress(bean);
            }
        }, maps);
    }
}
