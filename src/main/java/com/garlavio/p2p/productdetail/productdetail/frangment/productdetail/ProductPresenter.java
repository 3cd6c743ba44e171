/*
 * Declares the requests the product tab can make; each answer goes back through ProductView.
 */
package com.garlavio.p2p.productdetail.productdetail.frangment.productdetail;

public interface ProductPresenter {
    void getProduct(String mpId);

    void getCurrentPrice(String mpId);

    void getPromotion(String mpId);

    void isCollect(String mpId);

    /** type 1 collects, 0 uncollects. */
    void collect(String mpId, int type);

    void addToCart(String mpId, int num, String merchantId);

    void getCartNum();
}
