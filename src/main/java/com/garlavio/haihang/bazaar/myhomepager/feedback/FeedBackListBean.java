/*
 * Parsed response for one page of the feedback list.
 */
package com.garlavio.haihang.bazaar.myhomepager.feedback;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

public class FeedBackListBean extends BaseRequestBean {
    public Data data;

    public static class Data {
        /**
         * Read only from the first page, to decide when load-more stops.
         */
        public int total;
        /**
         * Null or empty means this page has no rows.
         */
        public List<FeedBackBean> listObj;
    }

    /**
     * One row of the list; the adapter shows content, and a click sends id to the detail screen.
     */
    public static class FeedBackBean {
        public String areaId;
        public String companyId;
        public String content;
        public String createId;
        public String createName;
        public String createTime;
        public String id;
        public String paltfromId;
        public String provinceId;
        public String referenceId;
        public String referenceType;
        public String replayContent;
        public String replayTime;
        public String sessionId;
        public String status;
        public String systemId;
        public String updateId;
        public String updateTime;
    }
}
