/*
 * Contract for the service screen's presenter; getAdInfo starts loading the ad links.
 */
package com.garlavio.haihang.bazaar.serviceonline;

public interface ServicePresenter {

    void getAdInfo();
}
