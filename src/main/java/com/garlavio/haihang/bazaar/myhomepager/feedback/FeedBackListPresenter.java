/*
 * Contract the list screen calls to load a numbered page of feedback.
 */
package com.garlavio.haihang.bazaar.myhomepager.feedback;

public interface FeedBackListPresenter {
    void getList(int pageNo);
}
