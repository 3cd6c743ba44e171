/*
 * Holds a single constant string and no logic.
 */
package com.garlavio.p2p.widget;

/**
 * Versions of the cart answer, sent as the cart requests' "v".
 */
public class ShopCartVersion {
    public static final String VERSION_1_2 = "1.2";
}
