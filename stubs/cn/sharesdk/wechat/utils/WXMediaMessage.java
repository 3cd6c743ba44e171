// Stand-in for the ShareSDK WeChat message type (not served by any registry): a message carrying one media object.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public IMediaObject mediaObject;

    public interface IMediaObject {
    }
}
