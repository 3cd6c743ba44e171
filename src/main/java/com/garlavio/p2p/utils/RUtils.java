/*
 * Looks up a string resource id by name at run time, within the context's own package.
 */
package com.garlavio.p2p.utils;

import android.content.Context;

public class RUtils {

    /** Id of the string resource with this name, 0 when there is none. */
    public static int getStringRes(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
