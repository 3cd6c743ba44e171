/*
 * Sends the school pages' two article requests with the user token: fetching an article's share
 * content and adding the article to favourites. The share answer is only logged with its link and
 * never reaches the view. The favourite answer goes to SchoolView.collectSuccess, and a server
 * refusal shows its message. Neither request passes a net tag, unlike the presenters that use
 * getNetTAG.
 */
package com.garlavio.haihang.bazaar.school;

import com.garlavio.haihang.bazaar.DesConstants;
import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.MyLog;
import com.garlavio.p2p.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

import welsalor.ShareBean;

/**
 * Article actions of the school pages: the share content of an article and adding it to the favourites.
 */
public class SchoolImpl implements SchoolPresenter {
    private final SchoolView mView;

    public SchoolImpl(SchoolView mView) {
        this.mView = mView;
    }

    @Override
    public void getShareInfo(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("ut", OdyApplication.getValueByKey("token", ""));
        params.put("id", id);
        OkHttpManager.postAsyn(Constants.SHARE_ARTICLE, new OkHttpManager.ResultCallback<ShareBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(ShareBean response) {
                // Logs null when the answer has no data, rather than failing.
                MyLog.d("share article " + id + ": " + (response.data == null ? null : response.data.linkUrl));
            }
        }, params);
    }

    @Override
    public void collect(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("ut", OdyApplication.getValueByKey("token", ""));
        // The article id goes under "entityId" here, but under "id" in the share request.
        params.put("entityId", id);
        // The type is fixed at 2 for every favourite this class sends.
        params.put("type", "2");
        OkHttpManager.postAsyn(DesConstants.ARC_COLLECT, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onFailed(String code, String message) {
                // Keeps the base failure handling, then shows the server's message.
                super.onFailed(code, message);
                ToastUtils.showShort(message);
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                mView.collectSuccess(response);
            }
        }, params);
    }
}
