/*
 * Callbacks SharkeitOffImpr uses to deliver user details, offline account points, the image
 * captcha, nearby shops and a wrong-pay-password signal; the loading methods are inherited from
 * BaseView.
 */
package com.garlavio.haihang.bazaar.sharkeitoff;

import com.garlavio.haihang.bazaar.myhomepager.QueryOfflineAccountPointsBean;
import com.garlavio.haihang.home.bean.StoreBean;
import com.garlavio.p2p.base.BaseView;

public interface SharkeitOffView extends BaseView {

    void getUserinfo(UserInfoDetailBean.Data data);

    void queryOfflineAccountPoints(QueryOfflineAccountPointsBean.Data data);

    void getImgCaptcha(String url);

    void passWordError();

    void initMerchantShopList(StoreBean.DataBean data);

}
