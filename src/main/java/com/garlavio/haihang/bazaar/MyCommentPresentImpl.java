/*
 * Fetches one page of the user's comments and hands a successful reply to the view. It shows the
 * view's loading state, then POSTs the page number, PAGE_SIZE, status and stored token to
 * MY_COMMENT_LIST. Loading is hidden in both onResponse and onFinish. Only a non-null bean whose
 * code is "0" reaches initMyComment; errors are only logged.
 */
package com.garlavio.haihang.bazaar;

import android.util.Log;

import com.garlavio.haihang.bazaar.bean.MyCommentBean;
import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：我的评论业务层实现
 **/

public class MyCommentPresentImpl implements MyCommentPresent {

    private MyCommentView myCommentView;

    public MyCommentPresentImpl(MyCommentView myCommentView) {
        this.myCommentView = myCommentView;
    }

    @Override
    public void getComment(int type, int pageNo) {
        myCommentView.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNo));
        // Page size comes from the activity's static so its page-count arithmetic matches what the
        // server returns.
        params.put("pageSize", String.valueOf(MyCommentActivity.PAGE_SIZE));
        params.put("status", String.valueOf(type));
        params.put("ut", OdyApplication.getValueByKey("token", null));
        OkHttpManager.postAsyn(Constants.MY_COMMENT_LIST, new OkHttpManager.ResultCallback<MyCommentBean>(){
            @Override
            public void onFinish() {
                super.onFinish();
                myCommentView.hideLoading();
                Log.e("commentlog","onFinish");
            }
            @Override
            public void onError(Request request, Exception e) {
                Log.e("commentlog","Exception: " + e.getMessage());
            }

            @Override
            public void onResponse(MyCommentBean bean) {
                myCommentView.hideLoading();
                Log.e("commentlog","response: ");
                // Other codes are dropped without notifying the view.
                if (bean != null && bean.code.equals("0")) {
                    myCommentView.initMyComment(bean);
                }
            }
        } , params);
    }
}
