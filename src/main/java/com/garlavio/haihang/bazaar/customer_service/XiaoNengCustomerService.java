/*
 * Adapts the app's CustomerService interface to the Ntalker chat SDK, with one lazily created
 * instance from getInstance. init turns on SDK debug logging, initialises with the site id from
 * params and the static sdkkey, and reports the result through the callback. It then sets the
 * unread-message receive time. registerUserInfo and unregisterUserInfo log in and out and only log
 * the outcome. openChatPage needs a setting id, can attach a product id, and reports whether the
 * chat window opened. Every SDK return value in this class is treated as success when 0.
 */
package com.garlavio.haihang.bazaar.customer_service;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.xiaoneng.chatcore.XNSDKCore;
import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;

import com.garlavio.p2p.customer_service.CustomerService;
import com.garlavio.p2p.customer_service.CustomerServiceChatParam;
import com.garlavio.p2p.customer_service.CustomerServiceInitParam;
import com.garlavio.p2p.customer_service.CustomerServiceUserInfoParam;

public class XiaoNengCustomerService implements CustomerService {
    private static final String TAG = "CustomerService";
    /**
     * Set on the first getInstance call and returned on every later call.
     */
    private static XiaoNengCustomerService sInstance;

    /**
     * Passed as the key to initSDK; being public and non-final, it can be reassigned before init
     * runs.
     */
    public static String sdkkey = "YOUR_XIAONENG_SDK_KEY";

    private XiaoNengCustomerService() {

    }

    @Override
    public void init(Context context, CustomerServiceInitParam params, Callback callback) {
        // With null params nothing happens at all, and neither callback method runs.
        if (params != null) {
            //设置是否打印日志  true表示打印日志，false表示不打印日志
            int intValue = Ntalker.getInstance().enableDebug(true);
            // A result of 0 counts as success here and for every other SDK call in this class.
            if (intValue == 0) {
                Log.e("enableDebug", "执行成功");
            } else {
                Log.e("enableDebug", "执行失败，错误码:" + intValue);
            }
            //获取返回值判断SDK是否初始化
            int value = Ntalker.getInstance().initSDK(context.getApplicationContext(),
                    params.getSiteId(),sdkkey);
            // The callback follows initSDK's return code; the unread-message time setting after
            // this block runs whether init succeeded or failed.
            if (value == 0) {
                Log.e("initSDK", "初始化SDK成功");
                Log.i(TAG, "初始化SDK成功");
                if(callback != null){
                    callback.onSuccess();
                }
            } else {
                Log.e("initSDK", "初始化SDK失败，错误码:" + value);
                Log.i(TAG, "初始化SDK失败，错误码:" + value);
                if(callback != null){
                    callback.onFailure();
                }
            }
            //设置未读消息接收时间
            XNSDKCore.getInstance().setReceiveUnReadMsgTime(5);
        }
    }

    @Override
    public void registerUserInfo(Context context, CustomerServiceUserInfoParam params) {
        if(params != null) {
            /**
             *第一个参数：用户ID, 用户唯一标识，不能为空字符串。
             *第二个参数：用户名称,可以为空字符串。
             *第三个参数：0用户系统未登录，1用户系统已登录，默认填0
             */
            int userLogin = Ntalker.getInstance().login(params.getUserToken(), params.getUserTelephone(), 0);
            // The log labels the telephone as userName because it is passed to login as the user
            // name argument.
            Log.i(TAG, "login : userName = " + params.getUserTelephone());
            // The login result is only logged; this method gives no callback, so callers cannot
            // see a failed login.
            if (userLogin == 0) {
                Log.i(TAG, "登录成功");
            } else {
                Log.i(TAG, "登录失败，错误码:" + userLogin);
            }
        }
    }

    @Override
    public void unregisterUserInfo(Context context) {
        Log.i(TAG, "logout ");
        // The logout result is likewise only logged.
        int logout = Ntalker.getInstance().logout();
        if (logout == 0) {
            Log.i(TAG, "注销成功");
        } else {
            Log.i(TAG, "注销失败，错误码:" + logout);
        }
    }

    @Override
    public void openChatPage(Context context, CustomerServiceChatParam params, Callback callback) {
        // Both a null params object and an empty setting id fail through the callback before any
        // SDK call.
        if (params == null) {
            if(callback != null) {
                callback.onFailure();
            }
            return;
        }
        if(TextUtils.isEmpty(params.getSettingId())){
            if(callback != null) {
                callback.onFailure();
            }
            return;
        }
        // Turned on before startChat so it is set for the chat being opened.
        Ntalker.getInstance().setShowCard(true);
        ChatParamsBody chatParamsBody = new ChatParamsBody();
        // The user token goes into erpParam on every chat, whether or not a product is attached.
        chatParamsBody.erpParam = params.getUserToken();
        // Product fields are filled only when a product id is given; without one, the item params
        // are left as ChatParamsBody creates them.
        if (!TextUtils.isEmpty(params.getProductId())) {
            chatParamsBody.itemparams.appgoodsinfo_type = 1;
            chatParamsBody.itemparams.clientgoodsinfo_type = 1;
            chatParamsBody.itemparams.goods_id = params.getProductId();
            chatParamsBody.itemparams.itemparam = "1";
        }
        //获取返回值判断是否打开聊窗
        int value = Ntalker.getInstance().startChat(
                context.getApplicationContext(),
                params.getSettingId(),
                "",null,null,chatParamsBody);
        // startChat gets the application context, the setting id, an empty string, two nulls and
        // the body; its return code picks the callback, 0 for success.
        if (value == 0) {
            Log.e("startChat", "打开聊窗成功");
            if(callback != null) {
                callback.onSuccess();
            }
        } else {
            Log.e("startChat", "打开聊窗失败，错误码:" + value);
            if(callback != null) {
                callback.onFailure();
            }
        }
    }

    /**
     * Creates the instance on first use and returns that same instance afterwards.
     */
    public static CustomerService getInstance() {
        if (sInstance == null) {
            sInstance = new XiaoNengCustomerService();
        }
        return sInstance;
    }

}
