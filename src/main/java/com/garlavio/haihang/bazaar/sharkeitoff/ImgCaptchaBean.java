/*
 * Carries a single string payload, data, on top of the BaseRequestBean fields, through a getter
 * and setter.
 */
package com.garlavio.haihang.bazaar.sharkeitoff;

import com.garlavio.p2p.base.BaseRequestBean;

public class ImgCaptchaBean extends BaseRequestBean {

    String data;


    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }



}
