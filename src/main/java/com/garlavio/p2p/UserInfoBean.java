/*
 * Response body whose data holds the profile fields, all as strings, each with a read-only getter.
 */
package com.garlavio.p2p;

import com.garlavio.p2p.base.BaseRequestBean;

/**
 * The logged-in user's profile (USER_INFO).
 */
public class UserInfoBean extends BaseRequestBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String id;
        private String mobile;
        private String sexName;
        /**
         * The dates arrive as text (birthday, creation time, first and last order), and this class
         * does no conversion.
         */
        private String birthdayStr;
        private String addressDetail;
        private String email;
        private String createTimeStr;
        private String firstOrderDate;
        private String lastOrderDate;
        private String headPicUrl;
        /**
         * Kept as a String, not a boolean, exactly as the answer gives it.
         */
        private String isDistributor;

        public String getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getSexName() {
            return sexName;
        }

        public String getBirthdayStr() {
            return birthdayStr;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public String getEmail() {
            return email;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public String getFirstOrderDate() {
            return firstOrderDate;
        }

        public String getLastOrderDate() {
            return lastOrderDate;
        }

        public String getHeadPicUrl() {
            return headPicUrl;
        }

        public String getIsDistributor() {
            return isDistributor;
        }
    }
}
