/*
 * Holds one int from the answer of a phone or code check, on top of the base answer fields.
 */
package com.garlavio.p2p.login.login;

import com.garlavio.p2p.base.BaseRequestBean;

/**
 * Answer of the phone and code checks; flag 1 means the phone has no account yet (register), else log in.
 */
public class IsRepeatPhoneBean extends BaseRequestBean {
    public int flag;
}
