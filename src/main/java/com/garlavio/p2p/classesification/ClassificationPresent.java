/*
 * Declares the presenter calls of the category screen: load the top level, load one parent's
 * subtree by id and level, and hide or show views.
 */
package com.garlavio.p2p.classesification;

import android.view.View;

/**
 * Loads the category tree level by level for the category screen.
 */
public interface ClassificationPresent {
    void getCategoryListByNet();

    void getCategoryList2ByNet(String parentId, String level);

    void hideView(View... view);

    void showView(View view);
}
