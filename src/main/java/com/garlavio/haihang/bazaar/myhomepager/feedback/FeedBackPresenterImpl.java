/*
 * Submits new feedback text with the stored token to FEEDBACK_CREATE_COMPLAIN, and tells the view
 * on a response so it can close.
 */
package com.garlavio.haihang.bazaar.myhomepager.feedback;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class FeedBackPresenterImpl implements FeedBackPresenter {
    FeedBackView mView;

    public FeedBackPresenterImpl(FeedBackView view) {
        mView = view;
    }

    @Override
    public void createComplain(String content) {
        Map<String, String> mListParmas = new HashMap<>();
        mListParmas.put("content", content);
        mListParmas.put("ut", OdyApplication.getValueByKey("token", null));
        // Hidden again in onFinish.
        mView.showLoading();

        OkHttpManager.postAsyn(Constants.FEEDBACK_CREATE_COMPLAIN, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                mView.hideLoading();
            }

            // A failure produces no callback to the view, so the entry screen stays open with its
            // text.
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(BaseRequestBean response) {
                // The body is parsed only as a BaseRequestBean and is not inspected, so any
                // response counts as success.
                mView.onSucceed();
            }
        }, mListParmas);
    }
}
