/*
 * The cart actions a view hands to its presenter: loading the cart, changing quantity, checking,
 * deleting, choosing a gift and moving items to favourites.
 */
package com.garlavio.p2p.shopcart;

public interface ShoppingCartPresenter {
    void shopCartData();

    void editNum(String mpId, int num);

    void check(String mpIds, boolean checked);

    void delete(String mpIds);

    void UpdateGift(String promotionId, String mpId);

    void moveToFavorite(String mpIds);
}
