/*
 * Callbacks through which MainImpl hands parsed response data back to the screen, one per kind of
 * result, plus a Context accessor. The loading and network-tag methods MainImpl also calls are
 * inherited through BaseView.
 */
package com.garlavio.haihang.bazaar;

import android.content.Context;

import com.garlavio.haihang.home.bean.HomeIndexAppPopupBean;
import com.garlavio.haihang.home.bean.StoreBean;
import com.garlavio.p2p.UpGradeBean;
import com.garlavio.p2p.UserInfoBean;
import com.garlavio.p2p.base.BaseView;
import com.garlavio.p2p.message.MessageCenterBean;

import java.util.List;

public interface MainView extends BaseView {
    void Upgrade(UpGradeBean.Data data);

    void firstCoupon(List<HomeIndexAppPopupBean.DataBean.IndexAppPopupBean> index_app_popup);

    void initCartNum(int cartNum);

    void initMsgCount(MessageCenterBean.Data data);

    void getUserinfo(UserInfoBean.Data data);

    void initMerchantShopList(StoreBean.DataBean data);

    Context Context();

    void showDialog(HomeIndexAppPopupBean.DataBean.IndexAppPopupBean index_app_popup);
}
