/*
 * Callbacks through which the presenter hands each parsed report response back to the screen.
 */
package com.garlavio.haihang.bazaar.myhomepager.report_forms;

public interface ReportFormView {
    void showFlow(FlowBean flowBean);
    void showTopShop(TopShopBean topShopBean);
    void showSubShopTotal(FlowBean flowBean);
    void showSubShopInfo(SubShopInfoBean subShopInfoBean);
}
