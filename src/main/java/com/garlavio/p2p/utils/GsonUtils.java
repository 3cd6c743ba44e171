/*
 * Returns a new Gson with default settings on every call.
 */
package com.garlavio.p2p.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtils {

    public static Gson buildGson() {
        return new GsonBuilder().create();
    }
}
