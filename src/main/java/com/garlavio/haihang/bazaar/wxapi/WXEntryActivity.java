/*
 * Handles requests from the WeChat client that reach this app through the ShareSDK handler
 * activity. An app-message request reopens this app. A show-message request toasts the extInfo
 * text of an app-extend payload.
 */
package com.garlavio.haihang.bazaar.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

/**
 * 微信分享和登录
 */
public class WXEntryActivity extends WechatHandlerActivity {

    /**
     * 处理微信发出的向第三方应用请求app message
     * <p>
     * 在微信客户端中的聊天页面有“添加工具”，可以将本应用的图标添加到其中
     * 此后点击图标，下面的代码会被执行。这里仅仅只是打开自己而已
     */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        // Uses the package's own launcher intent, so the app's entry screen is opened.
        Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
        startActivity(iLaunchMyself);
    }

    /**
     * 处理微信向第三方应用发起的消息
     * <p>
     * 此处用来接收从微信发送过来的消息，这里只是将信息用Toast展示出来
     */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        // A null message, a missing payload or any other payload type is ignored without feedback.
        if (msg != null && msg.mediaObject != null
                && (msg.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
            Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
        }
    }

}
