/*
 * Contract the feedback screen calls to submit the typed text.
 */
package com.garlavio.haihang.bazaar.myhomepager.feedback;

public interface FeedBackPresenter {
    void createComplain(String content);
}
