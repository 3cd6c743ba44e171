/*
 * Envelope whose data holds three strings that may be null; data itself is null when absent.
 */
package com.garlavio.p2p.base;

/**
 * The user as the own-shop card shows them: name, mobile, picture.
 */
public class ShopInfoBean extends BaseRequestBean {
    public Data data;

    public static class Data {
        public String nickname;
        public String mobile;
        public String headPicUrl;
    }
}
