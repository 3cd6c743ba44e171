/*
 * Holds the user detail under getData(), split into userInfo (avatar, nickname, mobile) and
 * memberInfo (a balance kept as a string). showUserName picks the name the card displays.
 */
package com.garlavio.haihang.bazaar.sharkeitoff;

import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.utils.StringUtils;

/**
 * The logged-in user's detail (USER_INFO_DETAIL) as the scan-and-go card shows it: who, and their member points.
 */
public class UserInfoDetailBean extends BaseRequestBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private UserInfo userInfo;
        private MemberInfo memberInfo;

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public MemberInfo getMemberInfo() {
            return memberInfo;
        }
    }

    public static class MemberInfo {
        private String amountBalance;

        public String getAmountBalance() {
            return amountBalance;
        }
    }

    public static class UserInfo {
        private String headPicUrl;
        private String nickname;
        private String mobile;

        public String getHeadPicUrl() {
            return headPicUrl;
        }

        /** The nickname, else the mobile number with its middle four digits hidden. */
        public String showUserName() {
            // An empty nickname counts as missing, so the mobile is used instead.
            if (!StringUtils.isEmpty(nickname)) {
                return nickname;
            }
            // Null and numbers shorter than 11 characters come back unmasked. Otherwise it keeps
            // the first three characters, adds four stars, then takes from index 7: 13812345678
            // gives 138****5678.
            return mobile == null || mobile.length() < 11 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(7);
        }
    }
}
