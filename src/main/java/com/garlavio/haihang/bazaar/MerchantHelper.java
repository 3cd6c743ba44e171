/*
 * Shows a store-picking dialog for a merchant query result and turns the picked store into a
 * Merchant for the caller's listener. initMerchantShopList prefers the regular store list, falls
 * back to the recommended list, and shows nothing when both are empty. A single dialog reference
 * lives in a static field shared by all callers, so a dialog still showing is dismissed before a
 * new one opens.
 */
package com.garlavio.haihang.bazaar;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.garlavio.haihang.bazaar.locationmerchant.LocationStoreDialog;
import com.garlavio.haihang.home.bean.StoreBean;
import com.garlavio.p2p.base.Merchant;

import java.util.ArrayList;
import java.util.List;

public class MerchantHelper {

    /**
     * Static, so it outlives a single call; it is cleared after a pick and replaced on the next
     * non-empty call.
     */
    private static LocationStoreDialog locationStoreDialog;

    public static void initMerchantShopList(Activity activity, StoreBean.DataBean data, final OnMerchantSelectedListener listener) {
        List<StoreBean.DataBean.DataListBean> list;
        String msg;
        // Null and empty count alike for both lists; dataList wins whenever it holds at least one
        // store.
        if (data.dataList != null && data.dataList.size() > 0) {
            list = data.dataList;
            msg = activity.getString(R.string.select_one_merchant);
        } else if (data.zeroRecommendList != null && data.zeroRecommendList.size() > 0) {
            list = data.zeroRecommendList;
            msg = activity.getString(R.string.merchant_list_empty);
        } else {
            list = new ArrayList<>();
        }
        // When both lists are empty, no dialog is created and any existing one is left alone.
        if (list.size() > 0) {
            if(locationStoreDialog!=null && locationStoreDialog.isShowing()){
                locationStoreDialog.dismiss();
                locationStoreDialog=null;
            }

            locationStoreDialog = new LocationStoreDialog(activity,
                    list);
            locationStoreDialog.setBackBlocked(true);
            locationStoreDialog.setCallBack(new LocationStoreDialog.itemCallBack() {
                @Override
                public void itemChoose(StoreBean.DataBean.DataListBean dataListBean) {
                    Merchant merchant = getMerchantByData(dataListBean);
                    if (listener != null) {
                        listener.onSelected(merchant);
                    }
                    // Drops the static reference after a pick, so a later call does not try to
                    // dismiss this dialog.
                    locationStoreDialog = null;
                }
            });
            locationStoreDialog.show();
        }
    }

    @NonNull
    private static Merchant getMerchantByData(StoreBean.DataBean.DataListBean dataListBean) {
        Merchant merchant = new Merchant();
        merchant.setMerchantId(dataListBean.getMerchantId());
        merchant.setMerchantName(dataListBean.getMerchantShopName());
        merchant.setParentId(dataListBean.getParentId());
        merchant.setAddress(dataListBean.getAddress());
        merchant.setDetailAddress(dataListBean.getDetailAddress());
        merchant.setIsScango(dataListBean.getIsScango());
        merchant.setShopId(dataListBean.getShopId());
        return merchant;
    }


    public interface OnMerchantSelectedListener {
        void onSelected(Merchant merchant);
    }
}
