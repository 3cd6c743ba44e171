/*
 * Declares nothing beyond what it inherits from OrderListPresenter.
 */
package com.garlavio.haihang.bazaar.sharkeitoff.sharkeofforder;

import com.garlavio.p2p.check.orderlist.OrderListPresenter;

public interface QRorderPresenter extends OrderListPresenter{
}
