/*
 * Presenter for the article info screen. It posts the stored login token together with an id, then
 * passes the parsed article data to the ArticleInfoView. Both requests deliver through the same
 * getArticleInfoBean callback, and only when the response and its data are non-null, so the view
 * cannot tell which request answered. No loading indicator is shown. Nothing is kept apart from
 * the view, so the calls need no order.
 */
package com.garlavio.haihang.bazaar.myhomepager.marketing.articleinfo;

import com.garlavio.haihang.bazaar.DesConstants;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class ArticleInfoPressenterImpr implements ArticleInfoPressenter {

    ArticleInfoView mView;

    public ArticleInfoPressenterImpr(ArticleInfoView view) {
        mView = view;
    }

    @Override
    public void getArticleDetail(String ID) {
        Map<String, String> params = new HashMap<>();
        params.put("ut", OdyApplication.getValueByKey("token", null));
        // Because of the string concatenation, a null ID is sent as the text "null".
        params.put("id", "" + ID);
        OkHttpManager.postAsyn(DesConstants.ARTICLE_DETAIL, new OkHttpManager.ResultCallback<ArticleInfoBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(ArticleInfoBean response) {
                if (response != null) {
                    if (response.getData() != null) {
                        mView.getArticleInfoBean(response.getData());
                    }
                }
            }
        }, params);
    }

    @Override
    public void shareInfo(String userID) {
        Map<String, String> params = new HashMap<>();
        params.put("ut", OdyApplication.getValueByKey("token", null));
        // The value named userID is sent under the key "id", the same key getArticleDetail uses
        // for the article id.
        params.put("id", "" + userID);
        // The reply is parsed as an ArticleInfoBean and delivered the same way as an article
        // detail.
        OkHttpManager.postAsyn(DesConstants.ARTICLE_SHARE, new OkHttpManager.ResultCallback<ArticleInfoBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(ArticleInfoBean response) {
                if (response != null) {
                    if (response.getData() != null) {
                        mView.getArticleInfoBean(response.getData());
                    }
                }
            }
        }, params);
    }
}
