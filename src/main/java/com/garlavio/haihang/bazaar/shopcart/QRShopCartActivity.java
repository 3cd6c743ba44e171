/*
 * Shopping-cart activity that sets its fragment's business type to "8" and cart version 1.2 before
 * the base presenter setup runs.
 */
package com.garlavio.haihang.bazaar.shopcart;

import com.garlavio.p2p.shopcart.ShoppingCartActivity;
import com.garlavio.p2p.widget.ShopCartVersion;

public class QRShopCartActivity extends ShoppingCartActivity {

    @Override
    public void initPresenter() {
        fragment.setBUSINESS_TYPE("8");
        fragment.setVERSION(ShopCartVersion.VERSION_1_2);
        super.initPresenter();
    }

}
