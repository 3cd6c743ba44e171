/*
 * Loads one page of the user's feedback list by posting the page number, a fixed page size of 10
 * and the stored token to FEEDBACK_COMPLAIN_LIST. It reports the result to the view's initList.
 */
package com.garlavio.haihang.bazaar.myhomepager.feedback;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class FeedBackListImpl implements FeedBackListPresenter {
    public FeedBackListView mView;

    public FeedBackListImpl(FeedBackListView view) {
        mView = view;
    }

    @Override
    public void getList( int pageno) {
        Map<String, String> mListParmas = new HashMap<>();
        // pageNo is sent as its decimal text.
        mListParmas.put("pageNo", pageno + "");
        mListParmas.put("pageSize", "10");
        mListParmas.put("ut", OdyApplication.getValueByKey("token", null));
        // Paired with hideLoading in onFinish.
        mView.showLoading();

        OkHttpManager.postAsyn(Constants.FEEDBACK_COMPLAIN_LIST, new OkHttpManager.ResultCallback<FeedBackListBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                mView.hideLoading();
            }

            @Override
            public void onError(Request request, Exception e) {
                // A failure is reported as a null bean, which the list screen uses to step PAGENO
                // back.
                mView.initList(null);
            }

            @Override
            public void onResponse(FeedBackListBean response) {
                mView.initList(response);
            }
        }, mListParmas);
    }
}
