package com.calvatro.recordsdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.calvatro.recordsdk.screenShot.ScreenShotHelper;
import com.calvatro.recordsdk.utils.BasicInfoUtil;
import com.calvatro.recordsdk.utils.CollectionBean;
import com.calvatro.recordsdk.utils.Constants;
import com.calvatro.recordsdk.utils.NetworkRequestUtil;
import com.calvatro.recordsdk.utils.ShakeListener;
import com.calvatro.recordsdk.utils.SqlLiteDataBase;
import com.calvatro.recordsdk.utils.StringUtil;
import com.calvatro.recordsdk.utils.ToolUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

public class RecordHelper implements Application.ActivityLifecycleCallbacks, ShakeListener.OnShakeListener {
    private static RecordHelper instance = null;
    public Context mContext;
    // 记录当前页面的各元素坐标、元素类型等
    public List<CollectionBean.Collection> collections = new ArrayList<>();
    public int count = 0;//连续抖动次数
    public Activity mActivity;
    private RecordSDKPresenterImpl recordSDKPresenter;
    private SqlLiteDataBase sqlLiteDataBase;
    private BroadcastReceiver mReceiver;
    long cuttrntTime = System.currentTimeMillis();
    private Handler handler = new Handler();
    private boolean isShaked = false;
    View viewFragment = null;
    private boolean isActive = true;
    public static String RECORDHELPER_TAKESHOT = "recordhelper_takeshot";
    private Activity recordActivity;
    private ViewGroup mDecorView;
    public static int SQL_OPERATION_NUMBER = 10;
    public static int FAILE_TIME = 24;

    public void initBaseUrl(String url) {
        Constants.URL = url;
    }

    /**
     * Events are dropped without notice until the runnable posted in initApiEnvironment has
     * created the presenter and the database. Calls made before init, or in the same main-thread
     * message as init, are lost.
     */
    private void sendRequest(Map<String, String> params) {
        if (null != recordSDKPresenter && null != sqlLiteDataBase) {
            initParams(params);
            recordSDKPresenter.sendRequest(params, sqlLiteDataBase);
        }
    }

    /**
     * Fills in empty values in place so every event carries a value for every key it put. Id-like
     * keys get "-1", amount and count keys get "0", and all other keys get "". Only values are
     * replaced, never keys, so changing the map while walking its keySet is allowed. A null or
     * empty map is left as it is.
     */
    private void initParams(Map<String, String> params) {
        if (null != params && params.size() != 0) {
            for (String key : params.keySet()) {
                if (StringUtil.isEmpty(params.get(key))) {
                    if ("ev".equals(key) || "oid".equals(key) || "pri".equals(key)
                            || "bni".equals(key) || "pti".equals(key) || "pvi".equals(key)) {
                        params.put(key, "-1");
                    } else if ("prp".equals(key) || "prm".equals(key) || "otp".equals(key)
                            || "sp".equals(key) || "pc".equals(key)) {
                        params.put(key, "0");
                    } else {
                        params.put(key, "");
                    }
                }
            }
        }
    }

    public static <T> String mapToJson(Map<String, T> map) {
        return new Gson().toJson(map);
    }


    public static boolean pageLoadFinish = false;


    /**
     * Creates the single instance on first use. There is no locking, so every call is expected to
     * come from one thread, normally the main thread.
     */
    public static RecordHelper getInstance() {
        if (instance == null) {
            instance = new RecordHelper();
        }
        return instance;
    }

    private RecordHelper() {
    }

    /**
     * 初始化SDK
     * @param context Context作为第一个参数用于获取manifest里面的信息
     */
    public void init(Application context) {
        // 注册activity生命周期变化监听器
        context.registerActivityLifecycleCallbacks(this);
        mContext = context;
        ToolUtil.setContext(mContext);
        //初始化apikey以及secret
        String productLine = BasicInfoUtil.getConfiguration(context, "RECORDSDK_PRODUCT_LINE");
        String appKey = BasicInfoUtil.getConfiguration(context, "RECORDSDK_APP_KEY");
        String appScret = BasicInfoUtil.getConfiguration(context, "RECORDSDK_APP_SECRET");
        String aChannel = BasicInfoUtil.getConfiguration(context, "RECORDSDK_APP_CHANNEL");

        ToolUtil.putValueByKey("productLine", productLine);
        ToolUtil.putValueByKey("appKey", appKey);
        ToolUtil.putValueByKey("appScret", appScret);
        ToolUtil.putValueByKey("appChannel", aChannel);
        initApiEnvironment();
    }

    /**
     * 初始化SDK
     * @param context Context作为第一个参数用于获取manifest里面的信息
     * @param productLine  产品线
     * @param appKey  申请 key
     * @param appScret 加密
     * @param aChannel 渠道
     */
    public void init(Application context, String productLine, String appKey, String appScret, String aChannel) {
        context.registerActivityLifecycleCallbacks(this);
        mContext = context;
        ToolUtil.setContext(mContext);
        ToolUtil.putValueByKey("productLine", productLine);

        ToolUtil.putValueByKey("appKey", appKey);

        ToolUtil.putValueByKey("appScret", appScret);

        ToolUtil.putValueByKey("appChannel", aChannel);

        initApiEnvironment();
    }

