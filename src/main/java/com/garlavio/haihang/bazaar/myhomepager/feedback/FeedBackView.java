/*
 * Callback the submit presenter uses once the server has answered.
 */
package com.garlavio.haihang.bazaar.myhomepager.feedback;

import com.garlavio.p2p.base.BaseView;

public interface FeedBackView extends BaseView {
    void onSucceed();
}
