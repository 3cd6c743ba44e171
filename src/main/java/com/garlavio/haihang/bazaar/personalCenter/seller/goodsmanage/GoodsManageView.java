/*
 * Receives a goods list's total count and data, or a nothing-found flag.
 */
package com.garlavio.haihang.bazaar.personalCenter.seller.goodsmanage;

import com.garlavio.p2p.base.BaseView;

public interface GoodsManageView extends BaseView {
    void setGoodsData(int totalCount, GoodsListBean.Data data);
    void noFaild(boolean isNoFind);
}
