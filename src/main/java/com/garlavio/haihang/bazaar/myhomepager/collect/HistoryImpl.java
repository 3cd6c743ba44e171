/*
 * Sends history list and delete requests as GETs through OkHttpManager with the stored "ut" token
 * and reports the results to HistoryView. Loading shows before each request and hides in onFinish.
 * List replies, and null on error, go to initData, which handles paging. A delete reply with code
 * "0" makes the view refresh from page 1.
 */
package com.garlavio.haihang.bazaar.myhomepager.collect;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class HistoryImpl implements HistoryPresenter {

    private HistoryView mView;

    public HistoryImpl(HistoryView view) {
        mView = view;
    }

    @Override
    public void getList(int pageNo) {
        Map<String, String> map = new HashMap<>();
        map.put("ut", OdyApplication.getValueByKey("token", null));
        map.put("pageNo", "" + pageNo);
        // 10 is also the item count at which DsHistoryFragment keeps load-more on.
        map.put("pageSize", "10");
        mView.showLoading();
        OkHttpManager.getAsyn(Constants.HISTORY_LIST, map, new OkHttpManager.ResultCallback<HistoryBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                mView.hideLoading();
            }

            @Override
            public void onError(Request request, Exception e) {
                // null marks a failed request, so the view steps pageNo back and keeps its list.
                mView.initData(null);
            }

            @Override
            public void onResponse(HistoryBean root) {
                mView.initData(root);
            }
        });
    }

    @Override
    public void delete(String mpIds) {
        Map<String, String> map = new HashMap<>();
        map.put("ut", OdyApplication.getValueByKey("token", null));
        // Either one mpId from a long press or the comma-joined list from getIds.
        map.put("mpIds", mpIds);
        mView.showLoading();
        OkHttpManager.getAsyn(Constants.HISTORY_DELETE, map, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                mView.hideLoading();
            }

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(BaseRequestBean root) {
                // After a successful delete the view reloads from page 1. A null code throws
                // here.
                if (root != null && root.code.equals("0")) {
                    mView.refresh();
                }
            }
        });
    }
}
