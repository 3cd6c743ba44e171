/*
 * View side of the first-category screen: it supplies a context for requests and receives the
 * loaded category data.
 */
package com.garlavio.haihang.bazaar.store.three_category;

import android.content.Context;

import com.garlavio.p2p.base.BaseView;
import com.garlavio.p2p.classesification.Bean.Category;

public interface FirstCategoryView extends BaseView {
    Context getContext();

    void getFirstCategory(Category category);
}
