/*
 * Declares the commission requests the activity can make; results come back through
 * SelfSaleCommissionView callbacks rather than return values.
 */
package com.garlavio.haihang.bazaar.myhomepager.profit;

public interface SelfSaleCommissionPresenter {

    void getSelfSaleCommission();

    void getSelfSaleCommissionOrderList(String startTime, String endTime, int pageNo);

    void getPredictSelfSaleCommission(int state);

    void getPredictSelfSaleCommissionOrderList(int state, String startTime, String endTime, int pageNo);

    void getReconSelfSaleCommission(String code, int pageNo);
}
