/*
 * Callbacks through which ChannelPresenter delivers channel ads and store lists, plus the Context
 * it requires.
 */
package com.garlavio.haihang.home.activity;

import android.content.Context;

import com.garlavio.haihang.home.bean.StoreBean;
import com.garlavio.p2p.base.FuncBean;

public interface ChannelView {
    void initChannelBannerPager(FuncBean bean);

    void initShopList(StoreBean bean);

    Context context();
}
