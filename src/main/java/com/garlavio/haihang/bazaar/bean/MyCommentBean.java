/*
 * Holds one page of the user's bought products: Data gives totalCount and the page's CommentList
 * entries. Each entry has the order code, product name and picture, plus, once evaluated, the
 * rating, text and pictures and any added text and pictures. All fields are read-only through
 * getters.
 */
package com.garlavio.haihang.bazaar.bean;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

/**
 * One page of the user's bought products with their evaluations (or none yet).
 */
public class MyCommentBean extends BaseRequestBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Counts the entries overall, so it can exceed the size of commentList on one page;
         * comparing the two tells whether more pages remain.
         */
        private int totalCount;
        private List<CommentList> commentList;

        public int getTotalCount() {
            return totalCount;
        }

        public List<CommentList> getCommentList() {
            return commentList;
        }

        public static class CommentList {
            private String orderCode;
            private String name;
            private String picUrl;
            private String commentTimeStr;
            /** 0 not evaluated yet. */
            private int isComment;
            /** 0 with itemType 3: evaluated and a text may still be added. */
            private int canEdit;
            /**
             * Primitive ints, so rate, isComment, canEdit and itemType read 0 when absent; an
             * absent isComment thus counts as not evaluated.
             */
            private int itemType;
            private int rate;
            private String content;
            private List<String> commentPicUrlList;
            /**
             * addContent and addcommentPicUrlList hold the added text and pictures, separate from
             * content and commentPicUrlList; note the lowercase c in addcommentPicUrlList and its
             * getter.
             */
            private String addContent;
            private List<String> addcommentPicUrlList;

            public String getOrderCode() {
                return orderCode;
            }

            public String getName() {
                return name;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getCommentTimeStr() {
                return commentTimeStr;
            }

            public int getIsComment() {
                return isComment;
            }

            public int getCanEdit() {
                return canEdit;
            }

            public int getItemType() {
                return itemType;
            }

            public int getRate() {
                return rate;
            }

            public String getContent() {
                return content;
            }

            public List<String> getCommentPicUrlList() {
                return commentPicUrlList;
            }

            public String getAddContent() {
                return addContent;
            }

            public List<String> getAddcommentPicUrlList() {
                return addcommentPicUrlList;
            }
        }
    }
}
