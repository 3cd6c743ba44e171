/*
 * Wraps the Ntalker customer-service SDK in static helpers that initialise it, log a user in and
 * out, and open a chat window. Each helper calls an SDK singleton and treats a return code of 0 as
 * success. Any other code is only logged and is never thrown. initSdk hands sdkkey to the SDK, so
 * that field must hold the real key before initSdk runs. The three startChat overloads differ only
 * in what they put into ChatParamsBody.
 */
package com.mitenia.xnchatui;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import cn.xiaoneng.chatcore.XNSDKCore;
import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;

public class ChatUtils {

    private static final String TAG = "ChatUtils";

    /**
     * This field is public and mutable. Whatever value it holds at the moment initSdk runs is the
     * key the SDK is initialised with.
     */
    public static String sdkkey = "YOUR_SDK_KEY";

    /**
     * 打开聊天页面
     * 携带扩展参数
     */
    public static void startChat(Context context,String settingId, String erpParam) {
        Log.i(TAG,"startChat : settingId = "+settingId+" and uid = "+erpParam);
        Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.xnsdkconfig);

        // Card display is switched on before the chat opens, and all three overloads do this.
        Ntalker.getInstance().setShowCard(true);

        // 4.实例化聊天参数的对象
        ChatParamsBody chatParamsBody = new ChatParamsBody();
        chatParamsBody.erpParam = erpParam;

        // 5.打开某个用户对客服的聊天窗口
        int result = Ntalker.getInstance().startChat(context.getApplicationContext(),settingId, "", null, null, chatParamsBody);
        if(0 == result){
            Log.e("startChat","打开聊窗成功");
        } else {
            Log.e("startChat","打开聊窗失败，错误码:"+result);
        }
    }

    /**
     * Builds a product card from the caller's name, price, image and detail-page URL, using
     * goods-info type 3. Unlike the other overloads, it sets no erpParam.
     */
    public static void startChat(Context context,String settingId,String goods_name,String goods_price,
            String goods_image, String goods_url){

        Ntalker.getInstance().setShowCard(true);

        // 4.实例化聊天参数的对象
        ChatParamsBody chatParamsBody = new ChatParamsBody();
        //商品消息

            chatParamsBody.itemparams.appgoodsinfo_type=3;

            //商品名称
            chatParamsBody.itemparams.goods_name = goods_name;
            //商品价格
            chatParamsBody.itemparams.goods_price =goods_price;
            //商品图片路径
            chatParamsBody.itemparams.goods_image = goods_image;
            //商品详情页URL
            chatParamsBody.itemparams.goods_url =goods_url;

        //这里对打开聊窗返回结果进行处理
        int result = Ntalker.getInstance().startChat(context.getApplicationContext(),settingId, "", null, null, chatParamsBody);
        if(0 == result){
            Log.e("startChat","打开聊窗成功");
        } else {
            Log.e("startChat","打开聊窗失败，错误码:"+result);
        }
    }
    /**
     * 打开聊天页面
     * 界面显示商品
     */
    public static void startChat(Context context,String settingId, String goods_id, String erpParam) {

        Ntalker.getInstance().setShowCard(true);

        // 4.实例化聊天参数的对象
        ChatParamsBody chatParamsBody = new ChatParamsBody();
        chatParamsBody.itemparams.appgoodsinfo_type = 1;
        chatParamsBody.itemparams.clientgoodsinfo_type = 1;
        chatParamsBody.itemparams.goods_id = goods_id;

        chatParamsBody.erpParam = erpParam;
        chatParamsBody.itemparams.itemparam = "1";

        // 5.打开某个用户对客服的聊天窗口
        int result = Ntalker.getInstance().startChat(context.getApplicationContext(),settingId, "", null, null, chatParamsBody);
        if(0 == result){
            Log.e("startChat","打开聊窗成功");
        } else {
            Log.e("startChat","打开聊窗失败，错误码:"+result);
        }
    }

    /**
     * 初始化SDK
     *
     * @param settingID
     *            页面参数（接入页面ID）
     */
    public static void initSdk(Context context,String settingID) {
        // 1.开启SDK调试输出
        int result = Ntalker.getInstance().enableDebug(true);
        if(0 == result){
            Log.e("enableDebug","执行成功");
        } else {
            Log.e("enableDebug","执行失败，错误码:"+result);
        }

        // 2.初始化SDK
        result = Ntalker.getInstance().initSDK(context.getApplicationContext(), settingID, sdkkey);
        // Both the success and the failure outcomes are logged twice, once under the initSDK tag
        // and once under TAG.
        if(0 == result){
            Log.e("initSDK","初始化SDK成功");
            Log.i(TAG,"初始化SDK成功");
        } else {
            Log.e("initSDK","初始化SDK失败，错误码:"+result);
            Log.i(TAG,"初始化SDK失败，错误码:"+result);
        }
        // 设置倾向SDK多次才推一条
        XNSDKCore.getInstance().setReceiveUnReadMsgTime(5);
    }

    /**
     * 用户登陆ntalker账号
     */
    public static void login(String userid, String usernick,int logCode) {
        // logCode is forwarded unchanged. The uid and nick are logged after the call, whatever its
        // result.
        int result = Ntalker.getInstance().login(userid, usernick,logCode);
        Log.i(TAG,"login : uid = "+userid+" and userName = "+usernick);
        if(0 == result){
            Log.i(TAG,"登录成功");
        } else {
            Log.i(TAG,"登录失败，错误码:"+result);
        }
    }
    public static void loginOut() {
        Log.i(TAG,"loginOut ");
        // Logs out the current SDK user. A non-zero result is only logged.
        int result = Ntalker.getInstance().logout();
        if(0 == result){
            Log.i(TAG,"注销成功");
        } else {
            Log.i(TAG,"注销失败，错误码:"+result);
        }
    }
}
