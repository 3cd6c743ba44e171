/*
 * Envelope for a submitted after-sale request; data carries the new request's id, or is null when
 * absent.
 */
package com.garlavio.p2p.check.aftersale.Bean;

import com.garlavio.p2p.base.BaseRequestBean;

public class ApplyReturnResultBean extends BaseRequestBean {
    public Data data;

    public static class Data {
        private String orderAfterSalesId;

        public String getOrderAfterSalesId() {
            return orderAfterSalesId;
        }
    }
}
