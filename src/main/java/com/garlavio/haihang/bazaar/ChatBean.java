/*
 * Response bean with a data object of five public strings: siteId, uId, uName, settingId and code.
 */
package com.garlavio.haihang.bazaar;

import com.garlavio.p2p.base.BaseRequestBean;

public class ChatBean extends BaseRequestBean {

    public Data data;


    public static class Data {
        public String siteId;
        public String uId;
        public String uName;
        public String settingId;
        public String code;
    }
}
