/*
 * Handles requests that arrive from WeChat through the ShareSDK handler base class. A get-message
 * request relaunches this app through its launcher intent. A show-message request displays, as a
 * short toast, the extension info carried by an app-extend object.
 */
package com.garbedor.pedestrian.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {
	@Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
	   Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
      startActivity(iLaunchMyself);
   }

   @Override
   public void onShowMessageFromWXReq(WXMediaMessage msg) {
      // Messages with no media object, or with a media object of another type, are ignored without
      // any feedback.
      if (msg != null && msg.mediaObject != null
            && (msg.mediaObject instanceof WXAppExtendObject)) {
         WXAppExtendObject appInfo = (WXAppExtendObject) msg.mediaObject;

		   Toast.makeText(this, appInfo.extInfo, Toast.LENGTH_SHORT).show();
      }
   }

}
