/*
 * Every answer bean extends this envelope. isSuccess is the only check it offers, and a null code
 * counts as failure.
 */
package com.garlavio.p2p.base;

import java.io.Serializable;

/**
 * Answer envelope of the server: code "0" means success, otherwise message says why.
 */
public class BaseRequestBean implements Serializable {
    public String code;
    public String message;

    public boolean isSuccess() {
        return "0".equals(code);
    }
}
