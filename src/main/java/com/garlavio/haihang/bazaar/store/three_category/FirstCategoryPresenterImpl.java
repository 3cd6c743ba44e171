/*
 * Requests the top-level category list from the server and hands a non-empty result to the view.
 * The view's loading indicator is shown before the asynchronous request and hidden in onFinish.
 * The class name of the view's context goes in as the request's third argument.
 */
package com.garlavio.haihang.bazaar.store.three_category;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.classesification.Bean.Category;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class FirstCategoryPresenterImpl implements FirstCategoryPresenter {
    FirstCategoryView mView;

    public FirstCategoryPresenterImpl(FirstCategoryView mView) {
        this.mView = mView;
    }

    @Override
    public void getFirstCategory(String merchantId) {
        Map<String,String> param = new HashMap<>();
        // The parentId, level and treeType values are fixed strings sent with every call.
        param.put("parentId","0");
        param.put("level","1");
        param.put("treeType","2");
        param.put("merchantId",merchantId);
        param.put("merchantId",OdyApplication.getMerchantId());

        mView.showLoading();
        OkHttpManager.getAsyn(Constants.CATEGORY_LIST, param, mView.getContext().getClass().toString(), new OkHttpManager.ResultCallback<Category>() {

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(Category response) {
                // A null response, missing data or an empty list is dropped without telling the
                // view, so the view keeps its current rows.
                if (response!=null&&response.data!=null&&response.data.categorys!=null&&response.data.categorys.size()>0) {
                    mView.getFirstCategory(response);
                }
            }

            @Override
            public void onFailed(String errCode, String errorMessage) {
                super.onFailed(errCode, errorMessage);
            }
            @Override
            public void onFinish() {
                super.onFinish();
                mView.hideLoading();
            }
        });
    }
}
