/*
 * Contract for loading a merchant's top-level categories into the view.
 */
package com.garlavio.haihang.bazaar.store.three_category;

public interface FirstCategoryPresenter {
    void getFirstCategory(String merchantId);
}
