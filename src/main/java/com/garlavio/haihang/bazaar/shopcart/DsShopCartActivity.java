/*
 * Reuses the cart screen with its fragment set to a DsShopCartFragment. The instance initializer
 * runs while the object is constructed, before any lifecycle method reads the fragment.
 */
package com.garlavio.haihang.bazaar.shopcart;

import com.garlavio.p2p.shopcart.ShoppingCartActivity;

/**
 * The cart tab's cart (DsShopCartFragment) as a screen of its own.
 */
public class DsShopCartActivity extends ShoppingCartActivity {
    {
        fragment = new DsShopCartFragment();
    }
}
