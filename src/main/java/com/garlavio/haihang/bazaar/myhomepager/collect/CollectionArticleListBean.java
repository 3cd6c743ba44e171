/*
 * Holds one page of favourite articles. getData() gives the page: its own getData() list holds the
 * rows, and totalCount is a number sent apart from that list's size. Each row has its title,
 * picture, creation time as text and two ids.
 */
package com.garlavio.haihang.bazaar.myhomepager.collect;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

/**
 * A page of the user's favourite articles (USER_ARTICLELIST).
 */
public class CollectionArticleListBean extends BaseRequestBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int totalCount;
        private List<Datas> data;

        public int getTotalCount() {
            return totalCount;
        }

        public List<Datas> getData() {
            return data;
        }
    }

    /** One favourite: its own id and the article's. */
    public static class Datas {
        /**
         * The favourite record's id, distinct from articleId. Use the one that matches whether a
         * call acts on the favourite or on the article.
         */
        private String id;
        private String articleId;
        private String title;
        private String picUrl;
        /**
         * The creation time comes already formatted as text and is shown as is.
         */
        private String createTimeStr;

        public String getId() {
            return id;
        }

        public String getArticleId() {
            return articleId;
        }

        public String getTitle() {
            return title;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }
    }
}
