/*
 * Shows a bottom share sheet whose buttons depend on the popup type. It sends an item's title,
 * text, image and link to a social app, SMS or the clipboard through ShareSDK. Each constructor
 * stores the type and any share data it gets, then init inflates the sheet, sets button visibility
 * by type and routes every click to onClick. onClick turns each button into a target code from 0
 * to 7 and gets the data in one of three ways: it reuses stored data, builds a link locally, or
 * fetches data from the server for a logged-in user. Each share path with data ends in
 * shareUrlRequestSucceed, which picks the platform by code and then dismisses the sheet. The popup
 * is also the ShareSDK result listener, so onComplete can upload a tracking event and post it on
 * EventBus.
 */
package welsalor;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.Gson;
import com.calvatro.sharesdksharedemo.R;
import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.eventbus.RecorderEventMessage;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.TKUtil;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.utils.UiUtils;
import com.garlavio.p2p.views.basepopupwindow.BasePopupWindow;
import com.garlavio.p2p.views.basepopupwindow.ProductBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts both as the click handler for its own views and as the PlatformActionListener handed to
 * each platform before it shares, so share results come back to onComplete, onError and onCancel
 * in this class.
 */
public class SharePopupWindow extends BasePopupWindow implements View.OnClickListener, PlatformActionListener {
    private TextView tv_cancel;

    /**
     * Transparent area outside the buttons; clicking it only dismisses the sheet.
     */
    private View v_empty;
    /**
     * Popup kind, one of the SHARE_ constants. It decides the visible buttons in init, the data
     * source in onClick, the image source for the WeChat targets and the tracking event in
     * onComplete.
     */
    private int type;
    //  商品分享
    public static final int SHARE_DETAIL = 2;
    //  品牌页分享
    public static final int SHARE_BRAND = 3;
    //  默认分享
    public static final int SHARE_HOME = 1;
    //  文章转cms
    public static final int SHARE_ARTICLETOCMS = 4;
    //  文章分享
    public static final int SHARE_ARTICLE = 5;
    //  h5 分享
    public static final int SHARE_H5 = 6;

    /**
     * Sent as id to the article request and as paramId to the image request; getShareInfo also
     * falls back to it when productId is null.
     */
    private String mId;
    private LinearLayout ll_multi_photos_friends;
    private LinearLayout ll_whole_multi_photos_friends;
    private LinearLayout ll_logo1;
    private LinearLayout ll_logo2;
    private LinearLayout ll_logo3;
    private LinearLayout ll_logo4;
    private LinearLayout ll_logo5;
    private LinearLayout ll_logo6;
    private LinearLayout ll_logo7;
    private LinearLayout ll_logo8;
    private View v_divide_line;
    private HashMap<String, Object> map_sina;
    private HashMap<String, Object> map_qqFriend;
    private HashMap<String, Object> map_qzone;
    private HashMap<String, Object> map_circle;
    private HashMap<String, Object> map_wxFriend;
    /**
     * Ready-made share data read directly by SHARE_H5 and SHARE_FRIENDS clicks. It stays null in
     * the three-argument constructor and when the JSON constructor gets an empty string, and
     * shareUrlRequestSucceed then returns without sharing.
     */
    public ShareBean shareBean;

    /**
     * Refreshed from the stored loginState at the start of each of the three data methods.
     */
    public boolean isLogin;


    private RefreshUIListener refreshUIListener;
    /**
     * Type value for the friend-share layout: it hides the Weibo button, and the WeChat targets
     * send the launcher icon instead of a remote picture.
     */
    public static final int SHARE_FRIENDS = 77;
    String name;
    String subTitle;
    String h5DetailUrl;
    String picsPath;
    String productId;
    /**
     * Posted on EventBus after every click and carries the shareTypeStr label set in onClick; only
     * the last two constructors set it.
     */
    ProductBean productBean;


    /**
     * Leaves shareBean and productBean null, so this form fits types whose clicks fetch or build
     * their data, such as article, default, brand and detail.
     */
    public SharePopupWindow(Context context, int type, String mId) {
        super(context, type);
        this.mId = mId;//文章ID/产品ID
        this.type = type;// 1默认分享 2详情页分享 3品牌页
        init(context);
    }

