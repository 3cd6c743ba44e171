/*
 * Callbacks an address-editing presenter uses to hand its answers back to the screen: one each for
 * save, edit and delete, plus a toast for short messages.
 */
package com.garlavio.p2p.addressmanage.editaddress;

import com.garlavio.p2p.addressmanage.bean.BaseRequestBean;
import com.garlavio.p2p.addressmanage.bean.SaveAddressBackBean;
import com.garlavio.p2p.base.BaseView;

/**
 * The address editor: answers of saving a new address, saving an edited one and deleting one.
 */
public interface EditAddressView extends BaseView {
    void save(SaveAddressBackBean data);

    void edit(BaseRequestBean data);

    void delete(BaseRequestBean data);

    void showToast(String content);
}
