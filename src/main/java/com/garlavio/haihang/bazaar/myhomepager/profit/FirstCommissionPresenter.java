/*
 * Contract for requesting one page of a reconCode's commission details at a given level; results
 * return through FirstCommissionView.
 */
package com.garlavio.haihang.bazaar.myhomepager.profit;

public interface FirstCommissionPresenter {
    /*
        一级、二级佣金详情
     */
    void getSubShopCommissionDeatail(String reconCode, int type, int pageNo);
}
