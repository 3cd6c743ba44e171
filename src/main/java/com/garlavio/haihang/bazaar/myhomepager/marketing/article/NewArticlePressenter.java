/*
 * Declares the presenter calls the article editor uses to upload a picked photo, create or update
 * an article, and load one for editing.
 */
package com.garlavio.haihang.bazaar.myhomepager.marketing.article;

public interface NewArticlePressenter {
    //上传图片
    void uploadingPhotps(String mFilePath);

    //创建文章
    void createArticle(String title, String content, int isUp);

    //文章详情
    void getArticleDetail(String articleID);

    //编辑文章详情
    void updateArticleDetail(String articleID, String title, String content, int isUp);
}
