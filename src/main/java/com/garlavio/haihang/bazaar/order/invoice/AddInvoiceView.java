/*
 * View callbacks the invoice presenter uses for messages and closing.
 */
package com.garlavio.haihang.bazaar.order.invoice;

import com.garlavio.p2p.base.BaseView;

public interface AddInvoiceView extends BaseView {
    void shoeToast(String str);

    void finishActivity();
}
