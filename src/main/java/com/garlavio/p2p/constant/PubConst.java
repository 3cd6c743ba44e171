/*
 * Holds app-wide constants: a tag string, a boolean switch and an empty nested class.
 */
package com.garlavio.p2p.constant;

public final class PubConst {
    public static final String TAG = "HaiHang_O2O";
    public static final boolean SHOW_LOG = true;

    public final class Intent_Key {
    }

}
