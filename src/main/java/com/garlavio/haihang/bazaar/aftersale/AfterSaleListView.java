/*
 * Callbacks the presenter drives: loading from BaseView, the order page, the after-sale page, and
 * request failure.
 */
package com.garlavio.haihang.bazaar.aftersale;

import com.garlavio.p2p.RefoundList.AfterSaleBean;
import com.garlavio.p2p.base.BaseView;
import com.garlavio.p2p.check.orderlist.OrderListBean;

interface AfterSaleListView extends BaseView {
    public void canAftersaleList(OrderListBean orderList);

    void onError();

    public void aftersaleLIst(AfterSaleBean aftersaleList);
}
