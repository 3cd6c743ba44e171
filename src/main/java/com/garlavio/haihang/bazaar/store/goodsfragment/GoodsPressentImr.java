/*
 * Issues three GET requests for a store screen (category tree, merchant basic info and a paged
 * product search) and hands each result to the GoodsView given at construction. A response counts
 * only with code "0". The category and info calls report nothing to the view when they fail, while
 * the product search reports null on error, failure or any other code, so the view gets a callback
 * on every outcome. Each request also passes the class name string as an extra argument.
 */
package com.garlavio.haihang.bazaar.store.goodsfragment;

import android.text.TextUtils;
import android.util.Log;

import com.garlavio.haihang.bazaar.bean.GoodsStoreBean;
import com.garlavio.haihang.bazaar.bean.StoreGoodsBean;
import com.garlavio.haihang.bazaar.store.bean.CategoryBean;
import com.garlavio.p2p.Constants;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class GoodsPressentImr {
    GoodsView mView;

    public GoodsPressentImr(GoodsView mView) {
        this.mView = mView;
    }


    public void getCateGoryTree() {
        OkHttpManager.getAsyn(Constants.QUERY_SHOP_CATEGORY_TREE, getClass().toString(), new OkHttpManager.ResultCallback<CategoryBean>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(CategoryBean response) {
                // Exceptions thrown by backCateGoryTree, or by a null code, are caught and printed
                // rather than thrown out of the callback.
                try {
                    if (response != null) {
                        if (response.code.equals("0")) {

                            mView.backCateGoryTree(response);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 获取商家基本信息
     */
    public void getBaseMerchantShopInfo() {
        Map<String, String> params = new HashMap<String, String>();
        // platformId is sent as "0" here and in the product search.
        params.put("platformId", "0");

        OkHttpManager.getAsyn(Constants.STORE_BASE_INFO, params, getClass().toString(), new OkHttpManager.ResultCallback<GoodsStoreBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("test", "onError=========================");
            }

            @Override
            public void onResponse(GoodsStoreBean response) {
                if (response != null) {
                    if (response.code.equals("0")) {

                        mView.backMerchantInfo(response);

                    }
                }
            }
        });
    }


    /**
     * 查询店内商品列表
     */
    public void queryShopProductList(String keyWord, int pageNum, String categoryId) {

        Map<String, String> map = new HashMap<>();
        map.put("platformId","0");
        // An empty categoryId or "-1000" leaves out the category parameter, so the search is not
        // filtered by category.
        if (!TextUtils.isEmpty(categoryId) && !"-1000".equals(categoryId)) {
            map.put("categoryId", categoryId);
        }
        map.put("pageNum", pageNum + "");
        // Page size is fixed at 10, and pageNum is sent exactly as the caller gives it.
        map.put("pageSize", 10 + "");
        if (!TextUtils.isEmpty(keyWord)) {
            map.put("keyword",keyWord);
        }


        OkHttpManager.getAsyn(Constants.QUERY_SHOP_PR0DUCTLIST, map, getClass().toString(), new OkHttpManager.ResultCallback<StoreGoodsBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("test", "onError=========================");
                mView.backShopProductList(null);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                super.onFailed(errorCode, errorMessage);
                mView.backShopProductList(null);
            }

            @Override
            public void onResponse(StoreGoodsBean bean) {
                // A null bean or a code other than "0" is reported to the view as null, the same
                // as onError and onFailed.
                if (bean != null && bean.getCode().equals("0")) {

                    mView.backShopProductList(bean);

                } else {
                    mView.backShopProductList(null);
                }
            }
        });

    }
}
