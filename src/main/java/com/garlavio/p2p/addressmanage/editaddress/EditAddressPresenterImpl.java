/*
 * Turns the screen's address fields into POST forms, sends them with OkHttpManager under the
 * view's network tag, and reports each parsed answer to one EditAddressView method per action.
 * fields builds the form that save and edit share; edit adds the id, and delete sends only the
 * token, id and default flag. All three requests use the Callback base, so every error path hides
 * the loading view.
 */
package com.garlavio.p2p.addressmanage.editaddress;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.addressmanage.bean.BaseRequestBean;
import com.garlavio.p2p.addressmanage.bean.SaveAddressBackBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves a new address, saves an edited one, deletes one; a refusal's message goes to the screen.
 */
public class EditAddressPresenterImpl {
    /**
     * Receives every result, plus the loading and toast calls.
     */
    private final EditAddressView mView;

    public EditAddressPresenterImpl(EditAddressView view) {
        mView = view;
    }

    public void saveAddress(String userName, String provinceName, String cityName, String regionName, String exactAddress,
                            String detailAddress, String mobile, int defaultIs, String identityCardNumber,
                            String latitude, String longitude) {
        Map<String, String> params = fields(userName, provinceName, cityName, regionName, exactAddress, detailAddress,
                mobile, defaultIs, identityCardNumber, latitude, longitude);
        // On success the answer, carrying the new id, goes to save.
        OkHttpManager.postAsyn(Constants.SAVE_ADDRESS, mView.getNetTAG(), new Callback<SaveAddressBackBean>() {
            @Override
            public void onResponse(SaveAddressBackBean bean) {
                mView.save(bean);
            }
        }, params);
    }

    public void editAddress(String id, String userName, String provinceName, String cityName, String regionName,
                            String exactAddress, String detailAddress, String mobile, int defaultIs,
                            String identityCardNumber, String latitude, String longitude) {
        Map<String, String> params = fields(userName, provinceName, cityName, regionName, exactAddress, detailAddress,
                mobile, defaultIs, identityCardNumber, latitude, longitude);
        // The id is the only field edit adds to the save form, so both requests carry the same
        // field set apart from id.
        params.put("id", id);
        OkHttpManager.postAsyn(Constants.EDIT_ADDRESS, mView.getNetTAG(), new Callback<BaseRequestBean>() {
            @Override
            public void onResponse(BaseRequestBean bean) {
                mView.edit(bean);
            }
        }, params);
    }

    public void deleteAddress(String id, int defaultIs) {
        Map<String, String> params = new HashMap<>();
        // The token falls back to an empty string here, while the after-sale detail screen passes
        // null as its fallback.
        params.put("ut", OdyApplication.getValueByKey("token", ""));
        params.put("id", id);
        // defaultIs goes as text; for example, 1 becomes "1".
        params.put("defaultIs", defaultIs + "");
        OkHttpManager.postAsyn(Constants.DELETE_ADDRESS, mView.getNetTAG(), new Callback<BaseRequestBean>() {
            @Override
            public void onResponse(BaseRequestBean bean) {
                mView.delete(bean);
            }
        }, params);
    }

    private static Map<String, String> fields(String userName, String provinceName, String cityName, String regionName,
                                              String exactAddress, String detailAddress, String mobile, int defaultIs,
                                              String identityCardNumber, String latitude, String longitude) {
        Map<String, String> params = new HashMap<>();
        // Every form starts with the stored token under ut.
        params.put("ut", OdyApplication.getValueByKey("token", ""));
        params.put("userName", userName);
        params.put("provinceName", provinceName);
        params.put("cityName", cityName);
        params.put("regionName", regionName);
        params.put("exactAddress", exactAddress);
        params.put("detailAddress", detailAddress);
        params.put("mobile", mobile);
        params.put("defaultIs", defaultIs + "");
        params.put("identityCardNumber", identityCardNumber);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        return params;
    }

    /**
     * An inner, non-static class so it can reach mView; each request supplies only onResponse.
     * onError hides loading without a message, while onFailed also shows the server's message.
     */
    private abstract class Callback<T> extends OkHttpManager.ResultCallback<T> {
        @Override
        public void onError(Request request, Exception e) {
            // Transport errors show no toast; the screen just stops loading and stays open.
            mView.hideLoading();
        }

        @Override
        public void onFailed(String code, String message) {
            // A refusal keeps the screen open with its form filled in, so the user can correct it
            // and retry.
            mView.hideLoading();
            mView.showToast(message);
        }
    }
}
