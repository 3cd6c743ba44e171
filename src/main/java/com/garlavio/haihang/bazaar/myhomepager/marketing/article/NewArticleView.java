/*
 * Callbacks through which the editor presenter returns an uploaded photo path, a finished save and
 * loaded article data.
 */
package com.garlavio.haihang.bazaar.myhomepager.marketing.article;

import com.garlavio.haihang.bazaar.myhomepager.marketing.articleinfo.ArticleInfoBean;
import com.garlavio.p2p.base.BaseView;

public interface NewArticleView extends BaseView {
    void getPhotos(String filePath);

    void uploadSucceed();

    void loadArticleInfo(ArticleInfoBean.Data data);

}
