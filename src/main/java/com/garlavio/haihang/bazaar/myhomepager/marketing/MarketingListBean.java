/*
 * Holds a page of marketing articles under getData().getListObj(). Each row has id, title,
 * category name, a head picture, synopsis and share picture, an isTop pin flag, a draft or
 * published status, and an update time.
 */
package com.garlavio.haihang.bazaar.myhomepager.marketing;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

/**
 * A page of marketing articles (ARTICLE_LIST).
 */
public class MarketingListBean extends BaseRequestBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * May be null when the body has no list, so check it before iterating.
         */
        private List<ListObj> listObj;

        public List<ListObj> getListObj() {
            return listObj;
        }
    }

    public static class ListObj {
        private String id;
        private String title;
        private String categoryName;
        private String createHeadPicUrl;
        private String synopsis;
        private String sharePic;
        /** 1: pinned to the top. */
        private int isTop;
        /** 0: draft, 1: published. */
        private int status;
        /**
         * A raw long rather than the preformatted time strings the other beans carry, so it needs
         * formatting before display.
         */
        private long updateTime;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getCreateHeadPicUrl() {
            return createHeadPicUrl;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public String getSharePic() {
            return sharePic;
        }

        public int getIsTop() {
            return isTop;
        }

        public int getStatus() {
            return status;
        }

        public long getUpdateTime() {
            return updateTime;
        }
    }
}
