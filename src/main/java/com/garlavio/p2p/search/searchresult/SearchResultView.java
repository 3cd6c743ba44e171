/*
 * Callbacks the search-result screen receives: the product list, cart count, promotion and
 * promotion-detail beans, current prices, and add-to-cart success with its quantity, plus a
 * Context accessor.
 */
package com.garlavio.p2p.search.searchresult;

import android.content.Context;

import com.garlavio.p2p.base.BaseView;
import com.garlavio.p2p.search.searchresult.popupwindow.ResultBean;

public interface SearchResultView extends BaseView {

    void initSearchList(ResultBean resultBean);

    Context context();

    void initCartNum(int cartNum);

    void initPromotion(CartExtBean cartExtBean);

    void getCurrentPrice(CurrentProductCostBean currentProductCostBean);

    void addSuccessful(int quantity);

    void initPromotionDetail(PromotionDetailBean detailBean);
}
