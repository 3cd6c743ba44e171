/*
 * The callbacks through which the presenter delivers cart results: the rows with their checked
 * count or the empty row, the summary with the all-checked flag, and the recommendations. Loading
 * and the network tag come from BaseView.
 */
package com.garlavio.p2p.shopcart;

import com.garlavio.p2p.base.BaseView;

import java.util.List;

public interface ShoppingCartView extends BaseView {
    /** The cart's rows; imgSize is the number of checked products. */
    void initProductData(List<ShopData> data, int imgSize);

    /** The cart is empty: data is the empty row. */
    void initRecommedData(List<ShopData> data);

    void showSummary(ShopCartBean.Summary summary, boolean allChecked);

    void guessYouLike(RecommendProductBean bean);
}
