/*
 * Requests the search-result screen can make: a sorted, filtered, paged product list, the cart
 * count, promotion info and details, current prices, and adding to the cart.
 */
package com.garlavio.p2p.search.searchresult;

public interface SearchResultPresenter {

    void getList(String sortName,String categoryId,int page,String sortType,String priceMin,String priceMax,String brandIds,String merchantIds,String filter);

    void initCartNum();

    void getPromotionInfo(String productIds, int cartType);

    void getCurrentPrice(String cart);

    void addToCart(String mpId,int quantity);

    void getPromotionInfoDetail(String mpId);
}
