/*
 * Describes one entry of a user-center list: a title, an icon resource id, a jump type code, an
 * optional URL and an optional click callback. The predicate methods turn the jump type into the
 * decisions a caller makes: whether the entry opens a web page, shows a toast, needs login first
 * or also fetches a token. The listener setter returns the bean, so it can be chained onto a
 * constructor call.
 */
package com.garlavio.p2p.pay.payMode.payOnline;

public class UserCenterPageRecycleBean {
    String title;
    int icon;
    int jumpType;
    String jumpUrl;

    //(1正常h5跳转，2本地跳转（跳登录），3本地跳转h5页面(跳登录)，4直接显示为toast，5域名地址跳转且获取token(跳登录))
    public static int JUMPTYPE_NORMAL = 0X0;
    /**
     * Codes 1 to 5 match the comment above; code 0 sets none of the predicate flags below.
     */
    public static int JUMPTYPE_NORMAL_WEB = 0X1;
    public static int JUMPTYPE_LINGON = 0X2;
    public static int JUMPTYPE_LINGON_WEB = 0X3;
    public static int JUMPTYPE_TOAST = 0X4;
    public static int JUMPTYPE_LINGON_WEB_GET_TOKEN = 0X5;

    public UserCenterPageRecycleBean(String titile, int icon, int jumpType, String jumpUrl) {
        this.title = titile;
        this.icon = icon;
        this.jumpType = jumpType;
        this.jumpUrl = jumpUrl;
    }
    /**
     * jumpUrl stays null with this constructor.
     */
    public UserCenterPageRecycleBean(String titile, int icon, int jumpType) {
        this.title = titile;
        this.icon = icon;
        this.jumpType = jumpType;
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

    /**
     * True for codes 1, 3 and 5; codes 0, 2 and 4 give false.
     */
    public boolean isH5Link(){
        return jumpType == JUMPTYPE_NORMAL_WEB || jumpType == JUMPTYPE_LINGON_WEB || jumpType == JUMPTYPE_LINGON_WEB_GET_TOKEN;
    }

    public boolean isToast(){
        return jumpType == JUMPTYPE_TOAST;
    }

    /**
     * True for codes 2, 3 and 5, so code 3 is both a web link and login-gated.
     */
    public boolean isNeedLogin(){
        return  jumpType == JUMPTYPE_LINGON || jumpType == JUMPTYPE_LINGON_WEB || jumpType == JUMPTYPE_LINGON_WEB_GET_TOKEN;
    }

    /**
     * Only code 5, which also satisfies isH5Link and isNeedLogin.
     */
    public boolean isGetToken(){
        return  jumpType == JUMPTYPE_LINGON_WEB_GET_TOKEN;
    }


    /*============================= 点击事件 =======================================*/
    private OnItemClickListener mOnItemClickListener;
    public interface OnItemClickListener{
        void onClick(String title);
    }

    public UserCenterPageRecycleBean setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * Null until setOnItemClickListener has been called.
     */
    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }
}
