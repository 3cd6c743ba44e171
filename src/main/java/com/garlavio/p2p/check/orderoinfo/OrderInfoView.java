/*
 * Receives the loaded order detail from OrderInfoPresenter.
 */
package com.garlavio.p2p.check.orderoinfo;

import com.garlavio.p2p.base.BaseView;

public interface OrderInfoView extends BaseView {
    void initOrderInfo(OrderInfoBean.DataBean data);
}
