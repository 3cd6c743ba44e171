/*
 * Presenter for the article editing screen: it turns editor actions into asynchronous POST
 * requests and hands the results back to the NewArticleView given to its constructor. Each request
 * first calls the view's showLoading. It then calls hideLoading in the callback's onFinish, so the
 * indicator is hidden whether or not onResponse passes anything to the view. Results reach the
 * view only through getPhotos, uploadSucceed or loadArticleInfo. Create, update and detail
 * requests send the stored login token as "ut", while photo upload sends a compressed copy of the
 * image as a file part named "file". The only state kept is the view reference, so the methods
 * need no call order.
 */
package com.garlavio.haihang.bazaar.myhomepager.marketing.article;

import com.garlavio.haihang.bazaar.DesConstants;
import com.garlavio.haihang.bazaar.myhomepager.marketing.articleinfo.ArticleInfoBean;
import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.check.aftersale.PhotosBean;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.BitmapUtil;
import com.squareup.okhttp.Request;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class NewArticlePressenterImrp implements NewArticlePressenter {
    /**
     * Every callback uses this view without a null check, so the constructor must be given a
     * non-null view.
     */
    NewArticleView mView;

    public NewArticlePressenterImrp(NewArticleView view) {
        mView = view;
    }

    @Override
    public void uploadingPhotps(String filePath) {
        // The upload works on a compressed copy, returned as a path. A null path makes the method
        // return before showLoading, so the view hears nothing at all.
        String compressImage = BitmapUtil.compressImage(filePath);
        if (compressImage == null) {
            return;
        }
        File file = new File(compressImage);
        mView.showLoading();
        try {
            OkHttpManager.postAsyn(Constants.UPLOADING_PHOTOS, new OkHttpManager.ResultCallback<PhotosBean>() {
                @Override
                public void onError(Request request, Exception e) {

                }

                @Override
                public void onResponse(PhotosBean response) {
                    // The view gets a path only when the response, its data and the file path are
                    // all present. Otherwise the upload ends with the indicator hidden and no
                    // photo delivered.
                    if (response != null && response.getData() != null && response.getData().getFilePath() != null) {
                        mView.getPhotos(response.getData().getFilePath());
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Hiding the indicator here rather than in onResponse keeps it paired with the
                    // showLoading above, even when onResponse skips the view.
                    mView.hideLoading();
                }
            }, file, "file");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新文章
     *
     * @param id
     * @param title
     * @param content
     * @param status
     */

    @Override
    public void updateArticleDetail(String id, String title, String content, int status) {
        // The id is sent as text next to a fixed type of "0". Because of the string concatenation,
        // a null id is sent as the text "null" and the key is not dropped.
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + id);
        params.put("type", "0");
        params.put("title", title);
        params.put("content", content);
        // The int status is sent as decimal text; for example, 1 becomes "1".
        params.put("status", "" + status);
        // null is the default passed for the token lookup, for when no token is stored.
        params.put("ut", OdyApplication.getValueByKey("token", null));
        mView.showLoading();
        OkHttpManager.postAsyn(DesConstants.ARTICLE_UPDATE, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(BaseRequestBean response) {
                // uploadSucceed is called without looking inside the response, so any reply that
                // reaches onResponse counts as a successful save.
                mView.uploadSucceed();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mView.hideLoading();
            }
        }, params);
    }

    @Override
    public void createArticle(String title, String content, int status) {

        // The parameters match updateArticleDetail without the id, so a create is told apart from
        // an update only by its endpoint.
        Map<String, String> params = new HashMap<>();
        params.put("type", "0");
        params.put("title", title);
        params.put("content", content);
        params.put("status", "" + status);
        params.put("ut", OdyApplication.getValueByKey("token", null));
        mView.showLoading();
        OkHttpManager.postAsyn(DesConstants.ARTICLE_CREATE, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(BaseRequestBean response) {
                mView.uploadSucceed();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mView.hideLoading();
            }
        }, params);
    }

    @Override
    public void getArticleDetail(String ID) {
        // This uses the same endpoint and parameters as
        // ArticleInfoPressenterImpr.getArticleDetail. The difference is that it shows the loading
        // indicator and delivers to loadArticleInfo.
        Map<String, String> params = new HashMap<>();
        params.put("ut", OdyApplication.getValueByKey("token", null));
        params.put("id", "" + ID);
        mView.showLoading();
        OkHttpManager.postAsyn(DesConstants.ARTICLE_DETAIL, new OkHttpManager.ResultCallback<ArticleInfoBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(ArticleInfoBean response) {
                // Article data reaches the view only when both the response and its data are
                // non-null.
                if (response != null && response.getData() != null) {
                    mView.loadArticleInfo(response.getData());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mView.hideLoading();
            }
        }, params);
    }
}
