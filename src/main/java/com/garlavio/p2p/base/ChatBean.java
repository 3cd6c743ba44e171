/*
 * Carries a nested Data holder of eight public String fields alongside BaseRequestBean's members;
 * all are read and written directly, with no accessors.
 */
package com.garlavio.p2p.base;

public class ChatBean extends BaseRequestBean {
    //自营配置参数实体类
    public Data data;
    public static class Data {
        public String settingId;
        public String siteId;
        public String uId;
        public String uName;
        public String code;
        public String domain;
        public String appId;
        public String appKey;
    }

}
