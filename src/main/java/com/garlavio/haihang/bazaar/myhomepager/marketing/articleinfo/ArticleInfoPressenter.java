/*
 * Requests an article's detail, or its share data, by id.
 */
package com.garlavio.haihang.bazaar.myhomepager.marketing.articleinfo;

public interface ArticleInfoPressenter {
    void getArticleDetail(String ID);

    void shareInfo(String userID);
}
