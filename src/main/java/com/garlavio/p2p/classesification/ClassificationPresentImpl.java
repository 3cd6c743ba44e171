/*
 * Fetches category lists for ClassificationView from the CATEGORY_LIST endpoint and reports the
 * outcome back to the view. Both fetches use that one endpoint and differ only in parentId and
 * level, and each adds the current merchant id. Loading is shown before each request and hidden
 * when it ends. showView and hideView just toggle visibility.
 */
package com.garlavio.p2p.classesification;

import android.view.View;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.classesification.Bean.Category;
import com.garlavio.p2p.classesification.Bean.SecCategoryBean;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class ClassificationPresentImpl implements ClassificationPresent {

    ClassificationView mView;

    ClassificationPresentImpl(ClassificationView mView){
        this.mView=mView;
    }
/**
* 获取一级目录数据
*/
    @Override
    public void getCategoryListByNet() {
        Map<String, String> map = new HashMap<>();
        // parentId "0" with level "1" selects the top-level categories.
        map.put("parentId", "0");
        map.put("level", "1");
        map.put("merchantId", OdyApplication.getMerchantId());
        mView.showLoading();
        OkHttpManager.getAsyn(Constants.CATEGORY_LIST, map, mView.getContext().getClass().toString(), new OkHttpManager.ResultCallback<Category>() {

            @Override
            public void onResponse(Category categoryBean) {
                // Only non-empty lists reach the view; a null or empty result leaves the screen as
                // it was.
                if (categoryBean != null && categoryBean.data != null && categoryBean.data.categorys != null && categoryBean.data.categorys.size() > 0) {
                    mView.getCategoryListByNet(categoryBean);
                }
            }

            @Override
            public void onFailed(String code,String json) {
                // A failure reported here reaches neither lodingError nor the data callbacks.
                super.onFailed(code,json);
            }

            @Override
            public void onNetError() {
                super.onNetError();
                // 1 makes the view show the network-error text.
                mView.lodingError(1);

            }

            @Override
            public void onError(Request request, Exception e) {
                // 0 makes the view show the generic load-failure text.
                mView.lodingError(0);

            }

            @Override
            public void onFinish() {
                super.onFinish();
                mView.hideLoading();
            }
        });

    }
/**
 * 二级目录数据
  * @param parentId
 * @param level
 */
    @Override
    public void getCategoryList2ByNet(final String parentId, String level) {
        // Concatenation turns a null parentId or level into the text "null".
        final Map map = new HashMap();
        map.put("parentId", parentId + "");
        map.put("level", level + "");
        map.put("merchantId", OdyApplication.getMerchantId());

        mView.showLoading();

        // Errors here never show the error panel. They pass null, which only hides the subcategory
        // list.
        OkHttpManager.getAsyn(Constants.CATEGORY_LIST, map,mView.getContext().getClass().toString(), new OkHttpManager.ResultCallback<SecCategoryBean>() {
            @Override
            public void onError(Request request, Exception e) {
                mView.getCategoryList2ByNet(null);
                mView.hideLoading();
            }

            @Override
            public void onResponse(SecCategoryBean o) {
                mView.hideLoading();
                    if (o != null && o.data != null && o.data.categorys != null && o.data.categorys.size() > 0) {
                        mView.getCategoryList2ByNet(o);
                    }else {
                        mView.getCategoryList2ByNet(null);
                    }
            }
        });

    }

    @Override
    public void hideView(View ... view) {
        // Each view given is set to GONE; calling it with no views does nothing.
        for(View v:view){
            v.setVisibility(View.GONE);
        }
    }

    @Override
    public void showView(View view) {
        view.setVisibility(View.VISIBLE);

    }
}
