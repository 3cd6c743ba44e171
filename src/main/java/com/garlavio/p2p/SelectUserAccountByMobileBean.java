/*
 * Adds only a getter for the code field, which is not declared here and so comes from the shared
 * envelope.
 */
package com.garlavio.p2p;

import com.garlavio.p2p.base.BaseRequestBean;

/**
 * Answer of opening the user's wallet (REGISTERJKLWALLET).
 */
public class SelectUserAccountByMobileBean extends BaseRequestBean {

    public String getCode() {
        return code;
    }
}
