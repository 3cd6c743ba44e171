/*
 * Callback the presenter uses to deliver loaded ad data to the screen.
 */
package com.garlavio.haihang.bazaar.serviceonline;

import com.garlavio.p2p.base.FuncBean;

public interface ServiceView {
    void initData(FuncBean response);
}
