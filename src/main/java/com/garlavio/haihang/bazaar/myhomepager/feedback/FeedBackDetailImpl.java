/*
 * Fetches one feedback record for the detail screen by posting its id and the stored token to
 * FEEDBACK_COMPLAIN_DETAIL. It then passes the parsed bean to the view's initData.
 */
package com.garlavio.haihang.bazaar.myhomepager.feedback;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class FeedBackDetailImpl implements FeedBackDetailPresenter {
    public FeedBackDetailView mView;

    public FeedBackDetailImpl(FeedBackDetailView view) {
        mView = view;
    }

    @Override
    public void getData(String id) {
        Map<String, String> mListParmas = new HashMap<>();
        mListParmas.put("id", id);
        mListParmas.put("ut", OdyApplication.getValueByKey("token", null));
        // Shown before the post; onFinish hides it again.
        mView.showLoading();

        OkHttpManager.postAsyn(Constants.FEEDBACK_COMPLAIN_DETAIL, new OkHttpManager.ResultCallback<FeedBackDetailBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                mView.hideLoading();
            }

            // A failed request never reaches initData, so the detail views keep whatever they
            // showed before.
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(FeedBackDetailBean response) {
                mView.initData(response);
            }
        }, mListParmas);
    }
}
