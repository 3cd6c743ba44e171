/*
 * Implements ChannelPresenter with two asynchronous GET requests through OkHttpManager, one for a
 * channel's ad list and one for nearby stores. Each parsed, non-null result is handed back to the
 * ChannelView. Failures are only logged, so the view gets no callback when a request fails.
 */
package com.garlavio.haihang.home.activity;

import android.util.Log;

import com.garlavio.haihang.home.bean.StoreBean;
import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.FuncBean;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class ChannelImpl implements ChannelPresenter {
    private ChannelView mView;

    public ChannelImpl(ChannelView mView) {
        this.mView = mView;
    }

    @Override
    public void getDolplin(String adCode, String pageCode) {
        Map<String, String> params = new HashMap<>();
        // 广告位编码
        params.put("adCode", adCode);
        // 渠道标识，值：3
        params.put("platform", "3");
        // 页面编码，对应各自页面
        params.put("pageCode", pageCode);

        // Requests are skipped when the view has no context, since its class name is needed as the
        // third getAsyn argument.
        if (mView.context() == null) {
            return;
        }
        OkHttpManager.getAsyn(
                Constants.AD_LIST_NEW,
                params,
                mView.context().getClass().toString(),
                new OkHttpManager.ResultCallback<FuncBean>() {
                    // Errors are logged and not forwarded, so the banner simply keeps its current
                    // state.
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e("test", "----------频道广告页面出错了-------------");
                    }

                    @Override
                    public void onResponse(FuncBean
                                                   bean) {
                        // Null results are dropped, so initChannelBannerPager only ever receives a
                        // non-null FuncBean.
                        if (bean != null) {
                            mView.initChannelBannerPager(bean);
                        }
                    }
                }
        );

    }

    @Override
    public void getStoreList(String longtitude, String latitude, String merchantCode) {
        Map<String, String> params = new HashMap<>();
        params.put("platformId", "0");
        params.put("longitude", longtitude);
        params.put("latitude", latitude);
        // Only the first page of up to 20 stores is requested; no later page is fetched here.
        params.put("pageNum", "1");
        params.put("pageSize", "20");
        // merchantCode carries the channel's linkUrl passed in by ChannelActivity, such as
        // "supermarket".
        params.put("merchantCode", merchantCode);
        if (mView.context() == null) {
            return;
        }
        OkHttpManager.getAsyn(
                Constants.QUERY_MERCHANT_SHOPLIST,
                params,
                mView.context().getClass().toString(),
                new OkHttpManager.ResultCallback<StoreBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e("csy", "onError======我错了===================");
                    }

                    @Override
                    public void onResponse(StoreBean bean) {
                        if (bean != null) {
                            mView.initShopList(bean);
                        }
                    }
                }
        );
    }


}
