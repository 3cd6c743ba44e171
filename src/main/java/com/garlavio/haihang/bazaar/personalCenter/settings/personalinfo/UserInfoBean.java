/*
 * Holds the user's profile in public fields read directly, such as data.nickname. Dates stay
 * strings, and the WeChat and QQ bind statuses are ints.
 */
package com.garlavio.haihang.bazaar.personalCenter.settings.personalinfo;

import com.garlavio.p2p.base.BaseRequestBean;

/**
 * The logged-in user's profile.
 */
public class UserInfoBean extends BaseRequestBean {
    public Data data;

    public static class Data {
        public String headPicUrl, nickname, sexName, birthdayStr, telephone, email, addressDetail, remarks, mobile,
                createTimeStr, distributorId;
        public int bindWechatStatus, bindQQStatus;
    }
}
