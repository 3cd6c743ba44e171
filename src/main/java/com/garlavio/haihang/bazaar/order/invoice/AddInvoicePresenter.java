/*
 * Presenter contract for saving an invoice title and for sending the bukai invoice request.
 */
package com.garlavio.haihang.bazaar.order.invoice;

import com.garlavio.p2p.check.bill.SelectInvoiceItemBean;

import java.util.Map;

public interface AddInvoicePresenter {
     void  saveInvoice(Map<String, String> params, SelectInvoiceItemBean.DataBean bean);
     void  bukaiInvoice(Map<String, String> params);
}