    public SharePopupWindow(Context context, int type, String mId, String name, String subTitle, String h5DetailUrl, String picsPath, String productId) {
        super(context, type);

        this.mId = mId;//文章ID/产品ID
        this.type = type;// 5文章分享 6H5分享 1默认分享 2详情页分享 3品牌页
        this.name = name;
        this.subTitle = subTitle;
        this.h5DetailUrl = h5DetailUrl;
        this.picsPath = picsPath;
        this.productId = productId;
        // Only the H5 type gets its share data now, from the given fields; other types fetch or
        // build theirs when a button is clicked.
        if (type == SHARE_H5) this.shareBean = buildLocalShareBean();

        init(context);
    }

    public SharePopupWindow(Context context, int type, String mId, String name, String subTitle, String h5DetailUrl, String picsPath, String productId, ProductBean productBean) {
        super(context, type);

        this.mId = mId;//文章ID/产品ID
        this.type = type;// 5文章分享 6H5分享 1默认分享 2详情页分享 3品牌页
        this.name = name;
        this.subTitle = subTitle;
        this.h5DetailUrl = h5DetailUrl;
        this.picsPath = picsPath;
        this.productId = productId;
        this.productBean = productBean;
        if (type == SHARE_H5) this.shareBean = buildLocalShareBean();
        init(context);
    }

    /**
     * Takes ready share data while mId, name and productBean stay null, so this form fits types
     * whose clicks read shareBean directly, such as SHARE_H5 and SHARE_FRIENDS.
     */
    public SharePopupWindow(Context context, int type, ShareBean shareBean) {
        super(context, type);
        this.type = type;
        this.shareBean = shareBean;
        init(context);
    }

    // url 为分享数据的 JSON
    public SharePopupWindow(Context mContext, int i, String url, String productStr) {
        super(mContext, i);
        // mContext is assigned before init because initSdk and the share code read it.
        this.mContext = mContext;
        this.type = i;
        init(mContext);
        // init has already run with the type, so an empty JSON still gives a working sheet;
        // shareBean and productBean stay null and stored-data clicks then return early.
        if (StringUtils.isEmpty(url)) return;
        Gson gson = new Gson();
        // The JSON field names must match ShareBean.Data. mpId fills both mId and productId, so
        // getShareInfo builds type=2 links whenever mpId is non-null.
        ShareBean.Data d = gson.fromJson(url, ShareBean.Data.class);
        shareBean = new ShareBean();
        shareBean.data = d;
        this.mId = d.mpId;
        this.name = d.title;
        this.subTitle = d.subTitle;
        this.h5DetailUrl = d.linkUrl;
        this.picsPath = d.sharePicUrl;
        this.productId = d.mpId;
        productBean = new ProductBean();
        // The values must be numeric strings. For mpId "1001" and price "9.9", productId becomes
        // 1001 and price 9.9. A non-numeric value throws NumberFormatException out of the
        // constructor, and empty values leave the defaults.
        if (!StringUtils.isEmpty(d.mpId)) productBean.productId = Long.parseLong(d.mpId);
        productBean.name = d.title;
        if (!StringUtils.isEmpty(d.price)) productBean.price = Double.parseDouble(d.price);
        productBean.categoryName = d.firstCommodity;
    }

    /**
     * Must run before any click, because it binds every view field that onClick compares against.
     * It also initialises ShareSDK, which the platform lookups in shareUrlRequestSucceed rely on.
     */
    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the popup size comes from setWidth and setHeight below and
        // not from the layout root.
        View view = LayoutInflater.from(context).inflate(
                R.layout.popwindow_photo_share1, null);
        v_empty = view.findViewById(R.id.v_empty);
        ll_multi_photos_friends = (LinearLayout) view.findViewById(R.id.ll_multi_photos_friends);
        ll_whole_multi_photos_friends = (LinearLayout) view.findViewById(R.id.ll_whole_multi_photos_friends);
        v_divide_line = view.findViewById(R.id.v_divide_line);
        ll_logo1 = (LinearLayout) view.findViewById(R.id.ll_logo1);
        ll_logo2 = (LinearLayout) view.findViewById(R.id.ll_logo2);
        ll_logo3 = (LinearLayout) view.findViewById(R.id.ll_logo3);
        ll_logo4 = (LinearLayout) view.findViewById(R.id.ll_logo4);
        ll_logo5 = (LinearLayout) view.findViewById(R.id.ll_logo5);
        ll_logo6 = (LinearLayout) view.findViewById(R.id.ll_logo6);
        ll_logo7 = (LinearLayout) view.findViewById(R.id.ll_logo7);
        ll_logo8 = (LinearLayout) view.findViewById(R.id.ll_logo8);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

