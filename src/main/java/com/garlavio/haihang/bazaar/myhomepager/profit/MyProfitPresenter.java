/*
 * Declares the two requests the earnings screen makes: the income summary and the rule links.
 */
package com.garlavio.haihang.bazaar.myhomepager.profit;

public interface MyProfitPresenter {
    void getIncomeSummary();

    void getAdvertisementRecommend(String s);
}
