/*
 * Requests for the sub-shop commission list, settled or predicted, one page at a time.
 */
package com.garlavio.haihang.bazaar.myhomepager.profit;

public interface SubShopCommissionPresenter {
    // 获取子店佣金列表
    void getSubShopCommission(int pageNo);

    // 获取预估子店佣金列表
    void getPredictSubShopCommission(int predictType, int pageNo);
}
