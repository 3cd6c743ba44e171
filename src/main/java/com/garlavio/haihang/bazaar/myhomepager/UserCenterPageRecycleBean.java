/*
 * One entry of the user-center menu: a title, an icon resource id, a jump type, an optional URL
 * and an optional click listener. The boolean helpers turn the jump type into the decisions a
 * caller needs: whether to show a toast, open an H5 page, fetch a token first, or require login.
 * Because these helpers compare against the static fields, they follow whatever values those
 * fields hold at call time.
 */
package com.garlavio.haihang.bazaar.myhomepager;

public class UserCenterPageRecycleBean {

    /**
     * These fields are static but not final, so they can be reassigned at runtime, and the is*
     * checks below would follow the new values.
     */
    public static int JUMPTYPE_NORMAL = 0;//一般为原生
    public static int JUMPTYPE_NORMAL_WEB = 1;//一般H5
    public static int JUMPTYPE_LINGON = 2;//登陆也去原生
    public static int JUMPTYPE_LINGON_WEB = 3;//登录也是H5
    public static int JUMPTYPE_TOAST = 4;//提示H5
    public static int JUMPTYPE_LINGON_WEB_GET_TOKEN = 5;//跳H5前先获取token

    String title;//item名字
    int icon;//图标
    int jumpType;//跳转类型(调过去的时候要不要登陆)
    String jumpUrl;//跳转url

    /**
     * Leaves jumpUrl null; use the four-argument constructor when the entry needs a URL.
     */
    public UserCenterPageRecycleBean(String title, int icon, int JUMPTYPE) {
        this.title = title;
        this.icon = icon;
        this.jumpType = JUMPTYPE;
    }

    public UserCenterPageRecycleBean(String title, int icon, int JUMPTYPE, String jumpUrl) {
        this.title = title;
        this.icon = icon;
        this.jumpType = JUMPTYPE;
        this.jumpUrl = jumpUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    /**判断是否需要Toast**/
    public boolean isToast() {
        return jumpType == JUMPTYPE_TOAST ? true : false;
    }

    /**判断是否需要跳H5**/
    public boolean isH5Link() {
        // With the current values, types 1, 3 and 5 are H5; 2, 3 and 5 need login; only 5 fetches
        // a token; only 4 toasts; and 0 matches none of these.
        return jumpType == JUMPTYPE_NORMAL_WEB || jumpType == JUMPTYPE_LINGON_WEB || jumpType == JUMPTYPE_LINGON_WEB_GET_TOKEN ? true : false;
    }

    /**判断H5前有没有先获取token**/
    public boolean isGetToken() {
        return jumpType == JUMPTYPE_LINGON_WEB_GET_TOKEN ? true : false;
    }

    /**判断需不需要登陆**/
    public boolean isNeedLogin() {
        return jumpType == JUMPTYPE_LINGON || jumpType == JUMPTYPE_LINGON_WEB || jumpType == JUMPTYPE_LINGON_WEB_GET_TOKEN ? true : false;
    }

    public interface OnItemClickListener {
        void onClick(String url);
    }
    private OnItemClickListener mOnItemClickListener;

    /**
     * Returns this so a caller can chain it, for example new UserCenterPageRecycleBean(title,
     * icon, type).setOnItemClickListener(listener).
     */
    public UserCenterPageRecycleBean setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
        return this;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }
}
