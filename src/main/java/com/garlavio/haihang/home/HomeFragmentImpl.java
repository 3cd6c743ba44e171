/*
 * Home-screen presenter: each method builds a map of query parameters, sends it through
 * OkHttpManager.getAsyn and, in the callback, hands the parsed bean to the shared mView. Requests
 * are tagged with the class name of the view's context. Results arrive later, on callbacks. One
 * method feeds another through stored preferences: getAdCode saves "ad_code" on a successful
 * response, and getDolplin reads that value as its areaCode. getAdCode therefore has to complete
 * before getDolplin for the area to be sent. getDolplin and getStoreList return without sending
 * anything when the view has no context.
 */
package com.garlavio.haihang.home;

import android.util.Log;

import com.garlavio.haihang.home.bean.AdAreaBean;
import com.garlavio.haihang.home.bean.NearByHotProductBean;
import com.garlavio.haihang.home.bean.StoreBean;
import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.StringUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * Stateless apart from the view reference. Every callback that forwards data to the view first
 * checks that the parsed bean is not null.
 */
public class HomeFragmentImpl implements HomeFragmentPresenter {

    /**
     * Set once in the constructor. It supplies the context used to tag requests and receives every
     * result.
     */
    private HomeFragmentView mView;

    public HomeFragmentImpl(HomeFragmentView homeFragmentView) {
        mView = homeFragmentView;
    }

