/*
 * Holds one article's detail under getData(): title, category name, HTML content and update time
 * as a raw long.
 */
package com.garlavio.haihang.bazaar.myhomepager.marketing.articleinfo;

import com.garlavio.p2p.base.BaseRequestBean;

/**
 * One article (ARTICLE_DETAIL): its content is HTML, text and images split by "<br>".
 */
public class ArticleInfoBean extends BaseRequestBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String title;
        private String categoryName;
        /**
         * Splitting this on "<br>" yields the text and image pieces in the order they appear.
         */
        private String content;
        private long updateTime;

        public String getTitle() {
            return title;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getContent() {
            return content;
        }

        public long getUpdateTime() {
            return updateTime;
        }
    }
}
