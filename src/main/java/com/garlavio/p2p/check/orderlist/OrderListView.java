/*
 * Declares what an order list screen must handle from its presenter: pages of orders, reload
 * requests, cancel reasons to pick from, and a finished cancel.
 */
package com.garlavio.p2p.check.orderlist;

import com.garlavio.p2p.base.BaseView;
import com.garlavio.p2p.check.aftersale.Bean.ApplyAfterSaleCauseListBean;
import com.garlavio.p2p.check.orderoinfo.OrderInfoBean;

import java.util.List;

public interface OrderListView extends BaseView {
    /**
     * Receives one page of orders whose data the presenter has already checked for null.
     */
    void orderlist(OrderListBean orderListBean);

    /** An order changed: reload page 1. */
    void refreshlist();

    /** The cancel reasons to choose from, with the values cancelOrder was called with. */
    void aftersaleReasonList(List<ApplyAfterSaleCauseListBean.OrderAfterSalesCauseVOs> list, String orderCode, String first, String second);

    /**
     * Gets the order data returned by a cancel; refreshlist is called right after it.
     */
    void cancelOrderSuccess(OrderInfoBean.DataBean data);
}
