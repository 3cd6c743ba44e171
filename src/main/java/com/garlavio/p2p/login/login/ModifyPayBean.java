/*
 * Holds the answer to setting a pay password; its data carries one private result message, read
 * only through its getter.
 */
package com.garlavio.p2p.login.login;

import com.garlavio.p2p.base.BaseRequestBean;

/**
 * Answer of setting the pay password.
 */
public class ModifyPayBean extends BaseRequestBean {
    public Data data;

    public static class Data {
        private String resultMsg;

        public String getResultMsg() {
            return resultMsg;
        }
    }
}
