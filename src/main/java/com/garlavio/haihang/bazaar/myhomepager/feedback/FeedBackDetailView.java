/*
 * Callback through which the detail presenter hands the fetched bean to the screen.
 */
package com.garlavio.haihang.bazaar.myhomepager.feedback;

import com.garlavio.p2p.base.BaseView;

public interface FeedBackDetailView extends BaseView {
    void initData(FeedBackDetailBean response);
}
