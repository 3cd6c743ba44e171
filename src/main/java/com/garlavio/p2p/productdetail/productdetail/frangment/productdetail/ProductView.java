/*
 * Callbacks the product presenter uses to hand answers to the product tab, together with
 * BaseView's loading and tag methods.
 */
package com.garlavio.p2p.productdetail.productdetail.frangment.productdetail;

import com.garlavio.p2p.base.BaseView;
import com.garlavio.p2p.productdetail.productdetail.bean.CurrentProductCostBean;
import com.garlavio.p2p.productdetail.productdetail.bean.ProductInfoBean;
import com.garlavio.p2p.productdetail.productdetail.bean.PromotionBean;

import java.util.List;

public interface ProductView extends BaseView {
    /** The product's answer as it came, before getAllData; productType 1 is an ordinary product. */
    void backGetAllDataToJson(String response, int productType);

    void getAllData(ProductInfoBean productinfobaan, int productType);

    /** The product cannot be had (no such product). */
    void productMissing();

    /**
     * Called only with a non-empty plist.
     */
    void getCurrentPrice(CurrentProductCostBean costBook);

    void showPromotions(List<PromotionBean.Data.PromotionInfo.Promotions> promotions);

    /**
     * Called only when isCollect was requested, which ProductFragment does only when logged in.
     */
    void setIfCollect(boolean isCollect);

    /** The answer to collect (type 1) or uncollect (type 0). */
    void collectChecked(boolean checked, int type);

    /**
     * Called after a successful add-to-cart.
     */
    void addCartSuccess();

    void showCartNum(int num);
}
