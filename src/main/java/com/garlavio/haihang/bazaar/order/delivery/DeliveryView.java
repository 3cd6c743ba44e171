/*
 * Contract for the delivery screen, extending BaseView for loading control; three methods receive
 * what the presenter forwards on a code "0" response.
 */
package com.garlavio.haihang.bazaar.order.delivery;

import com.garlavio.p2p.base.BaseView;
import com.garlavio.p2p.check.myorder.ConfirmOrderBean;

public interface DeliveryView extends BaseView {
    void setSelectedDeliveryWay(DeliveryWay deliveryWay);

    //查询订单详情
    void resultOrderInfo(ConfirmOrderBean.DataEntity data);

    //切换配送方式
    void changeDelivery(ConfirmOrderBean.DataEntity data);

    //保存配送方式
    void saveBack();

}
