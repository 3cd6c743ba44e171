/*
 * Receives a page of scan-to-buy orders from QRorderImpr, or null after an error or failure.
 */
package com.garlavio.haihang.bazaar.sharkeitoff.sharkeofforder;

import com.garlavio.p2p.check.orderlist.OrderListBean;

public interface QRorderView {
    void orderListBack(OrderListBean.DataBean orderListBean);
}