    /**
     * 初始化SDK环境
     */
    private void initApiEnvironment() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ScreenShotHelper.getInstance().init(mContext);
                ShakeListener mShakeListener = new ShakeListener(mContext);
                mShakeListener.setOnShakeListener(RecordHelper.this);
                recordSDKPresenter = new RecordSDKPresenterImpl();
                sqlLiteDataBase = new SqlLiteDataBase(mContext);
                mReceiver = new MyRecordReceive();
                IntentFilter lIntentFilter = new IntentFilter();
                lIntentFilter.addAction(RECORDHELPER_TAKESHOT);
                // From API 33 the receiver is registered as not exported, so only broadcasts from
                // inside this app reach it. Older platforms have no such flag.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    mContext.registerReceiver(mReceiver, lIntentFilter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    mContext.registerReceiver(mReceiver, lIntentFilter);
                }
                // This is the app-open event; it must run after the presenter and the database are
                // set, or sendRequest would drop it.
                appOpen("", "", "", ""); //app 打开
            }
        });

        getAppPagePointAll();
    }

    // 获取埋点全量数据
    private void getAppPagePointAll() {
                Log.d("getPagePointAll", "getPagePointAll 一次");
                String url = Constants.URL + "/heimdall-visual/appService/getPagePointAll.do";
                Map<String, String> paramsMaps = new HashMap<>();
                paramsMaps.put("appKey", ToolUtil.getValueByKey("appKey", ""));
                if (StringUtil.isEmpty(ToolUtil.getValueByKey("version", ""))) {
                    paramsMaps.put("version", "-1");
                } else {
                    paramsMaps.put("version", ToolUtil.getValueByKey("version", ""));
                }
                NetworkRequestUtil.sendPOSTRequestConnect(url, paramsMaps, new NetworkRequestUtil.RequestCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (null == response) {
                            Log.e("test", "getPagePointAll接口请求到的response为null");
                            return;
                        }
                        String code;
                        try {
                            JSONObject getPara = new JSONObject(response);
                            code = getPara.getString("code");
                            if ("0".equals(code)) {
                                // The version is saved before the data is checked. A success with
                                // an empty array still updates the version but keeps the old point
                                // info.
                                String version = getPara.getString("version");
                                Log.e("test", "埋点version====" + version);
                                ToolUtil.putValueByKey("version", version);
                                Log.e("test", "getPagePointAll++++onSuccess response =====" + response);
                                JSONArray pagePointArray = getPara.getJSONArray("data"); //page
                                if (null != pagePointArray && pagePointArray.length() > 0) {
                                    ToolUtil.putValueByKey("pagePointInfo", response); //所有页面的坐标信息
                                }
                            } else if ("1".equals(code)) {
                                Log.e("test", "getPagePointAll+++code为1+++" + getPara.getString("message"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String response) {
                        Log.e("test", "getPagePointAll++++onError=====" + response);
                    }
                });
    }

    /**
     * Reads pending records from the local database and uploads them only when something was read.
     * The presenter receives SQL_OPERATION_NUMBER so it can act on the same batch size.
     */
    public void upLoadingData() {
        if (null != recordSDKPresenter && null != sqlLiteDataBase) {
            String data = sqlLiteDataBase.select(SQL_OPERATION_NUMBER, FAILE_TIME);
            if (data.length() > 0) {
                Map<String, String> map = new HashMap<>();
                map.put("ak", ToolUtil.getValueByKey("appKey", ""));
                map.put("data", data);
                recordSDKPresenter.sendUpLoad(map, sqlLiteDataBase, SQL_OPERATION_NUMBER);
            }
        }
    }

    /**
     * 浏览商城页面：点击或进入首页
     *
     * @param longitude      经度 longitude
     * @param latitude       纬度 latitude
     * @param pagePath       当前页面路径，embed/inside string
     * @param categoryPath   当前页面所属的一级分类，embed/inside string
     * @param topicPath      当前页面所属的二级分类，embed/inside string
     * @param pageName       当前页面标题，embed/inside string
     * @param merchantId     当前页面所属商家，embed/inside string
     * @param ifInMerchant   是否为商家内页面，embed/inside string
     */
    public void viewHomePage(String longitude, String latitude,
                             String pagePath, String categoryPath, String topicPath, String pageName,
                             String merchantId, String ifInMerchant) {
        ToolUtil.putValueByKey("longitude", longitude);
        ToolUtil.putValueByKey("latitude", latitude);

        Map<String, String> map = new HashMap<>();
        map.put("ev", "0");
        map.put("pp", pagePath);
        map.put("cp", categoryPath);
        map.put("tp", topicPath);
        map.put("pn", pageName);
        map.put("merchant_id", merchantId);
        map.put("if_in_merchant", ifInMerchant);

        sendRequest(map);
    }

    /**
     * 搜索商品：搜索功能的点击
     *
     * @param keyword       搜索关键字，不可为空 embed/inside string
     * @param pagePath       当前页面路径，embed/inside string
     * @param categoryPath       当前页面所属的一级分类，embed/inside string
     * @param topicPath      当前页面所属的二级分类，embed/inside string
     * @param pageName      当前页面标题，embed/inside
     * @param merchantId   当前页面所属商家，embed/inside string
     * @param ifInMerchant 是否为商家内页面，embed/inside string
     */
    public void searchProduct(String keyword, String pagePath, String categoryPath, String topicPath, String pageName
            , String merchantId, String ifInMerchant) {

        Map<String, String> map = new HashMap<>();
        map.put("ev", "1");
        map.put("kw", keyword);
        map.put("pp", pagePath);
        map.put("cp", categoryPath);
        map.put("tp", topicPath);
        map.put("pn", pageName);
        map.put("merchant_id", merchantId);
        map.put("if_in_merchant", ifInMerchant);

        sendRequest(map);
    }

    /**
     * 查看商品详情：在详情页的浏览
     *
     * @param productName    商品名称，embed/inside string
     * @param productType    产品类型，embed/inside int，(例如 普通商品：NORMAL_PRODUCT, 限时购：TIME_PRODUCT)
     * @param brandId        商品品牌id，embed/inside string
     * @param brandName      商品品牌名称，inside/embed string
     * @param productPrice   商品原价，embed/inside long
     * @param productId      商品id，embed/inside long
     * @param pagePath       当前页面路径，embed/inside string
     * @param categoryPath   当前页面所属的一级分类，embed/inside string
     * @param topicPath      当前页面所属的二级分类，embed/inside string
     * @param pageName        当前页面标题，embed/inside string
     * @param merchantId     当前页面所属商家，embed/inside string
     * @param ifInMerchant   是否为商家内页面，embed/inside string
     */
    public void viewDetailPage(String productName, String productType,
                               String brandId, String brandName,
                               String productPrice, String productId,
                               String pagePath, String categoryPath, String topicPath, String pageName, String merchantId, String ifInMerchant) {

        Map<String, String> map = new HashMap<>();
        map.put("ev", "2");
        map.put("prn", productName);
        map.put("pt", productType);
        map.put("bni", brandId);
        map.put("bn", brandName);
        map.put("prp", productPrice);
        map.put("pri", productId);
        map.put("pp", pagePath);
        map.put("cp", categoryPath);
        map.put("tp", topicPath);
        map.put("pn", pageName);
        map.put("merchant_id", merchantId);
        map.put("if_in_merchant", ifInMerchant);

        sendRequest(map);
    }

    /**
     * 收藏：点击收藏功能的时候
     *
     * @param productName    商品名称，embed/inside string
     * @param productType    产品类型，embed/inside string（普通商品：NORMAL_PRODUCT, 限时购：TIME_PRODUCT）
     * @param productTypeId      产品类型，embed/inside int
     * @param brandId        商品品牌id，embed/inside string
     * @param brandName      商品品牌名称，embed/inside string
     * @param productPrice   商品原价，embed/inside long
     * @param productId      商品id，embed/inside long
     * @param pagePath       当前页面路径，embed/inside string
     * @param categoryPath   当前页面所属的一级分类，embed/inside string
     * @param topicPath      当前页面所属的二级分类，embed/inside string
     * @param pageName     当前页面标题，embed/inside string
     * @param merchantId 当前页面所属商家，embed/inside string
     * @param ifInMerchant 是否为商家内页面，embed/inside string
     */
    public void favorite(String productName, String productType,
                         String productTypeId, String brandId,
                         String brandName, String productPrice,
                         String productId, String pagePath,
                         String categoryPath, String topicPath, String pageName, String merchantId, String ifInMerchant) {

        Map<String, String> map = new HashMap<>();
        map.put("ev", "3");
        map.put("prn", productName);
        map.put("pt", productType);
        map.put("pti", productTypeId);
        map.put("bni", brandId);
        map.put("bn", brandName);
        map.put("prp", productPrice);
        map.put("pri", productId);
        map.put("pp", pagePath);
        map.put("cp", categoryPath);
        map.put("tp", topicPath);
        map.put("pn", pageName);
        map.put("merchant_id", merchantId);
        map.put("if_in_merchant", ifInMerchant);

        sendRequest(map);
    }

    /**
     * 取消收藏：点击取消收藏功能的时候
     *
     * @param productId      商品id，embed/inside long
     * @param pagePath       当前页面路径，embed/inside string
     * @param categoryPath   当前页面所属的一级分类，embed/inside string
     * @param topicPath      当前页面所属的二级分类，embed/inside string
     * @param pageName     当前页面标题，embed/inside string
     * @param merchantId 当前页面所属商家，embed/inside string
     * @param ifInMerchant 是否为商家内页面，embed/inside string
     */
    public void undoFavorite(String productId, String pagePath,
                             String categoryPath, String topicPath, String pageName, String merchantId, String ifInMerchant) {

        Map<String, String> map = new HashMap<>();
        map.put("ev", "11");
        map.put("pri", productId);
        map.put("pp", pagePath);
        map.put("cp", categoryPath);
        map.put("tp", topicPath);
        map.put("pn", pageName);
        map.put("merchant_id", merchantId);
        map.put("if_in_merchant", ifInMerchant);

        sendRequest(map);
    }

    /**
     * 加入购物车
     *
     * @param productName    商品名称，embed/inside string
     * @param productType    产品类型，embed/inside string（普通商品：NORMAL_PRODUCT, 限时购：TIME_PRODUCT）
     * @param productTypeId  产品类型，embed/inside int
     * @param productPromotion 商品正在运行的促销类型，embed/inside
     * @param productCount     添加到购物车中的商品数量，embed/inside long
     * @param brandId          商品品牌id，embed/inside string
     * @param brandName        商品品牌名称，embed/inside string
     * @param productPrice     商品原价，embed/inside long
     * @param productId        商品id，embed/inside long
     * @param pagePath         当前页面路径，embed/inside string
     * @param categoryPath     当前页面所属的一级分类，embed/inside string
     * @param topicPath        当前页面所属的二级分类，embed/inside string
     * @param pageName         当前页面标题，embed/inside string
     * @param productVariantId 商品sku的id，embed/inside long
     * @param merchantId       当前页面所属商家，embed/inside string
     * @param ifInMerchant     是否为商家内页面，embed/inside string
     */
    public void addCart(String productName, String productType,
                        String productTypeId, String productPromotion,
                        String productCount, String brandId,
                        String brandName, String productPrice, String productId,
                        String pagePath, String categoryPath, String topicPath, String pageName,
                        String productVariantId, String merchantId, String ifInMerchant) {

        Map<String, String> map = new HashMap<>();
        map.put("ev", "4");
        map.put("prn", productName);
        map.put("pvi", productVariantId);
        map.put("pti", productTypeId);
        map.put("pt", productType);
        map.put("prm", productPromotion);
        map.put("pc", productCount);
        map.put("bni", brandId);
        map.put("bn", brandName);
        map.put("prp", productPrice);
        map.put("pri", productId);
        map.put("pp", pagePath);
        map.put("cp", categoryPath);
        map.put("tp", topicPath);
        map.put("pn", pageName);
        map.put("merchant_id", merchantId);
        map.put("if_in_merchant", ifInMerchant);

        sendRequest(map);
        Log.e("dev_tag", "加入购物车  productNum是最后剩下的数量   8*25 添加四个参数 brandId，brandName, productPrice,productId  购物车列表没有前两个参数");
    }

    /**
     * 从购物车列表页进行商品购买时添加购物车接口
     *
     * @param productNum     批量进行购买的商品ID、品牌ID（若有）、sku_code(不同类型，code前缀不同)以及购买的数量（若有）,必须是json格式字符串
     * @param pagePath       当前页面路径，embed/inside string
     * @param categoryPath   当前页面所属的一级分类，embed/inside string
     * @param topicPath      当前页面所属的二级分类，embed/inside string
     * @param pageName     当前页面标题，embed/inside string
     * @param merchantId 当前页面所属商家，embed/inside string
     * @param ifInMerchant 是否为商家内页面，embed/inside string
     */
    public void addCartBatch(String productNum,
                             String pagePath, String categoryPath,
                             String topicPath, String pageName, String merchantId, String ifInMerchant) {

        Map<String, String> map = new HashMap<>();
        map.put("ev", "16");
        map.put("prs", productNum);
        map.put("pp", pagePath);
        map.put("cp", categoryPath);
        map.put("tp", topicPath);
        map.put("pn", pageName);
        map.put("merchant_id", merchantId);
        map.put("if_in_merchant", ifInMerchant);

        sendRequest(map);
    }

    /**
     * 购物车+1：在购物车列表页点击数量加号的时候
     *
     * @param productId 商品id，embed/inside long
     * @param productName 商品名称，embed/inside string
     * @param productPrice 商品原价，embed/inside string
     * @param productPromotion 商品正在运行的促销类型，embed/inside int
     * @param productCount     添加到购物车中的商品数量，embed/inside int
     * @param pagePath         当前页面路径，embed/inside string
     * @param categoryPath     当前页面所属的一级分类，embed/inside string
     * @param topicPath        当前页面所属的二级分类，embed/inside string
     * @param pageName         当前页面标题，embed/inside string
     * @param merchantId       当前页面所属商家，embed/inside string
     * @param ifInMerchant     是否为商家内页面，embed/inside string
     */
    public void plusCart(String productId, String productName,
                         String productPrice, String productPromotion,
                         String productCount, String pagePath,
                         String categoryPath, String topicPath, String pageName, String merchantId, String ifInMerchant) {

        Map<String, String> map = new HashMap<>();
        map.put("ev", "14");
        map.put("pri", productId);
        map.put("prn", productName);
        map.put("prp", productPrice);
        map.put("prm", productPromotion);
        map.put("pc", productCount);
        map.put("pp", pagePath);
        map.put("cp", categoryPath);
        map.put("tp", topicPath);
        map.put("pn", pageName);
        map.put("merchant_id", merchantId);
        map.put("if_in_merchant", ifInMerchant);

        sendRequest(map);
    }

    /**
     * 购物车-1：在购物车列表页点击数量减号的时候
     *
     * @param productId        商品id，embed/inside long
     * @param productName 商品名称，embed/inside string
     * @param productPrice 商品原价，embed/inside string
     * @param productPromotion 商品正在运行的促销类型，embed/inside int
     * @param productCount     添加到购物车中的商品数量，embed/inside int
     * @param pagePath         当前页面路径，embed/inside string
     * @param categoryPath     当前页面所属的一级分类，embed/inside string
     * @param topicPath        当前页面所属的二级分类，embed/inside string
     * @param pageName         当前页面标题，embed/inside string
     * @param merchantId       当前页面所属商家，embed/inside string
     * @param ifInMerchant     是否为商家内页面，embed/inside string
     */
    public void minusCart(String productId, String productName,
                          String productPrice, String productPromotion,
                          String productCount, String pagePath,
                          String categoryPath, String topicPath, String pageName, String merchantId, String ifInMerchant) {

        Map<String, String> map = new HashMap<>();
        map.put("ev", "12");
        map.put("pri", productId);
        map.put("prn", productName);
        map.put("prp", productPrice);
        map.put("prm", productPromotion);
        map.put("pc", productCount);
        map.put("pp", pagePath);
        map.put("cp", categoryPath);
        map.put("tp", topicPath);
        map.put("pn", pageName);
        map.put("merchant_id", merchantId);
        map.put("if_in_merchant", ifInMerchant);

        sendRequest(map);
    }

    /**
     * 注册用户
     *
     * @param pagePath       当前页面路径，embed/inside string
     * @param categoryPath   当前页面所属的一级分类，embed/inside string
     * @param topicPath      当前页面所属的二级分类，embed/inside string
     * @param pageName        当前页面标题，embed/inside string
     * @param merchantId 当前页面所属商家，embed/inside string
     * @param ifInMerchant 是否为商家内页面，embed/inside string
     */
    public void signUp(String pagePath, String categoryPath, String topicPath, String pageName, String merchantId, String ifInMerchant) {
        Map<String, String> map = new HashMap<>();
        map.put("ev", "5");
        map.put("pp", pagePath);
        map.put("cp", categoryPath);
        map.put("tp", topicPath);
        map.put("pn", pageName);
        map.put("merchant_id", merchantId);
        map.put("if_in_merchant", ifInMerchant);

        sendRequest(map);
    }

    /**
     * 立即购买
     *
     * @param productName    商品名称，embed/inside string
     * @param productType    产品类型，embed/inside int，(例如 普通商品：NORMAL_PRODUCT, 限时购：TIME_PRODUCT)
     * @param productTypeId  商品二级分类，embed/inside int
     * @param productPromotion 商品正在运行的促销类型，embed/inside int
     * @param brandId          商品品牌id，embed/inside string
     * @param brandName        商品品牌名称，inside/embed string
     * @param productPrice     商品原价，embed/inside long
     * @param productId        商品id，embed/inside long
     * @param productVariantId 商品sku的id，embed/inside long
     * @param pagePath         当前页面路径，embed/inside string
     * @param categoryPath     当前页面所属的一级分类，embed/inside string
     * @param topicPath        当前页面所属的二级分类，embed/inside string
     * @param pageName         当前页面标题，embed/inside string
     * @param merchantId       当前页面所属商家，embed/inside string
     * @param ifInMerchant     是否为商家内页面，embed/inside string
     */
    public void buyNow(String productName, String productType,
                       String productTypeId, String productPromotion,
                       String brandId, String brandName, String productPrice,
                       String productId, String productVariantId,
                       String pagePath, String categoryPath, String topicPath, String pageName,
                       String merchantId, String ifInMerchant) {

        Map<String, String> map = new HashMap<>();
        map.put("ev", "15");
        map.put("prn", productName);
        map.put("pvi", productVariantId);
        map.put("pti", productTypeId);
        map.put("pt", productType);
        map.put("prm", productPromotion);
        map.put("bni", brandId);
        map.put("bn", brandName);
        map.put("prp", productPrice);
        map.put("pri", productId);
        map.put("pp", pagePath);
        map.put("cp", categoryPath);
        map.put("tp", topicPath);
        map.put("pn", pageName);
        map.put("merchant_id", merchantId);
        map.put("if_in_merchant", ifInMerchant);

        sendRequest(map);
    }

    /**
     * 查看商品属性：在详情页面点击任意属性栏的下拉符号时
     *
     * @param productId      商品id，embed/inside long
     * @param productName 商品名称，embed/inside string
     * @param productPrice 商品原价，embed/inside long
     * @param productPromotion 商品正在运行的促销类型，embed/inside string
     * @param pagePath         当前页面路径，embed/inside string
     * @param categoryPath     当前页面所属的一级分类，embed/inside string
     * @param topicPath        当前页面所属的二级分类，embed/inside string
     * @param pageName          当前页面标题，embed/inside string
     * @param merchantId       当前页面所属商家，embed/inside string
     * @param ifInMerchant     是否为商家内页面，embed/inside string
     */
    public void detailSku(String productId, String productName,
                          String productPrice, String productPromotion,
                          String pagePath, String categoryPath, String topicPath, String pageName,
                          String merchantId, String ifInMerchant) {

        Map<String, String> map = new HashMap<>();
        map.put("ev", "16");
        map.put("pri", productId);
        map.put("prn", productName);
        map.put("prp", productPrice);
        map.put("prm", productPromotion);
        map.put("pp", pagePath);
        map.put("cp", categoryPath);
        map.put("tp", topicPath);
        map.put("pn", pageName);
        map.put("merchant_id", merchantId);
        map.put("if_in_merchant", ifInMerchant);

        sendRequest(map);
    }

    /**
     * 移除购物车商品：在购物车列表中选中商品并点击删除按钮
     *
     * @param productId        商品id，embed/inside long
     * @param productName 商品名称，embed/inside string
     * @param productPrice 商品原价，embed/inside long
     * @param productPromotion 商品正在运行的促销类型，embed/inside string
     * @param productCount      要从购物车中移除的商品的总数，embed/inside string/
     * @param pagePath      当前页面路径，embed/inside string
     * @param categoryPath  当前页面所属的一级分类，embed/inside string
     * @param topicPath     当前页面所属的二级分类，embed/inside string
     * @param pageName      当前页面标题，embed/inside string
     * @param merchantId    当前页面所属商家，embed/inside string
     * @param ifInMerchant  是否为商家内页面，embed/inside string
     */
    public void deleteCart(String productId, String productName,
                           String productPrice, String productPromotion,
                           String productCount, String pagePath,
                           String categoryPath, String topicPath, String pageName, String merchantId, String ifInMerchant) {

        Map<String, String> map = new HashMap<>();
        map.put("ev", "17");
        map.put("pri", productId);
        map.put("prn", productName);
        map.put("prp", productPrice);
        map.put("prm", productPromotion);
        map.put("pc", productCount);
        map.put("pp", pagePath);
        map.put("cp", categoryPath);
        map.put("tp", topicPath);
        map.put("pn", pageName);
        map.put("merchant_id", merchantId);
        map.put("if_in_merchant", ifInMerchant);

        sendRequest(map);
    }

    /**
     * 分享商品：点击分享进行渠道选择的时候
     *
     * @param productName    商品名称，embed/inside string
     * @param productType    产品类型，embed/inside int，(例如 普通商品：NORMAL_PRODUCT, 限时购：TIME_PRODUCT)
     * @param productTypeId      商品二级分类，embed/inside int
     * @param brandId        商品品牌id，embed/inside string
     * @param brandName      商品品牌名称，embed/inside string
     * @param productPrice   商品原价，embed/inside long
     * @param productId      商品id，embed/inside long
     * @param pagePath       当前页面路径，embed/inside string
     * @param categoryPath   当前页面所属的一级分类，embed/inside string
     * @param topicPath      当前页面所属的二级分类，embed/inside string
     * @param pageName     当前页面标题，embed/inside string
     * @param merchantId 当前页面所属商家，embed/inside string
     * @param ifInMerchant 是否为商家内页面，embed/inside string
     */
    public void shareProduct(String productName, String productType,
                             String productTypeId, String brandId, String brandName, String productPrice,
                             String productId, String pagePath, String categoryPath, String topicPath,
                             String pageName, String merchantId, String ifInMerchant) {

        Map<String, String> map = new HashMap<>();
        map.put("ev", "18");
        map.put("prn", productName);
        map.put("pt", productType);
        map.put("pti", productTypeId);
        map.put("bni", brandId);
        map.put("bn", brandName);
        map.put("prp", productPrice);
        map.put("pri", productId);
        map.put("pp", pagePath);
        map.put("cp", categoryPath);
        map.put("tp", topicPath);
        map.put("pn", pageName);
        map.put("merchant_id", merchantId);
        map.put("if_in_merchant", ifInMerchant);

        sendRequest(map);
    }

    /**
     * 提交订单:在提交订单按钮的点击
     *
     * @param orderId        订单id，embed/inside long
     * @param orderType      订单类型，embed/inside int
     * @param sellerId       所属商家id，embed/inside long
     * @param productNum   订单商品ID、品牌ID（若有）、sku_code(不同类型，code前缀不同)以及订单中该商品的数量以及订单中该商品的结算信息（若有）, 格式为json字符串
     * @param productCount   订单中商品的总数，embed/inside long
     * @param pagePath       当前页面路径，embed/inside string
     * @param categoryPath   当前页面所属的一级分类，embed/inside string
     * @param topicPath      当前页面所属的二级分类，embed/inside string
     * @param pageName        当前页面标题，embed/inside string
     * @param status         订单状态，为空时传8
     * @param merchantId 当前页面所属商家，embed/inside string
     * @param ifInMerchant 是否为商家内页面，embed/inside string
     */
    public void submitOrder(String orderId, String orderType,
                            String sellerId, String productNum,
                            String productCount, String pagePath, String categoryPath,
                            String topicPath, String pageName, String status, String merchantId, String ifInMerchant) {
        Map map = new HashMap<>();
        map.put("ev", "6");
        // Appending "" turns a null orderId into the text "null", so initParams no longer treats
        // it as empty and does not replace it with "-1".
        map.put("oid", orderId + "");
        map.put("otp", orderType);
        map.put("sp", sellerId);
        map.put("prs", productNum);
        // As with oid, a null count becomes "null" here instead of the "0" default.
        map.put("pc", productCount + "");
        map.put("pp", pagePath);
        map.put("cp", categoryPath);
        map.put("tp", topicPath);
        map.put("pn", pageName);
        // A null or empty status is sent as "8".
        map.put("st", (status == null || "".equals(status)) ? "8" : status);
        map.put("merchant_id", merchantId);
        map.put("if_in_merchant", ifInMerchant);

        sendRequest(map);
    }

    /**
     * 支付订单
     *
     * @param orderId        订单id，embed/inside long
     * @param orderType      订单类型，embed/inside int
     * @param sellerId       所属商家id，embed/inside long
     * @param payMethod      支付方式
     * @param productNum   订单商品ID、品牌ID（若有）、sku_code(不同类型，code前缀不同)以及订单中该商品的数量以及订单中该商品的结算信息（若有）, 格式为json字符串
     * @param productCount   订单中商品的总数，embed/inside long
     * @param pagePath       当前页面路径，embed/inside string
     * @param categoryPath   当前页面所属的一级分类，embed/inside string
     * @param topicPath      当前页面所属的二级分类，embed/inside string
     * @param pageName        当前页面标题，embed/inside string
     * @param merchantId 当前页面所属商家，embed/inside string
     * @param ifInMerchant 是否为商家内页面，embed/inside string
     */
    public void payOrder(String orderId, String orderType,
                         String sellerId, String payMethod,
                         String productNum, String productCount,
                         String pagePath, String categoryPath,
                         String topicPath, String pageName, String merchantId, String ifInMerchant) {
        Map map = new HashMap<>();
        map.put("ev", "7");
        map.put("oid", orderId + "");
        map.put("otp", orderType);
        map.put("sp", sellerId);
        map.put("pm", payMethod);
        map.put("prs", productNum);
        map.put("pc", productCount);
        map.put("pp", pagePath);
        map.put("cp", categoryPath);
        map.put("tp", topicPath);
        map.put("pn", pageName);
        map.put("merchant_id", merchantId);
        map.put("if_in_merchant", ifInMerchant);

        sendRequest(map);
    }

    /**
     * 取消订单
     *
     * @param orderId        订单id，embed/inside long
     * @param orderType      订单类型，embed/inside int
     * @param sellerId       所属商家id，embed/inside long
     * @param pagePath       当前页面路径，embed/inside string
     * @param categoryPath   当前页面所属的一级分类，embed/inside string
     * @param topicPath      当前页面所属的二级分类，embed/inside string
     * @param pageName     当前页面标题，embed/inside string
     * @param merchantId 当前页面所属商家，embed/inside string
     * @param ifInMerchant 是否为商家内页面，embed/inside string
     */
    public void cancelOrder(String orderId, String orderType,
                            String sellerId, String pagePath,
                            String categoryPath, String topicPath, String pageName, String merchantId, String ifInMerchant) {
        Map map = new HashMap<>();
        map.put("ev", "8");
        map.put("oid", orderId + "");
        map.put("otp", orderType);
        map.put("sp", sellerId);
        map.put("pp", pagePath);
        map.put("cp", categoryPath);
        map.put("tp", topicPath);
        map.put("pn", pageName);
        map.put("merchant_id", merchantId);
        map.put("if_in_merchant", ifInMerchant);

        sendRequest(map);
    }

    /**
     * 退款
     *
     * @param orderId        订单id，embed/inside long
     * @param pagePath       当前页面路径，embed/inside string
     * @param categoryPath   当前页面所属的一级分类，embed/inside string
     * @param topicPath      当前页面所属的二级分类，embed/inside string
     * @param pageName       当前页面标题，embed/inside string
     * @param productId        商品id，embed/inside long
     * @param productPromotion 商品正在运行的促销类型，embed/inside string
     * @param productName    商品名称，embed/inside string
     * @param merchantId 当前页面所属商家，embed/inside string
     * @param ifInMerchant 是否为商家内页面，embed/inside string
     */
    public void refund(String orderId, String pagePath, String categoryPath, String topicPath,
                       String pageName, String productId, String productPromotion,
                       String productName, String merchantId, String ifInMerchant) {
        Map map = new HashMap<>();
        map.put("ev", "9");
        map.put("oid", orderId + "");
        map.put("pp", pagePath);
        map.put("cp", categoryPath);
        map.put("tp", topicPath);
        map.put("pn", pageName);
        map.put("pri", productId);
        map.put("prm", productPromotion);
        map.put("prn", productName);
        map.put("merchant_id", merchantId);
        map.put("if_in_merchant", ifInMerchant);

        sendRequest(map);
    }

    /**
     * 浏览活动专题：点击进入
     *
     * @param pagePath       当前页面路径，embed/inside string
     * @param categoryPath   当前页面所属的一级分类，embed/inside string
     * @param topicPath      当前页面所属的二级分类，embed/inside string
     * @param pageName       当前页面标题，embed/inside string
     * @param merchantId 当前页面所属商家，embed/inside string
     * @param ifInMerchant 是否为商家内页面，embed/inside string
     */
    public void viewActivePage(String pagePath, String categoryPath, String topicPath, String pageName, String merchantId, String ifInMerchant) {
        Map<String, String> map = new HashMap<>();
        map.put("ev", "10");
        map.put("pp", pagePath);
        map.put("cp", categoryPath);
        map.put("tp", topicPath);
        map.put("pn", pageName);
        map.put("merchant_id", merchantId);
        map.put("if_in_merchant", ifInMerchant);

        sendRequest(map);
    }

    /**
     * 页面加载时长
     *
     * @param pagePath       当前页面路径，embed/inside string
     * @param categoryPath   当前页面所属的一级分类，embed/inside string
     * @param topicPath      当前页面所属的二级分类，embed/inside string
     * @param pageName       当前页面标题，embed/inside string
     * @param merchantId 当前页面所属商家，embed/inside string
     * @param ifInMerchant 是否为商家内页面，embed/inside string
     */
    public void pageLoad(String pagePath, String categoryPath, String topicPath, String pageName, String merchantId, String ifInMerchant) {
        Map<String, String> map = new HashMap<>();
        map.put("ev", "13");
        map.put("pp", pagePath);
        map.put("cp", categoryPath);
        map.put("tp", topicPath);
        map.put("pn", pageName);
        map.put("merchant_id", merchantId);
        map.put("if_in_merchant", ifInMerchant);

        sendRequest(map);
    }

    /**
     * 页面时长
     *
     * @param categoryPath   当前页面所属的一级分类，embed/inside string
     * @param topicPath      当前页面所属的二级分类，embed/inside string embed/inside string
     * @param pagePath       当前页面路径，embed/inside string
     * @param pageName       当前页面标题，embed/inside string
     * @param merchantId 当前页面所属商家，embed/inside string
     * @param ifInMerchant 是否为商家内页面，embed/inside string
     */
    public void tracePage(String categoryPath, String topicPath, String pagePath, String pageName, String merchantId, String ifInMerchant) {
        Map<String, String> map = new HashMap<>();
        map.put("ev", "13");
        map.put("cp", categoryPath);
        map.put("tp", topicPath);
        map.put("pp", pagePath);
        map.put("pn", pageName);
        map.put("merchant_id", merchantId);
        map.put("if_in_merchant", ifInMerchant);

        sendRequest(map);
    }

    /**
     * App首次安装初始化
     *
     * @param pagePath       当前页面路径，embed/inside string
     * @param categoryPath   当前页面所属的一级分类，embed/inside string
     * @param topicPath      当前页面所属的二级分类，embed/inside string
     * @param pageName       当前页面标题，embed/inside string
     */
    public void appInitial(String pagePath, String categoryPath, String topicPath, String pageName) {
        Map<String, String> map = new HashMap<>();
        map.put("ev", "931");
        map.put("cp", categoryPath);
        map.put("tp", topicPath);
        map.put("pp", pagePath);
        map.put("pn", pageName);

        sendRequest(map);
    }

    /**
     * app 启动
     *
     * @param pagePath       当前页面路径，embed/inside string
     * @param categoryPath   当前页面所属的一级分类，embed/inside string
     * @param topicPath      当前页面所属的二级分类，embed/inside string
     * @param pageName       当前页面标题，embed/inside string
     */
    private void appOpen(String pagePath, String categoryPath, String topicPath, String pageName) {
        ToolUtil.putValueByKey("openByThird", false); //默认app的启动方式为非第三方启动
        count = 0;
        ToolUtil.putValueByKey("version", "-1");
        Map<String, String> map = new HashMap<>();
        map.put("ev", "911");
        if (!StringUtil.isEmpty(categoryPath)) {
            map.put("cp", categoryPath);
        }

        if (!StringUtil.isEmpty(topicPath)) {
            map.put("tp", topicPath);
        }

        if (!StringUtil.isEmpty(pagePath)) {
            map.put("pp", pagePath);
        }

        if (!StringUtil.isEmpty(pageName)) {
            map.put("pn", pageName);
        }


        // Stores userType as 1 only when it is 1 or not yet stored. Any other stored value is
        // kept.
        if (1 == ToolUtil.getValueByKey("userType", 1)) {
            ToolUtil.putValueByKey("userType", 1);
        }
        sendRequest(map);

    }

    /**
     * app 休眠
     *
     * @param pagePath       当前页面路径，embed/inside string
     * @param categoryPath   当前页面所属的一级分类，embed/inside string
     * @param topicPath      当前页面所属的二级分类，embed/inside string
     * @param pageName       当前页面标题，embed/inside string
     */
    public void appSleep(String pagePath, String categoryPath, String topicPath, String pageName) {
        Map<String, String> map = new HashMap<>();
        map.put("ev", "921");
        map.put("cp", categoryPath);
        map.put("tp", topicPath);
        map.put("pp", pagePath);
        map.put("pn", pageName);

        sendRequest(map);
    }

    /**
     * app 唤醒
     *
     * @param pagePath       当前页面路径，embed/inside string
     * @param categoryPath   当前页面所属的一级分类，embed/inside string
     * @param topicPath      当前页面所属的二级分类，embed/inside string
     * @param pageName       当前页面标题，embed/inside string
     */
    public void appResume(String pagePath, String categoryPath, String topicPath, String pageName) {
        // Reports waking up, then fetches the tracking points again unless the app was opened by a
        // third party. Last it uploads the records stored while the app was in the background.
        Map<String, String> map = new HashMap<>();
        map.put("ev", "912");
        map.put("cp", categoryPath);
        map.put("tp", topicPath);
        map.put("pp", pagePath);
        map.put("pn", pageName);
        sendRequest(map);
        if (!ToolUtil.getValueByKey("openByThird", false)) { //当app的启动方式不为第三方启动的时候再执行
            Log.d("AppInfo", "app isOnForeground");
            getAppPagePointAll();
        }
        upLoadingData();
    }

    /**
     * app 关闭
     * 涉及到app关闭的放在这里统一处理
     *
     * @param pagePath       当前页面路径，embed/inside string
     * @param categoryPath   当前页面所属的一级分类，embed/inside string
     * @param topicPath      当前页面所属的二级分类，embed/inside string
     * @param pageName       当前页面标题，embed/inside string
     */
    public void appClose(String pagePath, String categoryPath, String topicPath, String pageName) {
        Map<String, String> map = new HashMap<>();
        map.put("ev", "922");
        map.put("cp", categoryPath);
        map.put("tp", topicPath);
        map.put("pp", pagePath);
        map.put("pn", pageName);
        sendRequest(map);

        if (mContext != null && mReceiver != null) {
            try {
                mContext.unregisterReceiver(mReceiver);
                Application app = (Application) mContext;
                app.unregisterActivityLifecycleCallbacks(this);
            } catch (Exception e) {
                Log.e("test", "广播已被解绑");
            }
        }
    }

    /**
     * app 卸载
     * @param pagePath       当前页面路径，embed/inside string
     * @param categoryPath   当前页面所属的一级分类，embed/inside string
     * @param topicPath      当前页面所属的二级分类，embed/inside string
     * @param pageName       当前页面标题，embed/inside string
     */
    public void appUninstall(String pagePath, String categoryPath, String topicPath, String pageName) {
        Map<String, String> map = new HashMap<>();
        map.put("ev", "932");
        map.put("cp", categoryPath);
        map.put("tp", topicPath);
        map.put("pp", pagePath);
        map.put("pn", pageName);

        sendRequest(map);
    }

    /**
     * 自定义事件
     *
     * @param evCode  事件代码(自定义字符串）
     * @param evName  事件说明，embed/inside string（不上报）
     * @param evTexts 事件参数，embed/inside string
     */
    public void onEvent(String evCode, String evName, String evTexts) {
        Map<String, String> map = new HashMap<>();
        map.put("ev", evCode);
        map.put("et", "C");
        map.put("par", evTexts);

        sendRequest(map);
    }

    /**
     * 采集页面中可见控件的类型与位置信息，返回json
     */
    public String findPagePoint(View view, String className, String urlPage) {

        List<View> lists = getAllChildViews(view);

        CollectionBean.Collection tecollection;

        CollectionBean collecationBean = new CollectionBean();
        if (className.contains("MainActivity")) { //主页面附带已记录的埋点数据
            if (collections != null && collections.size() > 0) {
                for (int i = 0; i < collections.size(); i++) {
                    collecationBean.classEvent.add(collections.get(i));
                }
            }
        }
        collecationBean.className = className;
        collecationBean.classUrl = urlPage;
        collecationBean.currentDeviceSize = new CollectionBean.DeviceInfo();
        collecationBean.currentDeviceSize.screenheight = BasicInfoUtil.px2dip(mContext,BasicInfoUtil.getScreenHeight())+"";
        collecationBean.currentDeviceSize.screenWidth = BasicInfoUtil.px2dip(mContext,BasicInfoUtil.getScreenWidth())+"";

        for (int i = 0; i < lists.size(); i++) {
            int heigh = lists.get(i).getHeight();
            int width = lists.get(i).getWidth();

            int[] location = new int[2];
            lists.get(i).getLocationOnScreen(location);
            int locationX = location[0];
            int locationY = location[1];
            tecollection = new CollectionBean.Collection();

            if (lists.get(i) instanceof TextView) {
                tecollection.type = "TextView";
            } else if (lists.get(i) instanceof ImageView) {
                tecollection.type = "ImageView";
            } else {
                tecollection.type = lists.get(i).getClass().getName();
            }
            // The id gets the walk index added so that views sharing one id, or having none (-1),
            // still get unique ids, for example "-1_7".
            tecollection.id = lists.get(i).getId() + "_" + i;
            CollectionBean.Frame frame = new CollectionBean.Frame();
            frame.heigh = BasicInfoUtil.px2dip(mContext,heigh);
            frame.width = BasicInfoUtil.px2dip(mContext,width);
            frame.x = BasicInfoUtil.px2dip(mContext,locationX);
            // Subtracting the stored status-bar height makes y start below the bar. With no stored
            // height 0 is used, and y stays absolute.
            frame.y = BasicInfoUtil.px2dip(mContext,locationY - ToolUtil.getValueByKey("statusBarHeight", 0));  // 屏幕减掉状态栏高度
            tecollection.frame = frame;

            // 拿到当前手机的宽高
            int screenHeight = BasicInfoUtil.px2dip(mContext,Float.valueOf(BasicInfoUtil.getScreenHeight() - ToolUtil.getValueByKey("statusBarHeight", 0)));
            int screenWidth = BasicInfoUtil.px2dip(mContext,Float.valueOf(BasicInfoUtil.getScreenWidth()));
            if (frame.y >= 0 && (frame.y + frame.heigh <= screenHeight + 10)) {
                if (frame.x <= screenWidth && frame.x >= 0) {
                    collecationBean.classEvent.add(tecollection);
                }
            }
        }

        Gson gson = new Gson();
        String json = gson.toJson(collecationBean);
        Log.e("test", "屏幕分辨率===" + BasicInfoUtil.getScreenResolution());
        Log.e("test", "size===" + collecationBean.classEvent.size() + "json===" + json);
        Log.e("test", "caoss:find:" + lists.size());
        return json;

    }

    /**
     * Walks the tree depth first, parent before children, and returns only views that are VISIBLE
     * along with their visible children. Views that are not a ViewGroup give an empty list.
     */
    private List<View> getAllChildViews(View view) {
        List<View> allChildren = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View viewChild = vp.getChildAt(i);
                if (viewChild.getVisibility() == View.VISIBLE) {
                    allChildren.add(viewChild);
                    allChildren.addAll(getAllChildViews(viewChild));
                } else if (viewChild.getVisibility() == View.VISIBLE) {
                    allChildren.addAll(getAllChildViews(viewChild));
                }
            }
            return allChildren;
        }
        return allChildren;
    }

    /**
     * app是否是由第三方应用打开
     */
    public void openAppByThird(Activity activity) {
        Intent intent = activity.getIntent();
        String flag = intent.getStringExtra("flag");
        if ("start".equals(flag)) {
            ToolUtil.putValueByKey("openByThird", true);
            Log.e("test", "app是否是通过第三方应用打开的???" + ToolUtil.getValueByKey("openByThird", false));
        } else {
            ToolUtil.putValueByKey("openByThird", false);
            Log.e("test", "app是否是通过第三方应用打开的???" + ToolUtil.getValueByKey("openByThird", false));
        }
    }

    public void getPagePointAll() {
    }

    /**
     * 埋点信息上传
     *
     * @param updateEventInfo 埋点信息
     */
    public void uploadPagePointInfo(String updateEventInfo) {

        Map<String, String> map = new HashMap<>();
        map.put("appKey", ToolUtil.getValueByKey("appKey", ""));
        map.put("token", ToolUtil.getValueByKey("token", ""));
        map.put("pagePointInfo", updateEventInfo);
        if (null != recordSDKPresenter && !ToolUtil.getValueByKey("token", "").equals("")) {
            recordSDKPresenter.uploadPageInfo(map);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Always tracks the top-level activity: for an embedded child activity the parent is
        // stored.
        if (activity.getParent() == null) {
            mActivity = activity;
        } else {
            mActivity = activity.getParent();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Sets mActivity only when no earlier callback has set it.
        if (mActivity == null) {
            if (activity.getParent() == null) {
                mActivity = activity;
            } else {
                mActivity = activity.getParent();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The resumed class name is stored before the parent is resolved, so it names the child
        // activity even when the parent is used below.
        ToolUtil.putValueByKey("activityName", activity.getClass().getName());
        Activity lActivity = activity.getParent();
        if (lActivity == null) {
            lActivity = activity;
        }
        initActivityResume(lActivity);
    }

    /**
     * Reports appResume once after the app went to the background; onActivityStopped clears
     * isActive. It then makes sure the decor view's content sits inside an ODYWindow. The first
     * pass wraps it. Later passes, which find the wrapper at index 0 or 1, take a screenshot when
     * the app was opened by a third party.
     */
    private void initActivityResume(Activity activity) {
        if (mActivity == null) {
            mActivity = activity;
        }
        //App 从后台回到前台时上报唤醒
        if (!isActive) {
            isActive = true;
            appResume("", "", "", "");
        }

        Log.e("test", "OPEN_BY_THIRD 值为====" + ToolUtil.getValueByKey("openByThird", false));
        try {
            // recordActivity and mDecorView are what the broadcast receiver passes to record
            // later, so they must point at the last resumed activity.
            recordActivity = activity;
            mDecorView = (ViewGroup) activity.getWindow().getDecorView();
            //如果顶层View不是水印浮层就添加一个
            if ((mDecorView.getChildAt(0) instanceof ODYWindow)
                    ) {
                if (ToolUtil.getValueByKey("openByThird", false)) { // true表示由第三方应用调起，false表示自己打开
                    HashMap<String, String> ploadImg = new HashMap<>();
                    ScreenShotHelper.getInstance().takeShot(activity, mDecorView, ploadImg);
                }
                getPagePointAll();
            } else if (mDecorView.getChildAt(1) instanceof ODYWindow) {
                if (ToolUtil.getValueByKey("openByThird", false)) { // true表示由第三方应用调起，false表示自己打开
                    HashMap<String, String> ploadImg = new HashMap<>();
                    ScreenShotHelper.getInstance().takeShot(activity, mDecorView, ploadImg);
                }
                getPagePointAll();
            } else {
                // The current first child is moved into a new ODYWindow, which then goes back into
                // the decor. A view can have only one parent, so it must be removed before it is
                // added.
                View decorChild = mDecorView.getChildAt(0);
                mDecorView.removeView(decorChild);
                ODYWindow odyWindow = new ODYWindow(activity);
                odyWindow.addView(decorChild);
                mDecorView.addView(odyWindow);
            }
        } catch (Exception e) {
            Log.e("test:error", e.getMessage());
        }
    }

    Subscription sub;
    long startTime = 0;
    long endTime = 0;
    long countTime = 0;
    public static boolean isTouch = false;

    public interface CheckSdkListener {
        void onResult(int status);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Drops the subscription when the activity pauses so it does not outlive the activity.
        if (sub != null) {
            sub.unsubscribe(); //取消订阅
            sub = null;
        }
    }

    /**
     * Screenshots the first fragment that is shown, visible and not a request-manager fragment,
     * then returns. It does this only when the app was opened by a third party. An activity that
     * is not a FragmentActivity gets one screenshot of the whole decor view instead.
     */
    private void record(Activity activity, View decorView) {
        Log.e("test", "RxView.draws");
        Log.e("test", activity.getClass().getName());
        List<Fragment> mList = null;
        if (activity instanceof FragmentActivity) {
            mList = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();

        }
        if (mList != null) {

            for (int i = 0; i < mList.size(); ++i) {
                Fragment lFragment = mList.get(i);
                // Fragments whose class name contains "RequestManagerFragment" are skipped because
                // they have no UI to capture.
                if (lFragment != null && !lFragment.isHidden()
                        && !lFragment.getClass().getName().contains("SupportRequestManagerFragment")
                        && !lFragment.getClass().getName().contains("RequestManagerFragment")
                        ) { //页面显示，还有Fragment与它对应
                    View fragmentView = lFragment.getView();
                    viewFragment = fragmentView;
                    if (viewFragment != null && fragmentView.isShown()
                            && ToolUtil.getValueByKey("openByThird", false)) {
                        HashMap<String, String> ploadImg = new HashMap<>();
                        Log.e("test", "开始上传" + lFragment.getClass().getName());
                        ScreenShotHelper.getInstance().takeShot(lFragment.getActivity(), decorView, ploadImg, lFragment.getClass().getName());
                        Log.e("test", "上传截图页面是：" + lFragment.getClass().getName());
                        getPagePointAll();
                        return;
                    }
                }
            }
        } else {
            if (activity != null) {
                if (ToolUtil.getValueByKey("openByThird", false)) {
                    HashMap<String, String> ploadImg = new HashMap<>();
                    ScreenShotHelper.getInstance().takeShot(activity, decorView, ploadImg);
                    getPagePointAll();
                }

            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
            if (!isAppOnForeground(activity) && isActive) {
                Log.d("AppInfo", "app isBackageGround"); //app 退到后台
                isActive = false;
            }
    }

    public void buildConnection(Activity activity) {
    }


    /**
     * Counts shakes to detect a deliberate gesture: five shakes within 3000 ms of the first open a
     * visual connection. A gap over 3000 ms restarts the count from the shake that caused it.
     * After success, isShaked blocks any new trigger for 3000 ms until the timer clears it.
     * Without a presenter the SDK is not ready and shakes are ignored.
     */
    @Override
    public void onShake() {
        if (recordSDKPresenter == null) {
            return;
        }
        try {
            if (count == 0) {
                startTime = System.currentTimeMillis();
            }
            countTime = System.currentTimeMillis();
            // More than 3000 ms since the first counted shake starts a new window at this shake.
            // For example, shakes at 0, 800 and 3500 ms leave the count at 1 after the third
            // shake.
            if (countTime - startTime > 3000) {
                startTime = countTime;
                count = 0;
            }
            count += 1;
            // endTime is set only on the fifth shake, so the elapsed-time check below compares
            // real times only on that shake.
            if (count == 5) {
                endTime = System.currentTimeMillis();
            }

            // A fifth shake at 2900 ms after the first passes this check; one at 3100 ms never
            // gets here, because the window reset above has already restarted the count.
            if (!isShaked && Math.abs(endTime - startTime) < 3000 && count == 5) {
                isShaked = true;
                // This one-shot timer thread clears isShaked after 3000 ms and then cancels
                // itself, so it does not stay alive after firing.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        isShaked = false;
                        timer.purge();
                        timer.cancel();
                    }
                }, 3000);
                Log.d("shake", "摇一摇成功了！");
                recordSDKPresenter.appVisualConn(mContext);
                // Resets the shake state so the next gesture needs five fresh shakes.
                startTime = 0;
                endTime = 0;
                count = 0;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * True only when a running process named like this package has foreground importance. A null
     * process list counts as not in the foreground.
     */
    public boolean isAppOnForeground(Activity activity) {
        // Returns a list of application processes that are running on the device
        ActivityManager activityManager = (ActivityManager) activity.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = activity.getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * On the take-shot broadcast, records the last resumed activity. Nothing happens until an
     * activity has resumed.
     */
    private class MyRecordReceive extends BroadcastReceiver {
        @Override
        public void onReceive(Context lContext, Intent lIntent) {
            if (recordActivity != null && mDecorView != null) {
                record(recordActivity, mDecorView);
            }
        }
    }
}
