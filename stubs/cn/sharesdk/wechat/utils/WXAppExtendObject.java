// Stand-in for the ShareSDK WeChat app-extend media (not served by any registry): extra info passed from WeChat.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
}
