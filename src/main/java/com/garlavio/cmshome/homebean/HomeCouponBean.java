/*
 * Holds the answer for a home coupon module: a Data wrapper with a list of coupon themes, each
 * read through getters. Every field but cmsModuleId has no setter, so it keeps the value it had
 * when the answer was read. Callers sort a theme through isPingTaiQuan and isShangJiaQuan rather
 * than reading themeType.
 */
package com.garlavio.cmshome.homebean;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

/**
 * Coupon themes of the home coupon module (APP_HOME_COUPON_LIST).
 */
public class HomeCouponBean extends BaseRequestBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<ListObj> listObj;

        public List<ListObj> getListObj() {
            return listObj;
        }
    }

    /**
     * One coupon theme. themeType 0: platform coupon, 11: merchant coupon; overFlag: none left;
     * received: the user has taken it; start/endTime: valid from, to.
     */
    public static class ListObj {
        private String couponThemeId;
        private String themeTitle;
        private double couponAmount;
        private double useLimit;
        /**
         * Being a primitive int, a themeType absent from the answer stays 0, so such a theme reads
         * as isPingTaiQuan.
         */
        private int themeType;
        private List<String> merchantIds;
        private boolean overFlag;
        private boolean received;
        private String startTime;
        private String endTime;
        private String cmsModuleId;

        public String getCouponThemeId() {
            return couponThemeId;
        }

        public String getThemeTitle() {
            return themeTitle;
        }

        public double getCouponAmount() {
            return couponAmount;
        }

        public double getUseLimit() {
            return useLimit;
        }

        public boolean isPingTaiQuan() {
            return themeType == 0;
        }

        /**
         * A themeType other than 0 and 11, say 5, makes both this and isPingTaiQuan false, so
         * callers need a third branch.
         */
        public boolean isShangJiaQuan() {
            return themeType == 11;
        }

        public List<String> getMerchantIds() {
            return merchantIds;
        }

        public boolean isOverFlag() {
            return overFlag;
        }

        public boolean isReceived() {
            return received;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getCmsModuleId() {
            return cmsModuleId;
        }

        /**
         * The only setter in the class, letting a caller attach a module id to a theme after
         * reading.
         */
        public void setCmsModuleId(String cmsModuleId) {
            this.cmsModuleId = cmsModuleId;
        }
    }
}
