/*
 * Contract for sending invoice requests, each one built from a string parameter map.
 */
package com.garlavio.p2p.check.bill;

import java.util.Map;

public interface InvoicePresenter {
    void saveInvoice(Map<String, String> params);

    void bukaiInvoice(Map<String, String> params);
}
