/*
 * getToken returns the answer's data field exactly as parsed, with no further processing.
 */
package com.garlavio.p2p;

import com.garlavio.p2p.base.BaseRequestBean;

/**
 * GET_USER_TOKEN: the token handed to the invoice page.
 */
public class GetUserTokenBean extends BaseRequestBean {
    private String data;

    public String getToken() {
        return data;
    }
}
