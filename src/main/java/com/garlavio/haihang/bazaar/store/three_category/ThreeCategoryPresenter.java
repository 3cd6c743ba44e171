/*
 * Requests the category page can make: three category levels, goods under chosen categories, and
 * listing, adding, editing, removing and counting cart items.
 */
package com.garlavio.haihang.bazaar.store.three_category;

public interface ThreeCategoryPresenter {

    public void getFirstCategory();

    public void getSecondCategory(String parentId);

    public void getThirdCategory(String parentId);

    public void getThirdCategoryAllGoods(String categoryIds,boolean isSHow);

    void getCartList();

    void addToCart(String mpId);

    void editItemNum(String mpId, int number);

    void removeItem(String id);

    void getCartNum();
}
