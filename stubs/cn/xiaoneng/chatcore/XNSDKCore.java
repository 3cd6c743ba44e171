// Stand-in for the XiaoNeng (Ntalker) customer-chat SDK (not served by any registry): no unread messages are polled.
package cn.xiaoneng.chatcore;

public class XNSDKCore {
    private static final XNSDKCore INSTANCE = new XNSDKCore();

    public static XNSDKCore getInstance() {
        return INSTANCE;
    }

    public void setReceiveUnReadMsgTime(int seconds) {
    }
}
