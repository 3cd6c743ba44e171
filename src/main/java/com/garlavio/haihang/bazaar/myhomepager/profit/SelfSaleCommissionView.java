/*
 * Callbacks the presenter calls with each parsed response; the activity implements them to update
 * the header totals and the order list.
 */
package com.garlavio.haihang.bazaar.myhomepager.profit;

import com.garlavio.haihang.bazaar.bean.ReconSelfSaleCommissionBean;
import com.garlavio.haihang.bazaar.bean.SelfSaleCommissionBean;
import com.garlavio.haihang.bazaar.bean.SelfSaleCommissionOrderListBean;

public interface SelfSaleCommissionView {
    void showSelfSaleCommission(SelfSaleCommissionBean bean);
    void showSelfCommissionOrderList(SelfSaleCommissionOrderListBean bean);
    void showPredictSelfSaleCommission(SelfSaleCommissionBean bean);
    void showPredictSelfSaleCommissionOrderList(SelfSaleCommissionOrderListBean bean);
    void showReconSelfSaleCommission(ReconSelfSaleCommissionBean bean);
}
