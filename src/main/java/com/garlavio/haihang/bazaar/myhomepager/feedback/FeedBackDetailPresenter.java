/*
 * Contract the detail screen calls to load one feedback record by id.
 */
package com.garlavio.haihang.bazaar.myhomepager.feedback;

public interface FeedBackDetailPresenter {
    void getData( String id);
}
