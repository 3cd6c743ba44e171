/*
 * Callback that delivers loaded article data to the article info screen.
 */
package com.garlavio.haihang.bazaar.myhomepager.marketing.articleinfo;

import com.garlavio.p2p.base.BaseView;

public interface ArticleInfoView extends BaseView {
    void getArticleInfoBean(ArticleInfoBean.Data data);

}
