package com.garlavio.haihang.bazaar.myhomepager.bill;

import com.garlavio.p2p.base.BaseView;

/**
 * Callbacks the bill presenter uses to hand a page or a failure to the screen.
 */
public interface BillView extends BaseView {
    void setData(long count, BillBean.Data data);
    void loadFail(int type);
}
