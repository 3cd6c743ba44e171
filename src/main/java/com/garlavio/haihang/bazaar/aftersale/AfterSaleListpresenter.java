/*
 * Requests the presenter serves: order pages, after-sale pages, and which endpoint and filter to
 * use.
 */
package com.garlavio.haihang.bazaar.aftersale;

public interface AfterSaleListpresenter {
    public void canAfterSaleList(int pageNo) ;

    public void aftersaleList(int pageNum,int queryType,String types);

    public void setUrls(String aftersaleUrl,boolean isShopafterSale);
}
