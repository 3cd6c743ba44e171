/*
 * Requests a channel's ads and its nearby stores for a ChannelView.
 */
package com.garlavio.haihang.home.activity;

public interface ChannelPresenter {
    void getDolplin(String adCode, String pageCode);
    void getStoreList(String longtitude, String latitude, String merchantCode);
}
