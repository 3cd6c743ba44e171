/*
 * Callbacks that PartnerPresenterImp uses to hand level counts and a page of distributors to the
 * screen.
 */
package com.garlavio.haihang.bazaar.myhomepager.partner;

import java.util.List;

public interface PartnerView {
    void setStatisticData(StatisticBean.Data data);

    void setDistributerAdapter(List<DistributorListBean.Data.Distributor> distributoris);
}
