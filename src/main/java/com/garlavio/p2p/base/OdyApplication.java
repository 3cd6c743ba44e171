/*
 * Holds process-wide app state: the Application instance, a private preferences file named "data",
 * environment values in public static fields, a small in-memory map and a stack of weak activity
 * references. onCreate must run first, because it sets the static context and preferences that
 * every static accessor reads, and then builds the user-agent string. Login, logout and merchant
 * setters write fixed preference keys and post EventBus messages so that subscribers can react.
 * Switching environment updates the static URL fields, persists them and hands the base URL to
 * RecordHelper. Objects can also be stored as Base64 text of Java serialization.
 */
package com.garlavio.p2p.base;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.calvatro.recordsdk.RecordHelper;
import com.garlavio.p2p.R;
import com.garlavio.p2p.debug.Environment;
import com.garlavio.p2p.eventbus.EventMessage;
import com.garlavio.p2p.eventbus.SensorsDataMessage;
import com.garlavio.p2p.utils.NetworkUtils;
import com.garlavio.p2p.utils.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;
import java.util.UUID;

import org.apache.commons.codec.binary.Base64;
import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("all")
public class OdyApplication extends Application {
    /**
     * 全局上下文
     */
    private static Context instance;
    /**
     * 内部global数据容器
     */
    private static Map<String, Object> gloableData = new HashMap<>();

    /**
     * Null until onCreate runs, so every static get/put helper below requires onCreate to have run
     * first.
     */
    private static SharedPreferences mPreferences;
    private static OdyApplication sInstance;
    //------环境切换配置相关变量--------------------------------
    /**
     * 当前环境baseUrl
     */
    public static String BASE_URL = "";
    /**
     * 当前环境companyId
     */
    public static String COMPANYID = "";
    /**
     * 当前环境scheme
     */
    public static String SCHEME = "";
    /**
     * 当前环境h5url
     */
    public static String H5URL = "";
    /**
     * 当前版本名称
     */
    public static String VERSION_NAME = "";
    /**
     * 全局user-agent
     */
    public static String USER_AGENT = "";
    public static int OVERSEA = 0;
    /**
     * 图片占位图
     */
    public static int resPlaceHolder = R.drawable.logo;

    /**
     * 是否接收推送
     */
    public static boolean IS_OPEN_PUSH = true;
    /**
     * 是否是线上环境
     */
    public static boolean IS_ONLINE = true;

    public static Context gainContext() {
        return instance;
    }

