/*
 * Declares the four requests behind the commission detail screen: a header and a paged order list,
 * each in a settled form and a predict form keyed by predictType.
 */
package com.garlavio.haihang.bazaar.myhomepager.profit;

public interface SubShopCommissionDetailPresenter {
    // 业绩分成-已入账-子店佣金-详情的顶部数据
    void getSubShopCommissionDetail(int level, String subDistributorId);
    // 业绩分成-已入账-子店佣金-订单列表
    void getSubShopCommissionOrderList(String subDistributorId, int level, int pageNo);


    // 业绩分成-预估-子店佣金-明细列表的顶部数据
    void getPredictSubShopCommissionDetail(int predictType, String subDistributorId);
    // 业绩分成-预估-子店佣金-明细列表
    void getPredictSubShopCommissionOrderList(int predictType, String subDistributorId, int level ,int pageNo);
}
