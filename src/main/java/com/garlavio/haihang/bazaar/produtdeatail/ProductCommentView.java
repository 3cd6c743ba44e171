/*
 * Receives each successfully loaded page of product comments.
 */
package com.garlavio.haihang.bazaar.produtdeatail;

import com.garlavio.p2p.productdetail.productdetail.bean.ProductComment;

public interface ProductCommentView {
    void getCommendData(ProductComment response);
}
