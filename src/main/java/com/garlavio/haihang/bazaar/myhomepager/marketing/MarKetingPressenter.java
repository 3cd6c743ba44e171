/*
 * Contract for loading a filtered page of articles and for cancelling publication by ids.
 */
package com.garlavio.haihang.bazaar.myhomepager.marketing;

public interface MarKetingPressenter {
    public void getArticleList(final String keyword, final int type, final int page);
    public void canclePublish(String ids);


}