    @Override
    public void getRank() {
        // Always asks for the first 10 search results, sorted by sales volume in descending order.
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", "10");
        params.put("keyword", "*****");
        params.put("sortType", "volume4sale_desc");
        // The tag is Class.toString() of the context, so an activity class named X gives the
        // string "class X".
        OkHttpManager.getAsyn(Constants.GET_SEARCH_LIST, params, mView.context().getClass().toString(), new OkHttpManager.ResultCallback<ResultBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("test", "onError=========================");
            }

            @Override
            public void onResponse(ResultBean response) {
                if (response != null) {
                    mView.initSearchList(response);
                }
            }
        });

    }

    @Override
    public void getDolplin(String adCode) {
        Map<String, String> map = new HashMap<>();
        map.put("adCode", adCode);
        map.put("platform", "3");
        map.put("pageCode", "APP_HOME");
        // Filled from the value getAdCode stores. Before that has happened, the default empty
        // string is sent.
        map.put("areaCode", OdyApplication.getValueByKey("ad_code", ""));

        // The map is built before this check, but without a context nothing is sent.
        if (mView.context() == null) {
            return;
        }
        //获取广告位接口
        OkHttpManager.getAsyn(Constants.AD_LIST_NEW, map, mView.context().getClass().toString(), new OkHttpManager.ResultCallback<com.garlavio.p2p.base.FuncBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("test", "---------------广告 onError--------------");
            }

            @Override
            public void onResponse(com.garlavio.p2p.base.FuncBean funcBeanResultBean) {
                if (funcBeanResultBean != null) {
                    mView.initDoplinList(funcBeanResultBean);
                }

            }
        });
    }

    @Override
    public void getHot(int page) {
        Map<String, String> params = new HashMap<>();
        // String concatenation turns the page number into text, so page 2 is sent as "2".
        params.put("pageNo", "" + page);
        params.put("pageSize", "10");
        params.put("platform", "3");
        params.put("adCode", "HOT_PRODUCT");
        params.put("pageCode", "APP_HOME");
        OkHttpManager.getAsyn(Constants.HOT_LIST, params, mView.context().getClass().toString(), new OkHttpManager.ResultCallback<LoveBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("test", "onError=========================");
            }

            @Override
            public void onResponse(LoveBean lovelist) {
            }
        });

    }

    @Override
    public void getHeadLines() {
        Map<String, String> params = new HashMap<>();
        params.put("categoryType", "2");
        params.put("currentPage", "1");
        params.put("itemsPerPage", "5");

        OkHttpManager.getAsyn(Constants.HEAD_LIST, params,mView.context().getClass().toString(), new OkHttpManager.ResultCallback<com.garlavio.p2p.views.scrollbanner.HeadLinesBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("test", "onError=========================");
            }

            @Override
            public void onResponse(com.garlavio.p2p.views.scrollbanner.HeadLinesBean headLinesBean) {
                if (headLinesBean != null) {
                    mView.initScrollBanner(headLinesBean);
                }

            }
        });
    }

    @Override
    public void getRecommendList() {
        Map<String, String> params = new HashMap<>();
        // 获取推荐 产品列表
        params.put("pageSize", "8");
        params.put("pageNo", "1");
        // Coordinates come from stored preferences and fall back to an empty string when none are
        // saved.
        params.put("longitude", OdyApplication.getValueByKey("longitude", ""));
        params.put("latitude", OdyApplication.getValueByKey("latitude", ""));

        OkHttpManager.getAsyn(Constants.NEAR_BY_HOT_PRODUCT, params, mView.context().getClass().toString(), new OkHttpManager.ResultCallback<NearByHotProductBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(NearByHotProductBean resultBean) {
                if (resultBean != null) {
                    mView.initRecommendList(resultBean);
                }
            }
        });
    }

    @Override
    public void getChatInfo() {
        Map<String, String> param = new HashMap<>();
        String distributorId = OdyApplication.getValueByKey("distributorId", "");
        // distributorId is added only when a non-empty value is stored. Otherwise the request
        // carries just the paging fields.
        if (!StringUtils.isEmpty(distributorId)) {
            param.put("distributorId", distributorId);
        }
        param.put("pageSize", "18");
        param.put("pageNo", "1");
        OkHttpManager.getAsyn(Constants.RECOMMEND_LIST, param, mView.context().getClass().toString(), new OkHttpManager.ResultCallback<ShopRecommendBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("test", "onError=========================");
            }

            @Override
            public void onResponse(ShopRecommendBean resultBean) {
            }
        });
    }

    /**
     * 商铺列表
     */
    @Override
    public void getStoreList(int pageNum) {
        // Asks for page pageNum of 20 shops near the stored coordinates.
        Map<String, String> params = new HashMap<>();
        params.put("platformId", "0");
        params.put("longitude", OdyApplication.getValueByKey("longitude", ""));
        params.put("latitude", OdyApplication.getValueByKey("latitude", ""));
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "20");
        if (mView.context() == null) {
            return;
        }
        OkHttpManager.getAsyn(Constants.QUERY_MERCHANT_SHOPLIST, params, mView.context().getClass().toString(), new OkHttpManager.ResultCallback<StoreBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("csy", "onError======我错了===================");
                // Hides the loading indicator on a transport error so it does not stay on screen.
                mView.hidLoading();
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                // Keeps the base callback's handling of a server-reported failure, then hides the
                // loading indicator.
                super.onFailed(errorCode, errorMessage);
                mView.hidLoading();
            }

            @Override
            public void onResponse(StoreBean response) {
                if (response != null) {
                    mView.initShopList(response);
                } else {
                    // A null bean goes to neither initShopList nor a further request, so the
                    // loading indicator is hidden here instead.
                    mView.hidLoading();
                }

            }
        });
    }

    @Override
    public void getAdCode(String provinceName, String cityName, String areaName) {
        Map<String, String> param = new HashMap<>();
        // The country is fixed, and the other three levels come from the caller.
        param.put("countryName", "中国");
        param.put("provinceName", provinceName);
        param.put("cityName", cityName);
        param.put("areaName", areaName);
        OkHttpManager.getAsyn(com.garlavio.p2p.Constants.GET_ADAREA, param, mView.context().getClass().toString(), new OkHttpManager.ResultCallback<AdAreaBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("test", "-----------广告位地址---------------");
            }

            @Override
            public void onResponse(AdAreaBean adAreaBean) {
                if (adAreaBean != null) {
                    // Only a response code of "0" updates the stored "ad_code"; any other code
                    // leaves the previous value in place.
                    if (adAreaBean.code.equals("0")) {
                        OdyApplication.putString("ad_code", adAreaBean.data.getFouCode());
                    }

                }
            }
        });
    }

}
