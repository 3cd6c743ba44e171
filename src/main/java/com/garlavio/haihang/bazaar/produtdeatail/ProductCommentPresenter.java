/*
 * Requests one page of product comments by rate filter.
 */
package com.garlavio.haihang.bazaar.produtdeatail;

public interface ProductCommentPresenter {
    void getCommendData(String mpid,String rateFlag,int pageNo,int pageSize);
}
