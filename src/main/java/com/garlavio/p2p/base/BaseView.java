/*
 * A presenter calls these to toggle the loading indicator and to tag its requests.
 */
package com.garlavio.p2p.base;

/**
 * What every screen offers its presenter: a loading indicator and the tag its requests go under.
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    String getNetTAG();
}
