/*
 * Declares the calls a list screen makes to load, search and change orders; each result comes back
 * through OrderListView.
 */
package com.garlavio.p2p.check.orderlist;

/**
 * Loads the order lists and acts on an order: cancel (first asks for the reasons, then cancels
 * with the one chosen), refund a paid order, confirm receipt.
 */
public interface OrderListPresenter {
    /**
     * Asks for one page of orders of the given status, 0 meaning all in the tab setup.
     */
    void orderlist(int pageNo, int status);

    void setOrderListUrl(String url);

    /** One page of the orders found by order code or product name, from the order list url. */
    void searchOrder(String keyword, int pageNo);

    /** Without a reason key the reasons are fetched and handed to the view with the other values. */
    void cancelOrder(String orderCode, String first, String second, String reasonKey, String reasonValue);

    void applyRefund(String orderCode);

    /**
     * Confirms receipt of the order; on success the view is told to reload.
     */
    void confrimReceive(String orderCode);
}
