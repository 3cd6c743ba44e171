/*
 * Turns presenter calls into asynchronous form posts through OkHttpManager and reports the results
 * to the MarKetingView given to the constructor. getArticleList maps a tab index to filter
 * parameters and forwards the parsed article list. canclePublish wraps its post in the view's
 * loading indicator. Both requests attach the stored login token as the ut parameter.
 */
package com.garlavio.haihang.bazaar.myhomepager.marketing;

import com.garlavio.haihang.bazaar.DesConstants;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class MarKetingPressenterImpr implements MarKetingPressenter {
    /**
     * Receives every callback, and is never replaced after construction.
     */
    MarKetingView mView;

    public MarKetingPressenterImpr(MarKetingView view) {
        this.mView = view;
    }

    @Override
    public void getArticleList(final String keyword, final int type,int pager) {
        Map<String, String> params = new HashMap<>();
        // Page size is fixed at 10 items, and pager is sent exactly as given.
        params.put("pageNo", pager+"");
        params.put("pageSize", 10+"");
        // Tab 0 sends type 1 and tab 1 sends type 0, both with status 2. Any other tab sends type
        // 0 with no status filter. Example: type 2 yields pageNo, pageSize, type 0, ut, and
        // titleQuery only when a keyword is given.
        if (type == 0) {
            params.put("type", 1 + "");
            params.put("status", 2 + "");
        } else if (type == 1) {
            params.put("type", 0 + "");
            params.put("status", 2 + "");
        } else {
            params.put("type", 0 + "");
        }
        // A null or empty keyword adds no titleQuery, so the request carries no title filter.
        if (keyword != null&&keyword.length()>0) {
            params.put("titleQuery", keyword);
        }
        params.put("ut",  OdyApplication.getValueByKey("token",null));
        OkHttpManager.postAsyn(DesConstants.ARTICLE_LIST, new OkHttpManager.ResultCallback<MarketingListBean>() {
            @Override
            public void onError(Request request, Exception e) {
                mView.loadOnError();
            }

            @Override
            public void onResponse(MarketingListBean response) {
                // A null response or null data calls neither view method, so the view gets no
                // error callback either.
                if (response != null && response.getData() != null)
                    mView.getArticleList(response.getData().getListObj());
            }
        }, params);
    }

    @Override
    public void canclePublish(String ids) {
        Map<String, String> params = new HashMap<>();
        params.put("ids", ids+"");
        // Loading is shown before posting and hidden in both callbacks, so each request pairs one
        // show with one hide.
        mView.showLoading();
        params.put("ut",   OdyApplication.getValueByKey("token",null));
        OkHttpManager.postAsyn(DesConstants.ARTICLE_CANCLE, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
                mView.hideLoading();
                mView.loadOnError();
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                // delectSucceed follows any parsed response; onError is the only failure path.
                mView.hideLoading();
                mView.delectSucceed();
            }
        }, params);
    }
}
