/*
 * Implements the points requests as asynchronous POSTs, each carrying the stored login token as
 * "ut". Results are pushed to the MyScoreView passed in at construction. Failures are swallowed,
 * so the view is called only on a response.
 */
package com.garlavio.haihang.bazaar.personalCenter.myscore;

import com.garlavio.haihang.bazaar.App;
import com.garlavio.haihang.bazaar.DesConstants;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class MyScorePresenterImpl implements MyScorePresenter {

    private MyScoreView myScoreView;

    public MyScorePresenterImpl(MyScoreView myScoreView) {
        this.myScoreView = myScoreView;
    }

    @Override
    public void getAccountScore() {
        Map<String, String> params = new HashMap<>();
        // Sends the stored login token as "ut", with an empty string as the default when none is
        // stored.
        params.put("ut", App.getValueByKey("token", ""));
        OkHttpManager.postAsyn(DesConstants.ACCOUNT_SCORE, new OkHttpManager.ResultCallback<AccountScoreBean>() {
            @Override
            public void onResponse(AccountScoreBean response) {

                // Forwards the summary only when both the response and its data exist. Otherwise,
                // and on error, the view is not updated.
                if (response!=null && response.data!=null){
                    myScoreView.setAccountScore(response.data);
                }
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        },params);
    }

    @Override
    public void getScoreList(int pageSize, int pageNo, int pointStatus) {

        // All values are sent as strings. For example, pageSize 10, pageNo 2 and pointStatus 1
        // become "10", "2" and "1".
        Map params = new HashMap<>();
        params.put("ut", App.getValueByKey("token", ""));
        params.put("pageSize", pageSize+"");
        params.put("pageNo", pageNo+"");
        params.put("pointStatus", pointStatus+"");
        OkHttpManager.postAsyn(DesConstants.SCORE_LIST, new OkHttpManager.ResultCallback<MyScoreListBean>() {
            @Override
            public void onResponse(MyScoreListBean response) {
                // An empty or missing list is reported as null, which the view turns into an empty
                // list.
                if (response!=null && response.data!=null && response.data.data!=null && response.data.data.size()>0){
                    myScoreView.setSocreListData(response.data.data);
                }else {
                    myScoreView.setSocreListData(null);
                }
            }

            // Errors are swallowed, so the view receives no call and keeps its current list.
            @Override
            public void onError(Request request, Exception e) {

            }
        },params);

    }
}
