// Stand-in for the Udesk customer-chat SDK (not served by any registry): no chat service; entryChat has nothing to open.
package cn.udesk;

import android.content.Context;

import java.util.Map;

public class UdeskSDKManager {
    private static final UdeskSDKManager INSTANCE = new UdeskSDKManager();

    public static UdeskSDKManager getInstance() {
        return INSTANCE;
    }

    public void initApiKey(Context context, String domain, String appKey, String appId) {
    }

    public void setUserInfo(Context context, String sdkToken, Map<String, String> info) {
    }

    public void logoutUdesk() {
    }

    public void entryChat(Context context) {
    }
}
