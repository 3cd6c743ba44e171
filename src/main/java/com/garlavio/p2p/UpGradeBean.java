/*
 * Response body of the upgrade check; data carries the flags that decide whether and how to
 * prompt, plus the name, notes, download address, version and size to show.
 */
package com.garlavio.p2p;

import com.garlavio.p2p.base.BaseRequestBean;

/**
 * App-upgrade answer. updateFlag 1: a newer version exists; updateType 0: no prompt, 1: optional, 2: forced.
 */
public class UpGradeBean extends BaseRequestBean {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Both flags are public; updateType also has a getter, but updateFlag has none, so callers
         * read updateFlag as a field.
         */
        public int updateType;
        public int updateFlag;
        private String appName;
        private String describe;
        private String obtainUrl;
        private String versionName;
        private int versionCode;
        private String packageSize;

        public String getAppName() {
            return appName;
        }

        public String getDescribe() {
            return describe;
        }

        /**
         * describe is the only field with a setter, so a caller can replace the notes text after
         * parsing.
         */
        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getObtainUrl() {
            return obtainUrl;
        }

        public String getVersionName() {
            return versionName;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getPackageSize() {
            return packageSize;
        }

        public int getUpdateType() {
            return updateType;
        }
    }
}
