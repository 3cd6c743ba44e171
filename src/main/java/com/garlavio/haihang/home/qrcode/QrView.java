/*
 * Contract a QR screen implements to receive shop and share details and to supply its Context.
 */
package com.garlavio.haihang.home.qrcode;

import android.content.Context;

import com.garlavio.p2p.base.ShopInfoBean;

public interface QrView {
    Context context();
    void initShopInfo(ShopInfoBean shopInfoBean);
    void initShareInfo(ShareInfoBean shareInfoBean);
}
