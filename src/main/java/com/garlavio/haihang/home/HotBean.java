/*
 * Adds a product name and URL to the base request bean's fields.
 */
package com.garlavio.haihang.home;

import com.garlavio.p2p.base.BaseRequestBean;

public class HotBean extends BaseRequestBean {

    public String productName;

    public String productUrl;

}
