/*
 * Callback receiving each page's bean, or null when the request failed.
 */
package com.garlavio.haihang.bazaar.myhomepager.feedback;

import com.garlavio.p2p.base.BaseView;

public interface FeedBackListView extends BaseView {
    void initList(FeedBackListBean bean);
}
