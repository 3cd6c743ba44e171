/*
 * Callback that SubShopPresenterImp uses to deliver one page of sub-shop distributors.
 */
package com.garlavio.haihang.bazaar.myhomepager.partner;

import java.util.List;

public interface SubShopView {
    void setDistributerAdapter(List<DistributorListBean.Data.Distributor> distributors);
}
