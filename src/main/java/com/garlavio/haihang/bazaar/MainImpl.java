/*
 * Performs the main screen's network requests and pushes each parsed result to the MainView given
 * to the constructor. Every method builds a parameter map, starts an asynchronous call through
 * OkHttpManager, and acts only in onResponse after null checks. The error callbacks are empty, so
 * a failed request never reaches the view. The upgrade path is a chain: getUpgrade stores its data
 * in a field, then calls getAd with the update ad code, and that response fills in the description
 * before mView.Upgrade is called. The merchant query can re-issue itself once with default
 * coordinates when it finds no stores.
 */
package com.garlavio.haihang.bazaar;

import android.content.Context;
import android.util.Log;

import com.garlavio.haihang.home.bean.HomeIndexAppPopupBean;
import com.garlavio.haihang.home.bean.StoreBean;
import com.garlavio.p2p.Constants;
import com.garlavio.p2p.UpGradeBean;
import com.garlavio.p2p.UserInfoBean;
import com.garlavio.p2p.base.FuncBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.message.MessageCenterBean;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class MainImpl implements MainPresent {
    public MainView mView;
    /**
     * Set only by a successful getUpgrade response and read in getAd's update branch, so that
     * branch must not run before getUpgrade has stored it.
     */
    private UpGradeBean upGradeBean;

    public MainImpl(MainView mView) {
        this.mView = mView;
    }

    /**
     * 分销App升级
     *
     * @param versionCode
     * @param channelId
     */
    @Override
    public void getUpgrade(String versionCode, String channelId) {
        Map<String, String> params = new HashMap<>();
        params.put("versionCode", versionCode);
        // The channel id is sent under the key uniqueCode.
        params.put("uniqueCode", channelId);
        OkHttpManager.getAsyn(Constants.APP_UPGRADE, params, new OkHttpManager.ResultCallback<UpGradeBean>() {
            @Override
            public void onResponse(UpGradeBean upGradeBean) {
                // With no body or no data there is no upgrade info, and the chain stops here
                // without touching the view.
                if (upGradeBean == null || upGradeBean.data == null) {
                    return;
                }
                // Stored before getAd starts, because getAd's callback reads this field to build
                // what it passes to mView.Upgrade.
                MainImpl.this.upGradeBean = upGradeBean;
                getAd("app_update_jkl");
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }

    /**
     * 依接口，轮循图片或文字获取轮询
     */
    @Override
    public void getAd(final String adcode) {
        Map<String, String> params = new HashMap<>();
        params.put("adCode", adcode);
        // Platform and page are fixed for every ad request, so callers choose only adCode.
        params.put("platform", "3");
        params.put("pageCode", "APP_HOME");
        OkHttpManager.getAsyn(Constants.AD_LIST_NEW, params, mView.getNetTAG(), new OkHttpManager.ResultCallback<FuncBean>() {
            @Override
            public void onResponse(FuncBean res) {
                if (res.data == null) {
                    return;
                } else {
                    // Only the update ad code is handled in this branch. The update is shown
                    // whether or not ad text came back; with an empty list, the server's own
                    // description is kept.
                    if (adcode.equals("app_update_jkl")) {
                        if (res.data.app_update_jkl != null && res.data.app_update_jkl.size() > 0) {
                            // Only the first entry's content replaces the description; with three
                            // ad items, items one and two are ignored.
                            upGradeBean.getData().setDescribe(res.data.app_update_jkl.get(0).getContent());
                        }
                        mView.Upgrade(upGradeBean.getData());
                    }

                }
            }

            @Override
            public void onFailed(String code, String msg) {
                super.onFailed(code, msg);
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });

    }

    @Override
    public void issueFirstLoginCoupon(final Context mContext) {
        Map<String, String> params = new HashMap<>();
        // The stored token is sent as ut. The lookup default here is null, while getUserInfo uses
        // an empty string.
        params.put("ut", OdyApplication.getValueByKey("token", null));
        OkHttpManager.postAsyn(Constants.ISSUE_FIRSTLOGIN_COUPON, new OkHttpManager.ResultCallback<IsFirstLoginCouponBean>() {
            @Override
            public void onResponse(IsFirstLoginCouponBean isFirstLoginCouponBean) {
                if (isFirstLoginCouponBean == null || isFirstLoginCouponBean.getData() == null) {
                    return;
                }
                // Any positive result code counts as an issued coupon and triggers the login
                // coupon ad request; zero or negative codes end quietly.
                if (isFirstLoginCouponBean.getData().getResultCode() > 0) {
                    //弹框
                    getAd("ad_login_coupon");
                }
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        }, params);
    }

    /**
     * 获取购物车数量
     */
    @Override
    public void getCartNum() {
        Map<String, String> params = new HashMap<>();
        params.put("ut", OdyApplication.getValueByKey("token", null));
        OkHttpManager.postAsyn(Constants.CART_NUM, mView.getNetTAG(), new OkHttpManager.ResultCallback<ShoppingCountBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("test", "onError=========================");
            }

            @Override
            public void onResponse(ShoppingCountBean shoppingCountBean) {
                // The count reaches the view only when the response code is the string "0"; any
                // other code is ignored.
                if (shoppingCountBean == null || !shoppingCountBean.code.equals("0") || shoppingCountBean == null) {
                    return;
                }
                mView.initCartNum(shoppingCountBean.getData());
            }
        }, params);
    }

    /**
     * 消息未读数量
     */
    @Override
    public void getMsgSummary() {
        Map<String, String> params = new HashMap<>();
        params.put("ut", OdyApplication.getValueByKey("token", null));
        OkHttpManager.getAsyn(Constants.MESSAGE_MSGSUMMARY, params, new OkHttpManager.ResultCallback<MessageCenterBean>() {
            @Override
            public void onResponse(MessageCenterBean messageCenterBean) {
                if (messageCenterBean != null && messageCenterBean.getData() != null) {
                    mView.initMsgCount(messageCenterBean.getData());
                }
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }

    /**
     * 用户个人信息
     */
    @Override
    public void getUserInfo() {
        final Map<String, String> params = new HashMap<>();
        params.put("ut", OdyApplication.getValueByKey("token", ""));
        OkHttpManager.postAsyn(Constants.USER_INFO, new OkHttpManager.ResultCallback<UserInfoBean>() {
            @Override
            public void onResponse(UserInfoBean mUserInfoBean) {
                if (mUserInfoBean != null && mUserInfoBean.getData() != null) {
                    mView.getUserinfo(mUserInfoBean.getData());
                }
            }

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onFailed(String code, String msg) {
                super.onFailed(code, msg);
            }
        }, params);
    }

    /**
     * Requests the first page of up to 20 stores near the given coordinates, which arrive as
     * strings and are sent as they are.
     */
    @Override
    public void queryMerchantShopList(final String latitude, final String longitude) {
        Map<String, String> params = new HashMap<>();
        params.put("longitude", longitude + "");
        params.put("latitude", latitude + "");
        params.put("pageNum", "1");
        params.put("pageSize", "20");
        // The indicator is hidden again in onFinish, in addition to the hide after a usable
        // response.
        mView.showLoading();
        OkHttpManager.getAsyn(Constants.QUERY_MERCHANT_SHOPLIST, params, new OkHttpManager.ResultCallback<StoreBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                mView. hideLoading();
            }

            @Override
            public void onResponse(StoreBean storeBean) {
                if (storeBean == null || storeBean.data == null) {
                    return;
                }
                mView.hideLoading();
                //若没有数据，则按默认坐标查询商家
                if ((storeBean.data == null || storeBean.data.dataList == null || storeBean.data.dataList.size() == 0)
                        && !(latitude.equals("39.951045") || longitude.equals("116.455551"))) {
                    // Retries once with the fixed default coordinates. The condition skips the
                    // retry when either coordinate already equals its default, and that ends the
                    // recursion. For example, a search at 31.2, 121.4 that finds nothing retries
                    // at the defaults; if that also finds nothing, latitude now matches and no
                    // further call is made. A null data field has already returned earlier, so
                    // only an empty or missing list reaches this retry.
                    queryMerchantShopList("39.951045", "116.455551");
                }

                // Empty results stop here, so initMerchantShopList only ever receives a non-empty
                // store list.
                if (storeBean.data == null || storeBean.data.dataList == null || storeBean.data.dataList.size() <= 0) {
                    return;
                }
                mView.initMerchantShopList(storeBean.data);
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }

    @Override
    public void getShopWindow() {
        Map<String, String> params = new HashMap<>();
        params.put("adCode", "index_app_popup");
        params.put("platform", "3");
        params.put("pageCode", "APP_HOME");
        // Scopes the popup ad to the stored parentId, which defaults to an empty string.
        params.put("merchantId", OdyApplication.getValueByKey("parentId", ""));
        OkHttpManager.getAsyn(Constants.AD_LIST_NEW, params, new OkHttpManager.ResultCallback<HomeIndexAppPopupBean>() {
            @Override
            public void onFailed(String code, String msg) {
                super.onFailed(code, msg);
            }

            @Override
            public void onResponse(HomeIndexAppPopupBean res) {
                //弹框活动
                if (res != null && res.getData() != null && res.getData().getIndex_app_popup() != null
                        && res.getData().getIndex_app_popup().size() > 0) {
                // Only the first popup entry is shown, even when several are returned.
                mView.showDialog(res.getData().getIndex_app_popup().get(0));
                }
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }

}
