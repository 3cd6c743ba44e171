/*
 * Parsed response of the feedback detail request; FeedBackDetailActivity reads only content,
 * createTime, replayContent and replayTime from the nested record.
 */
package com.garlavio.haihang.bazaar.myhomepager.feedback;

import com.garlavio.p2p.base.BaseRequestBean;

public class FeedBackDetailBean extends BaseRequestBean {
    /**
     * May be null; the detail screen then shows nothing.
     */
    public Data data;

    public static class Data {
        public String areaId;
        public String clientVersionno;
        public String companyId;
        public String content;
        public String contentTitle;
        public String replayContentTitle;
        /**
         * A numeric timestamp here, unlike the String createTime of the list item bean, since it
         * goes straight to DateTimeUtils.formatDateTime.
         */
        public long createTime;
        public String createTimeDb;
        public String createUserid;
        public String createUserip;
        public String createUsermac;
        public String createUsername;
        public String id;
        public String isAvailable;
        public String paltfromId;
        public String provinceId;
        public String referenceId;
        public String referenceType;
        /**
         * Null or empty means no reply yet, which hides the reply block.
         */
        public String replayContent;
        public long replayTime;
        public String serverIp;
        public String sessionId;
        public String status;
        public String systemId;
        public String updateTime;
        public String updateTimeDb;
        public String updateUserid;
        public String updateUserip;
        public String updateUsermac;
        public String updateUsername;
        public String versionNo;
    }
}
