package com.garlavio.haihang.bazaar.produtdeatail;

/**
 * The product page of the routes "productdetail" and "activity_djdj_product_detail": the
 * DsProductDetailActivity screen.
 */
public class DjProductDetailActivity extends DsProductDetailActivity {
}
