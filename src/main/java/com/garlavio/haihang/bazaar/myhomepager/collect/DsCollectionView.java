/*
 * Callbacks by which DsCollectionImrp hands list replies and reload requests after a delete back
 * to DsCollectionFragment.
 */
package com.garlavio.haihang.bazaar.myhomepager.collect;

import com.garlavio.p2p.base.BaseView;
import com.garlavio.p2p.shoucang.MyShouCangListBean;

public interface DsCollectionView extends BaseView {
    void likeproct(MyShouCangListBean root);

    void refsh();

    void actileList(CollectionArticleListBean root);
}