    public static OdyApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The context and preferences are assigned before getUserAgent runs, because it reads
        // preferences and calls getSessionId, which checks a permission against this context.
        instance = this;
        sInstance = this;
        mPreferences = getSharedPreferences("data", Context.MODE_PRIVATE);
        // Built once here; VERSION_NAME is read as it stands at this moment, and a later login
        // does not rebuild the "ut" entry.
        USER_AGENT = getUserAgent();
        NetworkUtils.getInstance().init(getApplicationContext());
    }

    /**
     * Only used when application init!!!!!
     */
    private String getUserAgent() {
        // A throwaway WebView supplies the platform default user-agent and is destroyed right
        // after reading it.
        WebView webView = new WebView(this);
        String userAgent = webView.getSettings().getUserAgentString();
        webView.destroy();
        Map<String, String> data = new HashMap<>();
        data.put("company", "ody");
        data.put("appName", "jkl");
        data.put("ut", getValueByKey("token", ""));
        data.put("sessionId", getSessionId());
        data.put("version", VERSION_NAME);
        data.put("merchantId", getMerchantId());
        // The default agent gets a JSON suffix wrapped in "--[" and "]--", e.g.
        // "...Mobile--[{"company":"ody",...}]--"; HashMap order decides the key order in the JSON.
        userAgent += ("--[" + new Gson().toJson(data) + "]--");
        return userAgent;
    }

    public static boolean isNetworkReady() {
        // Re-runs init with the application context on each call, then queries the instance that
        // init returns.
        return NetworkUtils.getInstance().init(instance).isConnected();
    }

    public static void assignData(String key, Object obj) {
        // The check runs before the put, so the map accepts an eleventh key and then throws; once
        // it is over ten entries, even replacing an existing key throws.
        if (gloableData.size() > 10) {
            throw new RuntimeException("超过允许最大数");
        }
        gloableData.put(key, obj);
    }

    public static Object gainData(String key) {
        return gloableData.get(key);
    }

    public static void removeData(String key) {
        if (gloableData.containsKey(key)) {
            gloableData.remove(key);
        }
    }

    /**
     * Weak references let finished activities be collected; the stack is per instance, not static.
     */
    private final Stack<WeakReference<Activity>> activitys = new Stack<>();

    /**
     * 压入栈
     *
     * @param activity
     *         activity
     */
    public void pushTask(WeakReference<Activity> activity) {
        activitys.push(activity);
    }

    /**
     * 移除指定
     *
     * @param activity
     *         activity
     */
    public void removeTask(WeakReference<Activity> activity) {
        // WeakReference keeps Object identity equality, so this removes only the same reference
        // object that was pushed.
        activitys.remove(activity);
    }

    /**
     * 移除指定
     */
    public void removeTask(int index) {
        // Only the upper bound is checked; an index at or past the size is ignored.
        if (activitys.size() > index) {
            activitys.remove(index);
        }
    }

    public void removeToTop() {
        WeakReference<Activity> activity;
        // Walks from the top down to index 1, so the bottom entry is kept; with three entries,
        // indices 2 and 1 are finished. The loop does not pop entries.
        for (int i = activitys.size() - 1; i >= 1; i--) {
            if (activitys.get(i).get().isFinishing()) {
                continue;
            }
            activity = activitys.get(i);
            activity.get().finish();
        }
    }

    public void removeAll() {
        WeakReference<Activity> activity;
        // Unlike removeToTop, this includes the bottom entry; it finishes each activity but leaves
        // the stack unchanged.
        for (WeakReference<Activity> weakReference : activitys) {
            activity = weakReference;
            if (activity.get().isFinishing()) {
                continue;
            }
            activity.get().finish();
        }
    }

    public static void putValueByKey(String key, String value) {
        // commit() writes synchronously on the calling thread; its boolean result is ignored here
        // and in the other setters.
        mPreferences.edit().putString(key, value).commit();
    }

    public static void putString(String key, String value) {
        mPreferences.edit().putString(key, value).commit();
    }

    public static void putValueByKey(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).commit();
    }

    public static void putBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).commit();
    }

    public static void putValueByKey(String key, int value) {
        mPreferences.edit().putInt(key, value).commit();
    }

    public static void putInt(String key, int value) {
        mPreferences.edit().putInt(key, value).commit();
    }

    public static void putLong(String key, long value) {
        mPreferences.edit().putLong(key, value).commit();
    }

    public static String getValueByKey(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    public static boolean getValueByKey(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }

    public static int getValueByKey(String key, int defaultValue) {
        return mPreferences.getInt(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return mPreferences.getInt(key, defaultValue);
    }

    public static long getValueByKey(String key, long defaultValue) {
        return mPreferences.getLong(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return mPreferences.getLong(key, defaultValue);
    }

    /**
     * 序列化对象并以Base64字符串保存
     *
     * @param key
     * @param obj
     */
    public static void putValueByKey(String key, Object obj) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Java serialization: obj and everything it refers to must be Serializable, otherwise
            // the exception is printed and nothing is stored.
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
            byte[] bases64 = Base64.encodeBase64(baos.toByteArray());
            String value = new String(bases64);
            mPreferences.edit().putString(key, value).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存对象的toString结果
     *
     * @param key
     * @param obj
     * @param arg
     */
    public static void putValueByKey(String key, Object obj, String arg) {
        try {
            // A null obj throws on toString(); it is caught and printed and nothing is written.
            mPreferences.edit().putString(key, obj.toString()).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void putObject(String key, Object obj) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
            byte[] bases64 = Base64.encodeBase64(baos.toByteArray());
            String value = new String(bases64);
            mPreferences.edit().putString(key, value).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Object getValueByKey(String key) {
        Object obj = null;
        try {
            // A single space serves as the "absent" default, so a stored value of exactly " " also
            // yields null; a decode or deserialize failure is printed and returns null.
            String value = mPreferences.getString(key, " ");
            if (value == null || " ".equals(value)) {
                return null;
            }
            byte[] bytes = Base64.decodeBase64(value.getBytes());
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            ObjectInputStream ois = new ObjectInputStream(bais);
            obj = ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    public static Object getObject(String key) {
        Object obj = null;
        try {
            String value = mPreferences.getString(key, " ");
            if (value == null || " ".equals(value)) {
                return null;
            }
            byte[] bytes = Base64.decodeBase64(value.getBytes());
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            ObjectInputStream ois = new ObjectInputStream(bais);
            obj = ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * 获取sessionId
     */
    public static String getSessionId() {
        // Resolution order: stored value, then the telephony device ID when READ_PHONE_STATE is
        // granted, then a random UUID; the result is persisted so later calls return the same
        // value.
        String sessionId = getValueByKey("sessionId", "");
        if (StringUtils.isEmpty(sessionId)) {
            if (ActivityCompat.checkSelfPermission(gainContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager telephonyManager = (TelephonyManager) instance.getSystemService(Context.TELEPHONY_SERVICE);
                try {
                    sessionId = telephonyManager.getDeviceId();
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
            if (StringUtils.isEmpty(sessionId)) {
                UUID uuid = UUID.randomUUID();
                sessionId = uuid.toString();
            }
            OdyApplication.putValueByKey("sessionId", sessionId);
        }
        return sessionId;
    }

    /**
     * 获取guid
     */
    public static String getGUID() {
        // Same fallback as getSessionId, but stored under "guid" with a null check on the service;
        // when both fall back to UUIDs the two values differ.
        String guid = getString("guid", "");
        if (StringUtils.isEmpty(guid)) {
            if (ActivityCompat.checkSelfPermission(gainContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager telephonyManager = (TelephonyManager) instance.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    try {
                        guid = telephonyManager.getDeviceId();
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (StringUtils.isEmpty(guid)) {
                UUID uuid = UUID.randomUUID();
                guid = uuid.toString();
            }
            OdyApplication.putString("guid", guid);
        }
        return guid;
    }

    /**
     * 路由实际地址
     *
     * @param path
     *         路由的path (不包括scheme)
     */
    public static String getRouterUrl(String path) {
        return SCHEME + "://" + path;
    }

    /**
     * 获取ut
     */
    public static String getLoginUt() {
        return getValueByKey("token", "");
    }

    /**
     * 图片验证key
     */
    public static String getRegisterImageKey() {
        return getValueByKey("getregisterimagekey", "");
    }

    /**
     * 图片验证key
     */
    public static void setRegisterImageKey(String key) {
        if (key != null) putValueByKey("getregisterimagekey", key);
    }

    /**
     * 获取登录账号手机号
     */
    public static String getLoginPhone() {
        return getValueByKey("loginPhone", "");
    }

    /**
     * 判断登录身份是否为扫描购员工
     */
    public static boolean getisScango() {
        // Defaults to true when the key was never written.
        return getValueByKey("isScango_smg", true);
    }

    /**
     * 是否已登录
     */
    public static boolean getIsLogin() {
        // Both conditions are needed: a non-empty token and a stored loginState of true.
        if (StringUtils.isEmpty(getLoginUt())) {
            return false;
        } else {
            return getValueByKey("loginState", false);
        }
    }

    /**
     * 登录
     *
     * @param user
     */
    public static void login(User user) {
        // The private getString(String) turns null fields into "", so a missing token or phone is
        // stored as an empty string.
        putValueByKey("token", getString(user.getUt()));
        putValueByKey("loginState", true);
        putValueByKey("loginPhone", getString(user.getTelephone()));

        // Subscribers get three posts in order: the raw "ut=..." string, then an EventMessage,
        // then a SensorsDataMessage.
        EventBus.getDefault().post("ut=" + user.getUt());
        EventMessage message = new EventMessage();
        // If loginMethod matches none of the three constants, no flag is assigned on either
        // message before posting.
        if (user.isLoginByPassword()) {
            message.flag = EventMessage.MSG_LOGIN_IN_BY_PASSWORD;
        } else if (user.isLoginByCaptcha()) {
            message.flag = EventMessage.MSG_LOGIN_IN_BY_CAPTCHA;
        } else if (user.isLoginByThirdPlatform()) {
            message.flag = EventMessage.MSG_LOGIN_IN_BY_THIRD_PLATFORM;
        }
        EventBus.getDefault().post(message);

        SensorsDataMessage sensorsDataMessage = new SensorsDataMessage();
        if (user.isLoginByPassword()) {
            sensorsDataMessage.flag = SensorsDataMessage.MSG_LOGIN_IN_BY_PASSWORD;
        } else if (user.isLoginByCaptcha()) {
            sensorsDataMessage.flag = SensorsDataMessage.MSG_LOGIN_IN_BY_CAPTCHA;
        } else if (user.isLoginByThirdPlatform()) {
            sensorsDataMessage.flag = SensorsDataMessage.MSG_LOGIN_IN_BY_THIRD_PLATFORM;
        }
        EventBus.getDefault().post(sensorsDataMessage);
    }

    /**
     * 退出登录
     */
    public static void logout() {
        putValueByKey("token", "");
        putValueByKey("loginState", false);
        putValueByKey("loginPhone", "");
        // setRegisterImageKey skips only null, so "" is written and the stored key is cleared.
        OdyApplication.setRegisterImageKey("");
        EventMessage message = new EventMessage();
        message.flag = EventMessage.MSG_LOGIN_OUT;
        EventBus.getDefault().post(message);
        SensorsDataMessage sensorsDataMessage = new SensorsDataMessage();
        sensorsDataMessage.flag = SensorsDataMessage.MSG_LOGIN_OUT;
        EventBus.getDefault().post(sensorsDataMessage);
    }

    /**
     * 获取登录账号商家ID
     */
    public static String getMerchantId() {
        return getValueByKey("merchantId", "");
    }

    /**
     * 获取登录shopid
     */
    public static String getShopId() {
        return getValueByKey("shop_id", "");
    }

    /**
     * 获取登录账号商家名称
     */
    public static String getMerchantName() {
        return getValueByKey("merchantId_name", "");
    }

    /**
     * 获取登录账号商家地址
     */
    public static String getMerchantAddress() {
        return getValueByKey("merchantAdress", "");
    }

    /**
     * 设置当前账号中心的商家相关信息
     *
     * @param merchant
     */
    public static void setMerchant(Merchant merchant) {
        // Writes five keys that the getters above read; a subscriber learns of the change from the
        // REFRESH_MERCHANT message, which also carries the scan-go flag.
        putString("merchantId", merchant.getMerchantId());
        putString("merchantId_name", merchant.getMerchantName());
        putString("parentId", merchant.getParentId());
        putString("merchantAdress", merchant.getDetailAddress());
        putString("shop_id", merchant.getShopId());
        SensorsDataMessage sensorsDataMessage = new SensorsDataMessage();
        sensorsDataMessage.flag = SensorsDataMessage.REFRESH_MERCHANT;
        sensorsDataMessage.isScango = merchant.getIsScango();
        EventBus.getDefault().post(sensorsDataMessage);
    }

    /**
     * 获取未读消息数
     */
    public static int getMesageCount() {
        return getInt("msg_count", 0);
    }

    /**
     * 获取登录账号父商家ID
     */
    public static String getMerchantParentId() {
        return getValueByKey("parentId", "");
    }

    /**
     * 获取当前使用的环境
     */
    public Environment getCurrentEnvironment() {
        // Built only from persisted keys, not from the static fields, and always marked selected;
        // missing keys give empty strings.
        Environment env = new Environment();
        env.setBaseUrl(getValueByKey("KEY_BASE_URL", ""));
        env.setH5Url(getValueByKey("KEY_H5_URL", ""));
        env.setCompanyId(getValueByKey("KEY_COMPANY_ID", ""));
        env.setSelected(true);
        return env;
    }

    /**
     * 设置当前使用的环境
     *
     * @param env
     */
    public void setCurrentEnvironment(Environment env) {
        // A null environment leaves the static fields and preferences unchanged.
        if (env == null) {
            return;
        }
        // Updates the in-memory fields first and then persists them, so the values apply before
        // the next restart and getCurrentEnvironment can read them back later.
        BASE_URL = env.getBaseUrl();
        H5URL = env.getH5Url();
        COMPANYID = env.getCompanyId();
        putValueByKey("KEY_BASE_URL", env.getBaseUrl());
        putValueByKey("KEY_H5_URL", env.getH5Url());
        putValueByKey("KEY_COMPANY_ID", env.getCompanyId());
        /** 调用行为采集接口初始化baseUrl */
        RecordHelper.getInstance().initBaseUrl(BASE_URL);
    }

    private static String getString(String str) {
        return str == null ? "" : str;
    }
}
