/*
 * Scan-screen view contract: it adds a cart-success callback to BaseView, whose loading methods
 * the presenter also calls.
 */
package com.garlavio.haihang.home.qrcode;

import com.garlavio.p2p.base.BaseView;

public interface SweepView extends BaseView {
    void addShopCarCode();
}
