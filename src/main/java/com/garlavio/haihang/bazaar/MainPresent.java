/*
 * Lists the requests MainImpl performs; each starts an asynchronous call and reports back through
 * MainView callbacks instead of return values.
 */
package com.garlavio.haihang.bazaar;

import android.content.Context;

public interface MainPresent {
    void getUpgrade(String versionCode, String channelId);

    void getAd(String adcode);

    void issueFirstLoginCoupon(Context mContext);

    void getCartNum();

    void getMsgSummary();

    void getUserInfo();

    void queryMerchantShopList(String latitude, String longitude);

    void getShopWindow();
}
