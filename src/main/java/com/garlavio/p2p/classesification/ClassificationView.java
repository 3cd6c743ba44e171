/*
 * Declares what the category presenter hands back to its screen: the top-level list as a Category,
 * a parent's subtree as a SecCategoryBean, and a load state through lodingError, whose codes are
 * given above it.
 */
package com.garlavio.p2p.classesification;

import android.content.Context;

import com.garlavio.p2p.base.BaseView;
import com.garlavio.p2p.classesification.Bean.Category;
import com.garlavio.p2p.classesification.Bean.SecCategoryBean;

/**
 * The category screen as its presenter sees it.
 */
public interface ClassificationView extends BaseView {
    Context getContext();

    void getCategoryListByNet(Category categoryBean);

    void getCategoryList2ByNet(SecCategoryBean categoryBean);

    /** 0: the request failed, 1: no network, below 0: loaded. */
    void lodingError(int code);

    void getDateByitem(Category categoryBean, String items);
}
