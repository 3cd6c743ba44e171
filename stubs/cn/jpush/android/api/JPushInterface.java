// Stand-in for the JPush push SDK (not served by any registry): no push service; aliases are acknowledged, no registration id.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }

    public static void clearAllNotifications(Context context) {
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        // Succeeds at once in this stub; JPush answers later, from its service.
        callback.gotResult(0, alias, tags);
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
