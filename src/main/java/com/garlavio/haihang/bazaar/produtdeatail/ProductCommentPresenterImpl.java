/*
 * Fetches one page of comments for a product and hands a non-null parsed ProductComment to the
 * ProductCommentView given at construction. pageNo and pageSize are sent as decimal strings,
 * rateFlag is passed through unchanged and hasPic is always "0". Errors are only logged, so the
 * view receives no callback when a request fails.
 */
package com.garlavio.haihang.bazaar.produtdeatail;

import android.util.Log;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.productdetail.productdetail.bean.ProductComment;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class ProductCommentPresenterImpl implements ProductCommentPresenter {


    /**
     * Receiver of each successful page.
     */
    private ProductCommentView productCommentView;

    public ProductCommentPresenterImpl(ProductCommentView productCommentView) {

        this.productCommentView = productCommentView;
    }

    @Override
    public void getCommendData(String mpid, String rateFlag, int pageNo, int pageSize) {
        final Map<String, String> params = new HashMap<>();
        params.put("mpId", mpid);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("rateFlag", rateFlag);
        params.put("hasPic", "0");
        OkHttpManager.getAsyn(Constants.PRODUCT_APPRAISE, params, new OkHttpManager.ResultCallback<ProductComment>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("test", "--------- DjProductDetailActivity  getCommendData-----------");
            }

            @Override
            public void onResponse(ProductComment response) {
                // A null parse result is dropped silently.
                if (response != null) {
                    productCommentView.getCommendData(response);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });

    }
}
