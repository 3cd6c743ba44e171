/*
 * Adds the top-level ut that LoginPresenterImpl stores after a password login.
 */
package com.garlavio.p2p.login.login;

import com.garlavio.p2p.base.BaseRequestBean;

/**
 * Answer of a login: the user token ut on success.
 */
public class LoginBean extends BaseRequestBean {
    public String ut;
}
