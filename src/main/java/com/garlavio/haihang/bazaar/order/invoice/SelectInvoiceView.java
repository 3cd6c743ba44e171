/*
 * Callbacks through which InvoicePresenterImp hands parsed server responses back to the screen,
 * which then reloads, shows rows or shows a toast.
 */
package com.garlavio.haihang.bazaar.order.invoice;

import com.garlavio.p2p.addressmanage.bean.BaseRequestBean;
import com.garlavio.p2p.addressmanage.bean.O2OAddreessBean;
import com.garlavio.p2p.check.bill.SelectInvoiceItemBean;

public interface SelectInvoiceView {
    void refreshAddresList(SelectInvoiceItemBean bean);

    void refreshAddresList(O2OAddreessBean bean);

    void showToast(String content);

    void deleteAddress(BaseRequestBean bean);

    void setDefaultAddress(BaseRequestBean bean);


}
