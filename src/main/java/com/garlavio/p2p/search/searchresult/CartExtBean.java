/*
 * Response body of the promotion cart request; SearchResultImpl.getPromotionInfo passes it whole
 * to the view's initPromotion.
 */
package com.garlavio.p2p.search.searchresult;

import com.garlavio.p2p.base.BaseRequestBean;

/**
 * What the cart holds of one promotion: its total and the promotion's hint (e.g. how much more
 * to buy).
 */
public class CartExtBean extends BaseRequestBean {
    public Data data;

    public static class Data {
        public double totalPrice;
        public String message;
    }
}
