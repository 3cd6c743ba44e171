/*
 * Holds the union login answer; LoginPresenterImpl tests mobile to choose between binding a phone
 * and logging in.
 */
package com.garlavio.p2p.login.login;

import com.garlavio.p2p.base.BaseRequestBean;

/**
 * Answer of a third-party (union) login: the token, and the bound mobile (empty while none is bound).
 */
public class DSUnionLoginBean extends BaseRequestBean {
    public Data data;

    public static class Data {
        public String ut;
        public String mobile;
    }
}
