/*
 * Reads device, display, network and package facts through the context from
 * ToolUtil.gainContext(), and adds small conversion and time helpers. The only persisted state is
 * the session id under the "sessionId" key. The network-type strings "wifi" and "mobile" decide
 * how getIP and getMacAddrOrCellID find their values, and getMacAddrOrCellID falls back to getIP
 * on mobile. All members are static and keep no fields.
 */
package com.calvatro.recordsdk.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Date;
import java.util.Enumeration;
import java.util.UUID;

/**
 * 获取设备的基本信息
 */
public class BasicInfoUtil {

    
    public static String getPackageName(){
        return ToolUtil.gainContext().getPackageName();
    }
    
    /***
     * 获取sessionId
     * @return
     */
    public static String getSessionId() {
        // A random UUID is created once and stored, so later calls return the same id until the
        // stored value is cleared.
        String sessionId = ToolUtil.getValueByKey("sessionId", "");
        if (StringUtil.isEmpty(sessionId)) {
            TelephonyManager tm = (TelephonyManager)ToolUtil.gainContext().getSystemService(Context.TELEPHONY_SERVICE);
            Log.d("tags_", "sessionId=" + sessionId);

            if (StringUtil.isEmpty(sessionId)) {
                sessionId = UUID.randomUUID().toString();
            }

            ToolUtil.putValueByKey("sessionId", sessionId);
        }
        return sessionId;

    }
    
    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }
    /***
     * 获取屏幕分辨率
     * @return
     */
    public static String getScreenResolution() {
    	// Height comes first, so a 1080x1920 portrait screen reports "1920*1080".
    	return BasicInfoUtil.getScreenHeight()+"*"+BasicInfoUtil.getScreenWidth();
    }

    /***
     * 获取屏幕宽度
     * @return
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    public static int getScreenWidth() {
        int width = 0;
        final int version = Build.VERSION.SDK_INT;
        WindowManager wm = (WindowManager)ToolUtil.gainContext().getSystemService(Context.WINDOW_SERVICE);
        // Below API 13 the deprecated getWidth is used; getSize reports the application area,
        // which can be smaller than the panel when system bars are excluded.
        if (version < 13) {
            width = wm.getDefaultDisplay().getWidth();// deprecated
        } else {
            Display display = wm.getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            width = point.x;
        }
        return width;
    }

    /***
     * 获取屏幕高度
     * @return
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    public static int getScreenHeight() {
        int height = 0;
        final int version = Build.VERSION.SDK_INT;
        WindowManager wm = (WindowManager)ToolUtil.gainContext().getSystemService(Context.WINDOW_SERVICE);
        if (version < 13) {
            height = wm.getDefaultDisplay().getHeight();
        } else {
            Display display = wm.getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            height = point.y;
        }
        return height;
    }


    /**
     * Adding 0.5 before truncating rounds half up for positive values: 45 px at density 2.0 gives
     * 22.5 + 0.5, which is 23.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int)(pxValue / scale + 0.5f);
    }


    // 获取当前网络类型
    public static String getNetworkType() {
        ConnectivityManager connectivityManager = (ConnectivityManager)ToolUtil.gainContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // No active network yields the literal string "null", while a type other than WiFi or
        // mobile yields a real null.
        if (activeNetInfo == null) {
            return "null";
        } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "mobile";
        }
        return null;
    }

    // 获得当前手机网络运营商
    public static String getNetworkOperator() {
        TelephonyManager telephonyManager = (TelephonyManager)ToolUtil.gainContext().getSystemService(Context.TELEPHONY_SERVICE);
        // An absent SIM gives an empty string; otherwise the SIM's operator code (MCC+MNC) is
        // returned.
        if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
            Log.e("test", "无SIM卡");
            return "";
        } else {
            return telephonyManager.getSimOperator();
        }
    }

    public static String getIP() {
        String ipAddress = "";
        // getNetworkType is queried again for each branch, so the type can change between the two
        // checks.
        if ("wifi".equals(getNetworkType())) {
            WifiManager wifiManager = (WifiManager)ToolUtil.gainContext().getSystemService(Context.WIFI_SERVICE);
            // As a side effect, WiFi is switched on if the manager reports it disabled.
            if (!wifiManager.isWifiEnabled()) {
                wifiManager.setWifiEnabled(true);
            }
            int ipAddressInt = wifiManager.getConnectionInfo().getIpAddress();
            ipAddress = intToIp(ipAddressInt);
        } else if ("mobile".equals(getNetworkType())) {
            try {
                // Returns the first non-loopback address in enumeration order, which may be IPv6
                // or belong to another interface; with none found, or on SocketException, the
                // result is empty.
                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                    NetworkInterface intf = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress()) {
                            ipAddress = inetAddress.getHostAddress();
                            return ipAddress;
                        }
                    }
                }
            } catch (SocketException ex) {
                ex.printStackTrace();
            }
        }
        return ipAddress;
    }

    private static String intToIp(int i) {
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);
    }

    public static String getMacAddrOrCellID() {
        String macAddress = "";
        if ("wifi".equals(getNetworkType())) {
            WifiManager wifiManager = (WifiManager)ToolUtil.gainContext().getSystemService(Context.WIFI_SERVICE);
            macAddress = wifiManager.getConnectionInfo().getMacAddress();
        } else if ("mobile".equals(getNetworkType())) {
            // On mobile networks the device's IP address stands in for the identifier.
            macAddress = getIP();
        }
        return macAddress;
    }

    
    public static String getDeviceName() {
        return Build.MODEL;
    }

    public static String getAppVersion() {
        PackageManager pm = ToolUtil.gainContext().getPackageManager();
        try {
            // String.valueOf turns a null versionName into "null"; a missing package ends with an
            // empty string.
            PackageInfo pi = pm.getPackageInfo(ToolUtil.gainContext().getPackageName(), PackageManager.GET_CONFIGURATIONS);
            return String.valueOf(pi.versionName);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int getOS() {
        return 22;
    }

    public static int getSourceType() {
        return 22;
    }
    
    public static Date getTimeStamp(){
        return new Date(System.currentTimeMillis());
    }
    
    
    public static long getTimeMs(){
    	 return  Long.valueOf(new Date().getTime());
    }
    
    /**
     * Tries the string, int, long and byte lookups in turn while StringUtil.isEmpty holds for the
     * result. Missing metaData throws, which the general catch turns into an empty string.
     */
    public static String getConfiguration(Application context,String key){
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(BasicInfoUtil.getPackageName(), PackageManager.GET_META_DATA);
            String value = info.metaData.getString(key);
            if(StringUtil.isEmpty(value)){
            	value = info.metaData.getInt(key)+"";
            }
            
            if(StringUtil.isEmpty(value)){
            	value = info.metaData.getLong(key)+"";
            }
            
            if(StringUtil.isEmpty(value)){
            	value = info.metaData.getByte(key)+"";
            }
            
            Log.d("Tag"," app key loaded");
            return value;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    
    public static boolean isFaileTime(long faileDate,int limitTime){
    	boolean isFaile = false;
    	long nowDate = BasicInfoUtil.getTimeMs();
    	// Integer division truncates to whole hours, so timestamps 150 minutes apart give 2.
    	long times = (nowDate - faileDate)/(1000*60*60);
    	if(times <= limitTime){
    		return  false;
    	}
    	return isFaile;
    }
    
    /**
     * Maps the flag to 1 for true and 0 for false.
     */
    public static int isNewCustomer(boolean isNew) {
		int type = 0;
		if (isNew){
			type = 1;
		}
		return type;
	}
    
}
