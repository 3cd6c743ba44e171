// Stand-in for the ShareSDK social sharing SDK (not served by any registry): hands out platforms that have no client here.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    /**
     * Empty here; ShareSDK sets itself up.
     */
    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
