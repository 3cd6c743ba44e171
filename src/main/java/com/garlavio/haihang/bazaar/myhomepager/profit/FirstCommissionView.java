/*
 * Callback through which the presenter returns one page of commission details, or null after a
 * failed request.
 */
package com.garlavio.haihang.bazaar.myhomepager.profit;

import com.garlavio.haihang.bazaar.bean.ReconSelfSaleCommissionBean;

public interface FirstCommissionView {
    void showReconCommission(ReconSelfSaleCommissionBean bean);
}
