/*
 * Callbacks through which the detail presenter hands parsed replies to the screen: the header data
 * and the order list, for settled and predicted modes alike.
 */
package com.garlavio.haihang.bazaar.myhomepager.profit;

import com.garlavio.haihang.bazaar.bean.SelfSaleCommissionOrderListBean;
import com.garlavio.haihang.bazaar.bean.SubShopCommissionDetailBean;
import com.garlavio.haihang.bazaar.bean.SubShopCommissionOrderListBean;

public interface SubShopCommissionDetailView {
    // 显示顶部统计数据
    void showCommissionDetail(SubShopCommissionDetailBean bean);
    // 显示子店佣金订单列表（已入账与预估）
    void showSettledCommissionOrderList(SubShopCommissionOrderListBean bean);

    void showOrderList(SelfSaleCommissionOrderListBean bean);
}
