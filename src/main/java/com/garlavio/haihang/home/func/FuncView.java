/*
 * Callback the presenter uses to deliver function entries.
 */
package com.garlavio.haihang.home.func;

import com.garlavio.p2p.base.FuncBean;

public interface FuncView {
    /**
     * 功能入口
     */
    void initFunc(FuncBean bean);
}
