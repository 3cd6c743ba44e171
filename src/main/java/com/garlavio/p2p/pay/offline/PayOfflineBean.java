/*
 * Server reply for the offline pay code, adding the code string in data.
 */
package com.garlavio.p2p.pay.offline;

import com.garlavio.p2p.base.BaseRequestBean;

public class PayOfflineBean extends BaseRequestBean {
    public String data;
}
