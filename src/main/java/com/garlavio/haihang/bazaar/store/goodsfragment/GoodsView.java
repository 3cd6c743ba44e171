/*
 * Callback contract a goods screen implements to receive its results: the merchant info, the
 * shop's product list and the category tree, each delivered as a bean.
 */
package com.garlavio.haihang.bazaar.store.goodsfragment;

import com.garlavio.haihang.bazaar.bean.GoodsStoreBean;
import com.garlavio.haihang.bazaar.bean.StoreGoodsBean;
import com.garlavio.haihang.bazaar.store.bean.CategoryBean;
import com.garlavio.p2p.base.BaseView;

public interface GoodsView extends BaseView {

    void backMerchantInfo(GoodsStoreBean storeBean);
    void backShopProductList(StoreGoodsBean goodsBean);
    void backCateGoryTree(CategoryBean categoryBean);

}
