/*
 * Callback through which the presenter delivers one page of sub-shop commission rows.
 */
package com.garlavio.haihang.bazaar.myhomepager.profit;

import com.garlavio.haihang.bazaar.bean.SubShopCommissionBean;

public interface SubShopCommissionView {
    void showSubShopCommission(SubShopCommissionBean bean);
}
