/*
 * Contract for loading the history list and deleting entries by product ids.
 */
package com.garlavio.haihang.bazaar.myhomepager.collect;

public interface HistoryPresenter {
    void getList(int isDisplayDialog);

    void delete(String productIds);

}
