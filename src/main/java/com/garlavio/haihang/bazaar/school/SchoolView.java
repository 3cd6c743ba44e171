/*
 * Callback through which a school screen receives a collect request's response.
 */
package com.garlavio.haihang.bazaar.school;

import com.garlavio.p2p.base.BaseRequestBean;

public interface SchoolView {
    void collectSuccess(BaseRequestBean success);
}
