/*
 * Request bean that adds a single string field, data, to BaseRequestBean.
 */
package com.garlavio.haihang.bazaar.personalCenter.settings;

import com.garlavio.p2p.base.BaseRequestBean;

public class CheckPsdBean extends BaseRequestBean {

    public String data;

}
