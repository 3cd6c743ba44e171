/*
 * Sends the collection list and delete requests through OkHttpManager and hands the results to
 * DsCollectionView. Each request carries the stored "ut" token and shows loading before it is
 * sent; onFinish hides the loading. The article list and delete are POSTs and the product list is
 * a GET, both paged with pageSize 10 and the caller's page number. A delete reply with code "0"
 * calls the view's refsh, which reloads page 1.
 */
package com.garlavio.haihang.bazaar.myhomepager.collect;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.shoucang.MyShouCangListBean;
import com.garlavio.p2p.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class DsCollectionImrp implements DsCollectionPressenter {

    DsCollectionView mView;

    public DsCollectionImrp(DsCollectionView mView) {
        this.mView = mView;
    }

    @Override
    public void favorticArticleList(final int PageNo) {
        Map<String, String> maps = new HashMap<>();
        maps.put("pageNo", "" + PageNo);
        maps.put("pageSize", "10");
        mView.showLoading();
        maps.put("ut", OdyApplication.getValueByKey("token", null));
        OkHttpManager.postAsyn(Constants.USER_ARTICLELIST, new OkHttpManager.ResultCallback<CollectionArticleListBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                mView.hideLoading();
            }

            @Override
            public void onResponse(CollectionArticleListBean root) {
                mView.hideLoading();
                if (root != null && root.getData() != null) {
                    mView.actileList(root);
                }
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        }, maps);
    }

    @Override
    public void del(String ID, int type) {
        Map<String, String> maps = new HashMap<>();
        maps.put("ids", ID);
        String entityId = "";
        maps.put("entityId", entityId);
        mView.showLoading();
        maps.put("ut", OdyApplication.getValueByKey("token", null));
        OkHttpManager.postAsyn(Constants.USER_CLEAR, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                mView.hideLoading();
            }

            @Override
            public void onResponse(BaseRequestBean root) {
                mView.hideLoading();
                // Only code "0" counts as success; any other code or a null reply leaves the shown
                // list as it is.
                if (root!=null&&"0".equals(root.code)){
                    mView.refsh();
                }
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        }, maps);
    }

    @Override
    public void selectlikeprodut(final int PageNo) {
        Map<String, String> maps = new HashMap();
        maps.put("ut", OdyApplication.getValueByKey("token", null));
        maps.put("pageNo", "" + PageNo);
        maps.put("pageSize", "10");
        mView.showLoading();
        OkHttpManager.getAsyn(Constants.USER_GOODS, maps, new OkHttpManager.ResultCallback<MyShouCangListBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShort(e.getMessage() + "");
                mView.likeproct(null);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mView.hideLoading();
            }

            @Override
            public void onResponse(MyShouCangListBean root) {
                mView.likeproct(root);
            }

        });
    }
}
