package com.garlavio.p2p.check.bill;

import com.garlavio.haihang.bazaar.order.invoice.AddInvoiceView;

/**
 * The invoice screens of an order: the same contract as the invoice title form's.
 */
public interface InvoiceView extends AddInvoiceView {
}