        // 设置内容视图
        setContentView(view);
        // 设置弹窗的宽度和高度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置外部可点击
        setOutsideTouchable(true);
        // 设置此参数获得焦点，否则无法点击
        setFocusable(true);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0);
        // 点back键和其他地方使其消失,设置了这个才能触发OnDismisslistener ，设置其他控件变化等操作
        setBackgroundDrawable(dw);

        initSdk();
        // Default, brand, article, article-to-CMS and H5 types hide the multi-photo row, the
        // divider and the refresh button, and show SMS and copy-link. A type not listed in any
        // branch keeps the layout file's own visibility.
        if (this.type == SHARE_HOME || this.type == SHARE_BRAND || this.type == SHARE_ARTICLE || this.type == SHARE_ARTICLETOCMS || this.type == SHARE_H5) {
            ll_whole_multi_photos_friends.setVisibility(View.GONE);
            v_divide_line.setVisibility(View.GONE);
            ll_logo7.setVisibility(View.VISIBLE);
            ll_logo8.setVisibility(View.GONE);
            ll_logo6.setVisibility(View.VISIBLE);
        } else if (type == SHARE_DETAIL) {
            ll_whole_multi_photos_friends.setVisibility(View.VISIBLE);
            v_divide_line.setVisibility(View.VISIBLE);
            ll_logo7.setVisibility(View.VISIBLE);
            ll_logo8.setVisibility(View.VISIBLE);
            ll_logo6.setVisibility(View.GONE);
            LinearLayout.MarginLayoutParams params = (LinearLayout.MarginLayoutParams) ll_logo7.getLayoutParams();
            params.setMargins(UiUtils.dip2px(context, 15), 0, 0, 0);
            ll_logo7.setLayoutParams(params);
        }else if(this.type == SHARE_FRIENDS){
            ll_whole_multi_photos_friends.setVisibility(View.GONE);
            v_divide_line.setVisibility(View.GONE);
            ll_logo7.setVisibility(View.VISIBLE);
            ll_logo8.setVisibility(View.GONE);
            ll_logo5.setVisibility(View.GONE);
            ll_logo6.setVisibility(View.VISIBLE);
        }

        // All clicks land in onClick, which tells the views apart by comparing against these
        // fields.
        v_empty.setOnClickListener(this);
        ll_multi_photos_friends.setOnClickListener(this);
        ll_logo1.setOnClickListener(this);
        ll_logo2.setOnClickListener(this);
        ll_logo3.setOnClickListener(this);
        ll_logo4.setOnClickListener(this);
        ll_logo5.setOnClickListener(this);
        ll_logo6.setOnClickListener(this);
        ll_logo7.setOnClickListener(this);
        ll_logo8.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The empty area and Cancel only dismiss. They do not return, so they still reach the
        // EventBus post and the tracking call at the end.
        if (view.equals(v_empty)) {
            dismiss();
        }

        if (view.equals(tv_cancel)) {
            dismiss();
        }

        // Button to target code: the multi-photo row gives 0, logo1 gives 2, logo2 gives 1, and
        // logo3 to logo7 give 3 to 7. By type, articles fetch their data, H5 and friends reuse
        // shareBean, and the other types build a link locally.
        if (view.equals(ll_multi_photos_friends)) {
            getShareImg(0);
        } else if (view.equals(ll_logo1)) {
            if (type == SHARE_ARTICLE) {
                getShareArticle(2);

            } else if (type == SHARE_H5) {
                shareUrlRequestSucceed(shareBean, 2);
            } else if (type == SHARE_FRIENDS) {
                shareUrlRequestSucceed(shareBean, 2);
            } else {
                // getShareInfo shares synchronously, so shareTypeStr is set after the share call.
                // It is set before the EventBus post below, which is what carries the label (only
                // a product share has a productBean).
                getShareInfo(2);
                if (productBean != null) productBean.shareTypeStr = "微信";
            }
        } else if (view.equals(ll_logo2)) {
            if (type == SHARE_ARTICLE) {
                getShareArticle(1);
            } else if (type == SHARE_H5) {
                shareUrlRequestSucceed(shareBean, 1);
            }else if (type == SHARE_FRIENDS) {
                shareUrlRequestSucceed(shareBean, 1);
            } else {
                getShareInfo(1);
                if (productBean != null) productBean.shareTypeStr = "朋友圈";
            }
        } else if (view.equals(ll_logo3)) {
            if (type == SHARE_ARTICLE) {
                getShareArticle(3);
            } else if (type == SHARE_FRIENDS){
                shareUrlRequestSucceed(shareBean, 3);
            }else if(type == SHARE_H5){
                shareUrlRequestSucceed(shareBean, 3);
            }else {
                // QQ and QZone clicks set no shareTypeStr, so productBean keeps whatever label it
                // already had.
                getShareInfo(3);
            }
        } else if (view.equals(ll_logo4)) {
            if (type == SHARE_ARTICLE) {
                getShareArticle(4);
            } else if (type == SHARE_H5) {
                shareUrlRequestSucceed(shareBean, 4);
            }else if (type == SHARE_FRIENDS) {
                shareUrlRequestSucceed(shareBean, 4);
            } else {
                getShareInfo(4);
            }
        } else if (view.equals(ll_logo5)) {
            if (type == SHARE_ARTICLE) {
                getShareArticle(5);

            } else if (type == SHARE_H5) {
                shareUrlRequestSucceed(shareBean, 5);

            }else if (type == SHARE_FRIENDS) {
                shareUrlRequestSucceed(shareBean, 5);
            }else {
                getShareInfo(5);
                if (productBean != null) productBean.shareTypeStr = "新浪微博";
            }
        } else if (view.equals(ll_logo6)) {
            if (type == SHARE_ARTICLE) {
                getShareArticle(6);

            } else if (type == SHARE_H5) {
                shareUrlRequestSucceed(shareBean, 6);
            }else if (type == SHARE_FRIENDS) {
                shareUrlRequestSucceed(shareBean, 6);
            } else {
                getShareInfo(6);
                if (productBean != null) productBean.shareTypeStr = "短信分享";
            }
        } else if (view.equals(ll_logo7)) {
            if (type == SHARE_ARTICLE) {
                getShareArticle(7);
            } else if (type == SHARE_H5) {
                shareUrlRequestSucceed(shareBean, 7);
            }else if (type == SHARE_FRIENDS) {
                shareUrlRequestSucceed(shareBean, 7);
            }else {
                getShareInfo(7);
                if (productBean != null) productBean.shareTypeStr = "复制链接";
            }
        } else if (view.equals(ll_logo8)) {
            // The refresh button, shown only in the detail layout, calls back to the owner and
            // closes the sheet without sharing.
            if (refreshUIListener != null) {
                refreshUIListener.refreshUI();
            }
            this.dismiss();
        }
        try{
            // Runs on every click, dismiss clicks included, and posts productBean, which stays
            // null unless a product constructor set it. Any exception from the post is printed and
            // the click handling goes on.
            EventBus.getDefault().post(productBean);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Reports the click to the Sensors Data auto-track helper after any share call above has
        // run.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Only the refresh button uses this listener; with none set, that click just dismisses.
     */
    public void setRefreshUIListener(RefreshUIListener listener) {
        this.refreshUIListener = listener;
    }

    public interface RefreshUIListener {
        void refreshUI();
    }

    private void initSdk() {
        ShareSDK.initSDK(mContext);
    }

    /**
     * Used only for the H5 type at construction. The same picsPath fills both image fields, so
     * webpage and image shares show one picture, and a null subTitle becomes empty text.
     */
    private ShareBean buildLocalShareBean() {
        ShareBean re = new ShareBean();
        re.data = new ShareBean.Data();
        re.data.title = name;
        re.data.content = subTitle == null ? "" : subTitle;
        re.data.linkUrl = h5DetailUrl;
        re.data.shareImgUrl = picsPath;
        re.data.sharePicUrl = picsPath;
        return re;
    }

    /**
     * 获取文章分享内容
     *
     * @param type 要分享的类型
     */
    public void getShareArticle(final int type) {
        // The login flag and token are read from app storage on each call. Without a login, the
        // login screen opens with this_finish set to "100" and nothing is shared.
        isLogin = OdyApplication.getValueByKey("loginState", false);
        if (isLogin) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("ut", OdyApplication.getValueByKey("token", ""));
            params.put("id", mId);
            // onFinish hides this loading view again once the request ends.
            showLoading();
            OkHttpManager.postAsyn(Constants.SHARE_ARTICLE, new OkHttpManager.ResultCallback<ShareBean>() {
                @Override
                public void onFinish() {
                    super.onFinish();
                    SharePopupWindow.this.hideLoading();
                }
                @Override
                public void onError(Request request, Exception e) {
                    ToastUtils.showShort("分享失败");
                }

                @Override
                public void onResponse(ShareBean json) {
                    // The target code captured from the click is passed on unchanged, so the
                    // response decides only the data, not the platform.
                    SharePopupWindow.this.shareUrlRequestSucceed(json, type);
                }

            }, params);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("this_finish", "100");
            JumpUtils.ToActivity("login", bundle);
        }


    }

    /**
     * 请求接口获取分享图片/朋友圈九宫格
     *
     * @param type 要分享的类型
     */
    public void getShareImg(final int type) {
        isLogin = OdyApplication.getValueByKey("loginState", false);
        if (isLogin) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("ut", OdyApplication.getValueByKey("token", ""));
            // This type is the popup type, not the target code. The target given to getShareImg
            // only picks the platform once the response arrives; onClick always passes 0, an image
            // post to WeChat Moments.
            params.put("type", String.valueOf(this.type));
            params.put("paramId", mId);
            showLoading();
            OkHttpManager.postAsyn(Constants.SHARE_IMG, new OkHttpManager.ResultCallback<ShareBean>() {
                @Override
                public void onFinish() {
                    super.onFinish();
                    SharePopupWindow.this.hideLoading();
                }
                @Override
                public void onError(Request request, Exception e) {
                    ToastUtils.showShort("分享失败");
                }
                @Override
                public void onResponse(ShareBean json) {
                    SharePopupWindow.this.shareUrlRequestSucceed(json, type);
                }
            }, params);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("this_finish", "100");
            JumpUtils.ToActivity("login", bundle);
        }

    }

    // 拼接H5分享链接后直接分享
    public void getShareInfo(final int type) {
        // Builds the share data locally with no network call. The link uses type=2 and
        // productId, or this.type and mId when there is no productId. It also appends the stored login phone, empty if not
        // stored, as shareUserinfo.
        isLogin = OdyApplication.getValueByKey("loginState", false);
        if (isLogin) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("ut", OdyApplication.getValueByKey("token", ""));
            params.put("type", String.valueOf(this.type));
            params.put("paramId", mId);

            ShareBean re = new ShareBean();
            re.data = new ShareBean.Data();
            re.data.title = name;
            re.data.content = subTitle == null ? "" : subTitle;
            // For productId "88" the link ends "/share.html?paramId=88&type=2&shareUserinfo="
            // followed by the stored phone. With productId null, mId "45" and type 3, it ends
            // "paramId=45&type=3&shareUserinfo=". An empty but non-null productId still gives
            // type=2.
            re.data.linkUrl = OdyApplication.H5URL + "/share.html?" +
                    "paramId=" + (productId != null ? productId : mId) +
                    "&type=" + (productId != null ? 2 : this.type) +
                    "&shareUserinfo="+OdyApplication.getValueByKey("loginPhone","");
            re.data.shareImgUrl = picsPath;
            re.data.sharePicUrl = picsPath;

            // The click's target code goes straight on, with picsPath used as given for both image
            // fields.
            shareUrlRequestSucceed(re, type);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("this_finish", "100");
            JumpUtils.ToActivity("login", bundle);
        }

    }

    /**
     * 未安装客户端时的提示
     * shareTarget 分享的目标
     */
    public void shareErrorBack(int shareTarget) {
        // Codes 1 and 2 are the WeChat targets, and 3 and 4 are QQ and QZone. Code 5 and any other
        // code fall through to the Weibo message.
        switch (shareTarget) {
            case 1:
            case 2:
                ToastUtils.showShort("您的设备没有安装微信");
                break;
            case 3:
            case 4:
                ToastUtils.showShort("您的设备没有安装QQ");
                break;
            case 5:
            default:
                ToastUtils.showShort("您的设备没有安装新浪微博");
                break;
        }
    }

    /**
     * 分享数据返回成功
     *
     * @param shareTarget 分享的类型
     */
    public void shareUrlRequestSucceed(ShareBean json, final int shareTarget) {
        // Missing data stops here before dismiss, so the sheet stays open and the user sees no
        // message.
        if (json == null || json.data == null) return;
        // Codes 0 to 4 first check that the app is installed and report through shareErrorBack if
        // it is not. Codes 5, 6 and 7 have no such check, and any other code shares nothing but
        // still dismisses.
        switch (shareTarget) {
            case 0:
                // Image-only post to WeChat Moments using shareImgUrl, the field the image request
                // fills.
                Platform wechatMoment = ShareSDK.getPlatform(WechatMoments.NAME);
                if (wechatMoment.isClientValid()) {
                    WechatMoments.ShareParams sharep_friends = new WechatMoments.ShareParams();
                    sharep_friends.setShareType(Platform.SHARE_IMAGE);
                    sharep_friends.setImageUrl(json.data.shareImgUrl);

                    wechatMoment.setPlatformActionListener(this);
                    wechatMoment.share(sharep_friends);
                } else {
                    shareErrorBack(shareTarget);
                }

                break;
            case 1:
                OnekeyShare oks_friends = new OnekeyShare();
                //关闭sso授权
                oks_friends.disableSSOWhenAuthorize();
                // Target 1 posts the link as a webpage to WeChat Moments.
                Platform wechat_friends = ShareSDK.getPlatform(WechatMoments.NAME);
                if (wechat_friends.isClientValid()) {
                    WechatMoments.ShareParams sharep_friend = new WechatMoments.ShareParams();
                    sharep_friend.setShareType(Platform.SHARE_WEBPAGE);
                    sharep_friend.setTitle(json.data.title);
                    sharep_friend.setText(json.data.content);
                    // The friends type sends the launcher icon as image data; other types send the
                    // picture URL.
                    if(type==SHARE_FRIENDS) {
                        Resources res = mContext.getResources();
                        Bitmap bmp = BitmapFactory.decodeResource(res, R.drawable.ic_launcher);
                        sharep_friend.setImageData(bmp);
                    }else {
                        String imgUrl = Uri.encode(json.data.sharePicUrl, "-![.:/,%?&=]");
                        sharep_friend.setImageUrl(imgUrl);
                    }

                    sharep_friend.setUrl(json.data.linkUrl);
                    // A null link becomes an empty title URL, while setUrl still receives null.
                    sharep_friend.setTitleUrl(json.data.linkUrl != null ? json.data.linkUrl : "");
                    wechat_friends.setPlatformActionListener(this);
                    wechat_friends.share(sharep_friend);
                } else {
                    shareErrorBack(shareTarget);
                }
                break;
            case 2:
                OnekeyShare oks_wx = new OnekeyShare();
                //关闭sso授权
                oks_wx.disableSSOWhenAuthorize();
                // Target 2 sends the same webpage share to a WeChat chat instead of Moments.
                Platform wechat_wx = ShareSDK.getPlatform(Wechat.NAME);
                if (wechat_wx.isClientValid()) {

                    Wechat.ShareParams sharep_wx = new Wechat.ShareParams();
                    sharep_wx.setShareType(Platform.SHARE_WEBPAGE);
                    sharep_wx.setTitle(json.data.title);
                    sharep_wx.setText(json.data.content);
                    if(type==SHARE_FRIENDS) {
                        Resources res = mContext.getResources();
                        Bitmap bmp = BitmapFactory.decodeResource(res, R.drawable.ic_launcher);
                        sharep_wx.setImageData(bmp);
                    }else {
                        String imgUrl = Uri.encode(json.data.sharePicUrl, "-![.:/,%?&=]");
                        sharep_wx.setImageUrl(imgUrl);
                    }
                    sharep_wx.setUrl(json.data.linkUrl);
                    sharep_wx.setTitleUrl(json.data.linkUrl != null ? json.data.linkUrl : "");
                    wechat_wx.setPlatformActionListener(this);
                    wechat_wx.share(sharep_wx);
                } else {
                    shareErrorBack(shareTarget);
                }
                break;
            case 3:
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                if (qq.isClientValid()) {
                    QQ.ShareParams sharep2 = new QQ.ShareParams();
                    sharep2.setShareType(Platform.SHARE_WEBPAGE);
                    sharep2.setTitle(json.data.title);
                    sharep2.setText(json.data.content);
                    // QQ gets the picture URL without the encoding used for the WeChat targets.
                    sharep2.setImageUrl(json.data.sharePicUrl);
                    sharep2.setUrl(json.data.linkUrl);
                    sharep2.setTitleUrl(json.data.linkUrl != null ? json.data.linkUrl : "");
                    qq.setPlatformActionListener(this);
                    qq.share(sharep2);
                } else {
                    shareErrorBack(shareTarget);
                }
                break;
            case 4:
                Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                if (qzone.isClientValid()) {
                    QZone.ShareParams sharep3 = new QZone.ShareParams();
                    sharep3.setShareType(Platform.SHARE_WEBPAGE);
                    sharep3.setTitle(json.data.title);
                    sharep3.setText(json.data.content);
                    // Same fields as the QQ share, sent to QZone.
                    sharep3.setImageUrl(json.data.sharePicUrl);
                    sharep3.setUrl(json.data.linkUrl);
                    sharep3.setTitleUrl(json.data.linkUrl != null ? json.data.linkUrl : "");
                    qzone.setPlatformActionListener(this);
                    // 执行分享
                    qzone.share(sharep3);
                } else {
                    shareErrorBack(shareTarget);
                }
                break;
            case 5:
                SinaWeibo.ShareParams sharep_sina = new SinaWeibo.ShareParams();
                sharep_sina.setShareType(Platform.SHARE_WEBPAGE);
                sharep_sina.setTitle(json.data.title);
                sharep_sina.setText(json.data.content + json.data.linkUrl);
                sharep_sina.setImageUrl(json.data.sharePicUrl);
                sharep_sina.setUrl(json.data.linkUrl);
                sharep_sina.setTitleUrl(json.data.linkUrl);
                // Unlike targets 0 to 4, there is no installed-client check here, so
                // shareErrorBack is never reached for Weibo; SSO is turned off before sharing.
                Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                weibo.SSOSetting(false);
                weibo.setPlatformActionListener(this);
                weibo.share(sharep_sina);
                break;
            case 6:
                // 标题+链接（无图片分享）
                Platform shortMessage = ShareSDK.getPlatform(ShortMessage.NAME);
                ShortMessage.ShareParams params = new ShortMessage.ShareParams();
                params.setText(json.data.title + ","+json.data.linkUrl);
                shortMessage.setPlatformActionListener(this);
                shortMessage.share(params);
                break;
            case 7:
                // 复制标题+链接 粘帖板
                ClipboardManager myClipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                myClipboard.setText(json.data.title + ":"+json.data.linkUrl);
                ToastUtils.showShort("内容已复制到剪切板");
                break;

        }
        // Each case, including a failed client check, closes the sheet right after handing off the
        // share.
        dismiss();
    }

    /**
     * 分享成功回调
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Called when a platform reports success. Default, detail, brand and article-to-CMS types
        // upload a tracking event named for the type with the stored distributorId, and post the
        // same action as a RecorderEventMessage. Article, H5 and friends types only get the toast.
        String distributorId = OdyApplication.getValueByKey("distributorId", "");

        if (type == SHARE_HOME) {
            TKUtil.upload(OdyApplication.gainContext(), "click_default_share", distributorId, "","", 2, null);
            RecorderEventMessage event = new RecorderEventMessage();
            event.setAction("click_default_share");
            EventBus.getDefault().post(event);
        } else if (type == SHARE_DETAIL) {
            TKUtil.upload(OdyApplication.gainContext(), "click_product_share", distributorId, "","", 2, null);
            RecorderEventMessage event = new RecorderEventMessage();
            event.setAction("click_product_share");
            EventBus.getDefault().post(event);
        }else if (type == SHARE_BRAND) {
            TKUtil.upload(OdyApplication.gainContext(), "click_brand_share", distributorId, "","", 2, null);
            RecorderEventMessage event = new RecorderEventMessage();
            event.setAction("click_brand_share");
            EventBus.getDefault().post(event);
        }else if (type == SHARE_ARTICLETOCMS) {
            TKUtil.upload(OdyApplication.gainContext(), "click_info_share", distributorId, "","", 2, null);
            RecorderEventMessage event = new RecorderEventMessage();
            event.setAction("click_info_share");
            EventBus.getDefault().post(event);
        }
        ToastUtils.showShort("分享成功!");
        dismiss();
    }

    /**
     * 分享失败回调
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Failure only shows a toast, with no tracking event and no dismiss here.
        ToastUtils.showShort("分享失败!");
    }

    /**
     * 分享取消回调
     */
    @Override
    public void onCancel(Platform platform, int i) {
        // Cancel also only shows a toast; the tracking in onComplete runs for success alone.
        ToastUtils.showShort("分享已取消!");
    }


}
