/*
 * Declares the single result callback, where a null argument is how a failed request arrives.
 */
package com.garlavio.haihang.bazaar.myhomepager.profit;

import com.garlavio.haihang.bazaar.bean.ProfitDetailBean;

public interface ProfitDetailView {
    void showProfitDetailList(ProfitDetailBean response);
}
