/*
 * Callbacks through which the presenter delivers parsed results to the home screen. context() also
 * tags requests, and when it returns null, getDolplin and getStoreList send nothing.
 */
package com.garlavio.haihang.home;

import android.content.Context;

import com.garlavio.haihang.home.bean.NearByHotProductBean;
import com.garlavio.haihang.home.bean.StoreBean;

public interface HomeFragmentView {

    Context context();

    void initSearchList(ResultBean bean);

    void initDoplinList(com.garlavio.p2p.base.FuncBean bean);

    void initLoveList(LoveBean love);

    void initScrollBanner(com.garlavio.p2p.views.scrollbanner.HeadLinesBean bean);

    void initRecommendList(NearByHotProductBean bean);

    void initShopList(StoreBean bean);

    void show_Loading();
    
    void hidLoading();

}
