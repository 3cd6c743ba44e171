/*
 * Holds one home channel entry as three Strings (a type, a name and a URL), each with a plain
 * getter and setter.
 */
package com.garlavio.haihang.home.bean;

public class HomeChannelBean {

    public String mChannelTpye;
    public String mChannelName;
    public String mChannelUrl;

    /**
     * Accessor names keep the lowercase m prefix, giving getmChannelTpye rather than
     * getMChannelTpye.
     */
    public String getmChannelTpye() {
        return mChannelTpye;
    }

    public void setmChannelTpye(String mChannelTpye) {
        this.mChannelTpye = mChannelTpye;
    }

    public String getmChannelName() {
        return mChannelName;
    }

    public void setmChannelName(String mChannelName) {
        this.mChannelName = mChannelName;
    }

    public String getmChannelUrl() {
        return mChannelUrl;
    }

    public void setmChannelUrl(String mChannelUrl) {
        this.mChannelUrl = mChannelUrl;
    }
}
