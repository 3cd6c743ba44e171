/*
 * Callbacks a list presenter uses to hand results to an address screen: two refreshAddresList
 * overloads for the two list shapes, and the answers to deleting an address and making one the
 * default.
 */
package com.garlavio.p2p.addressmanage.receiver;

import com.garlavio.p2p.addressmanage.bean.AddressBean;
import com.garlavio.p2p.addressmanage.bean.BaseRequestBean;
import com.garlavio.p2p.addressmanage.bean.O2OAddreessBean;
import com.garlavio.p2p.base.BaseView;

/**
 * The address list screens: the user's addresses, or those of the order being confirmed, and the
 * answers of deleting one and making one the default.
 */
public interface ReceiverView extends BaseView {
    void refreshAddresList(AddressBean bean);

    void refreshAddresList(O2OAddreessBean bean);

    void deleteAddress(BaseRequestBean bean);

    void setDefaultAddress(BaseRequestBean bean);
}
