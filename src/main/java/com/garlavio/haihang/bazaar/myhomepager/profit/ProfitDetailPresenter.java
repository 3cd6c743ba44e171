/*
 * Declares the one request of the income detail screen, fetching a single page of records.
 */
package com.garlavio.haihang.bazaar.myhomepager.profit;

public interface ProfitDetailPresenter {
    void getProfitDetailList(int pageNo);
}
