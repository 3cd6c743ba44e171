/*
 * Single-method callback through which a listener is told whether refreshing is currently allowed.
 */
package com.garlavio.p2p.views.slidepager;

public interface CanRefreshCallback {
    //是否可以刷新
    public void canRefresh(boolean isCanRefresh);
}
