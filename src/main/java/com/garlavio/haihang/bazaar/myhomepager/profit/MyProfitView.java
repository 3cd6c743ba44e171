/*
 * Callbacks that MyProfitPresenterImpl uses to deliver the summary and rule links, alongside
 * BaseView's loading hooks.
 */
package com.garlavio.haihang.bazaar.myhomepager.profit;

import com.garlavio.haihang.bazaar.bean.IncomeSummaryBean;
import com.garlavio.p2p.base.BaseView;
import com.garlavio.p2p.base.FuncBean;

public interface MyProfitView extends BaseView {
    void showIncomeSummary(IncomeSummaryBean bean);
    void setFuncData(FuncBean.Data mData) ;
}
