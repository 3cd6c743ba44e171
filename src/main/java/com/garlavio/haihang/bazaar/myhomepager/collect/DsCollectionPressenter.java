/*
 * Operations the collection screen asks of its presenter: product list, article list and delete.
 */
package com.garlavio.haihang.bazaar.myhomepager.collect;

public interface  DsCollectionPressenter {
    void selectlikeprodut(int PageNo);

    void del(String ID, int type);

    void favorticArticleList(int PageNo);
}
