/*
 * Contract through which the withdrawal-record screen asks for one page of records; results return
 * through CashRecordView.
 */
package com.garlavio.haihang.bazaar.myhomepager.profit;

public interface CashRecordPresenter {
    /*
        获取提现记录列表
     */
    void getRecordList(int pageNo);
}
