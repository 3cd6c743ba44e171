/*
 * Declares the report requests a screen can trigger: traffic stats, sub-shop pages and totals,
 * sale info and a sorted top list.
 */
package com.garlavio.haihang.bazaar.myhomepager.report_forms;

public interface ReportFormPresenter {
    void getFlowStatic();

    void getSubShopInfo(int page, String searchName);

    void getSubShopTotalInfo();

    void getSaleInfo();

    void getTopShop(int sortType);
}
