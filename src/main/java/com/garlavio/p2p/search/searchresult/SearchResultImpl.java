/*
 * Each method builds a parameter map, fires one asynchronous OkHttpManager request tagged with the
 * view's getNetTAG, and hands the parsed response to one SearchResultView method. Only getList
 * shows a loading state and reports errors and failures by toast. addToCart toasts server
 * failures, and the other requests drop errors without telling the view. All screen state lives in
 * the view; this class holds only the reference to it.
 */
package com.garlavio.p2p.search.searchresult;

import com.garlavio.haihang.bazaar.ShoppingCountBean;
import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.search.searchresult.popupwindow.ResultBean;
import com.garlavio.p2p.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * The search screen's requests: a page of products (20 a page) of the current store for the
 * keyword, sort, filters, category, brand, promotion or coupon theme; the promotion's cart total
 * and description; the cart count, current prices and adding to the cart.
 */
public class SearchResultImpl implements SearchResultPresenter {
    public static final int PAGE_SIZE = 20;
    private final SearchResultView mView;

    public SearchResultImpl(SearchResultView view) {
        this.mView = view;
    }

    @Override
    public void getList(String keyword, String sortType, int page, String shoppingGuideJson, String brandIds, String priceRange,
                        String navCategoryIds, String promotionIds, String couponThemeIds) {
        // Optional filters go through put, so null or empty ones are left out of the query rather
        // than sent blank.
        Map<String, String> params = new HashMap<>();
        put(params, "keyword", keyword);
        put(params, "sortType", sortType);
        put(params, "shoppingGuideJson", shoppingGuideJson);
        put(params, "brandIds", brandIds);
        put(params, "priceRange", priceRange);
        put(params, "navCategoryIds", navCategoryIds);
        put(params, "promotionIds", promotionIds);
        put(params, "couponThemeIds", couponThemeIds);
        // The current merchant is added the same way, so it is skipped when getMerchantId gives
        // null or an empty string.
        put(params, "merchantId", OdyApplication.getMerchantId());
        // page is sent as given, together with the fixed PAGE_SIZE of 20.
        params.put("pageNo", String.valueOf(page));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        // The loading shown here is hidden only in onFinish.
        mView.showLoading();
        OkHttpManager.getAsyn(Constants.GET_SEARCH_LIST, params, mView.getNetTAG(), new OkHttpManager.ResultCallback<ResultBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onFailed(String code, String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onResponse(ResultBean response) {
                mView.initSearchList(response);
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }
        });
    }

    private static void put(Map<String, String> params, String key, String value) {
        if (value != null && !value.isEmpty()) {
            params.put(key, value);
        }
    }

    /** cartType 1: ids are promotion ids, 2: coupon theme ids. */
    @Override
    public void getPromotionInfo(String ids, int cartType) {
        Map<String, String> params = new HashMap<>();
        // Any cartType other than 2 sends the ids as promotionIds.
        params.put(cartType == 2 ? "couponThemeIds" : "promotionIds", ids);
        params.put("merchantId", OdyApplication.getMerchantId());
        OkHttpManager.getAsyn(Constants.PROMOTION_CART_INFO, params, mView.getNetTAG(), new OkHttpManager.ResultCallback<CartExtBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(CartExtBean response) {
                mView.initPromotion(response);
            }
        });
    }

    @Override
    public void getPromotionInfoDetail(String promotionId) {
        Map<String, String> params = new HashMap<>();
        params.put("promotionId", promotionId);
        OkHttpManager.getAsyn(Constants.PROMOTION_DETAIL, params, mView.getNetTAG(), new OkHttpManager.ResultCallback<PromotionDetailBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(PromotionDetailBean response) {
                mView.initPromotionDetail(response);
            }
        });
    }

    @Override
    public void initCartNum() {
        // Unlike getAsyn, postAsyn takes the map after the callback; here the map is empty.
        OkHttpManager.postAsyn(Constants.CART_NUM, mView.getNetTAG(), new OkHttpManager.ResultCallback<ShoppingCountBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(ShoppingCountBean response) {
                // Only getData() of the count response reaches the view.
                mView.initCartNum(response.getData());
            }
        }, new HashMap<String, String>());
    }

    @Override
    public void getCurrentPrice(String mpIds) {
        Map<String, String> params = new HashMap<>();
        // mpIds is sent as a single string, exactly as the caller built it.
        params.put("mpIds", mpIds);
        OkHttpManager.getAsyn(Constants.PRODUCT_CURRENT_PRICE, params, mView.getNetTAG(), new OkHttpManager.ResultCallback<CurrentProductCostBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(CurrentProductCostBean response) {
                mView.getCurrentPrice(response);
            }
        });
    }

    @Override
    public void addToCart(String mpId, final int quantity) {
        Map<String, String> params = new HashMap<>();
        params.put("mpId", mpId);
        params.put("num", String.valueOf(quantity));
        OkHttpManager.getAsyn(Constants.ADD_TO_CART, params, mView.getNetTAG(), new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onFailed(String code, String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                // quantity is final because the callback reads it; the view receives the amount
                // that was requested, not a value taken from the response.
                mView.addSuccessful(quantity);
            }
        });
    }
}
