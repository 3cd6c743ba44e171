/*
 * Callbacks the marketing presenter uses to deliver article lists, load errors and completed
 * cancellations.
 */
package com.garlavio.haihang.bazaar.myhomepager.marketing;

import com.garlavio.p2p.base.BaseView;

import java.util.List;

public interface MarKetingView extends BaseView {
    public void getArticleList(List<MarketingListBean.ListObj> mListObj);
    public void loadOnError();
    public void delectSucceed();

}
