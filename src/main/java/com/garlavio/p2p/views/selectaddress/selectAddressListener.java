/*
 * A single callback, called only after a region is picked, receiving the area objects of all three
 * levels.
 */
package com.garlavio.p2p.views.selectaddress;

/**
 * Receives the province, city and region picked in a {@link SeclectAddressPopupWindow}.
 */
public interface selectAddressListener {
    void getAddress(RequestAddressBean.Data province, RequestAddressBean.Data city, RequestAddressBean.Data region);
}
