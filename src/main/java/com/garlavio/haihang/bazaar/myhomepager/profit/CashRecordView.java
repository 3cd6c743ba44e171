/*
 * Callback that the presenter uses to deliver one page of withdrawal records to the screen.
 */
package com.garlavio.haihang.bazaar.myhomepager.profit;

import com.garlavio.haihang.bazaar.bean.WithDrawRecordBean;

public interface CashRecordView {
    void showRecordList(WithDrawRecordBean bean);
}
