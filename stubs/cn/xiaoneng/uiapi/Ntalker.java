// Stand-in for the XiaoNeng (Ntalker) customer-chat SDK (not served by any registry): no chat service can be reached, so startChat answers a non-zero code (-1) as the SDK does when a chat can't open; the other calls succeed (0).
package cn.xiaoneng.uiapi;

import android.content.Context;

import cn.xiaoneng.coreapi.ChatParamsBody;

public class Ntalker {
    private static final Ntalker INSTANCE = new Ntalker();

    public static Ntalker getInstance() {
        return INSTANCE;
    }

    public int enableDebug(boolean debug) {
        return 0;
    }

    public int initSDK(Context context, String siteId, String sdkKey) {
        return 0;
    }

    public int login(String userId, String userName, int userLevel) {
        return 0;
    }

    public int logout() {
        return 0;
    }

    public void setShowCard(boolean show) {
    }

    public int startChat(Context context, String settingId, String groupName, Object kefuName, Object pageInfo, ChatParamsBody params) {
        return -1;
    }
}
