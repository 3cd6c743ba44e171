/*
 * Operations the home screen uses to request its data. In HomeFragmentImpl each one starts an
 * asynchronous request.
 */
package com.garlavio.haihang.home;

public interface HomeFragmentPresenter {

    void getRank();

    void getDolplin(String adCode);

    void getHot(int page);

    void getHeadLines();

    void getRecommendList();

    void getChatInfo();

    void getStoreList(int pageNum);

    void getAdCode(String provinceName, String cityName, String areaName);
}
