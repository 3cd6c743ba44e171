/*
 * Holds a paged product response, where an envelope with code, message, error detail and trace
 * wraps a DataBean. Its dataList carries product entries, each with prices, image URLs at several
 * sizes and a nested comment summary.
 */
package com.garlavio.haihang.home.bean;

import java.util.List;

public class NearByHotProductBean {

    public String code;
    public String message;
    public Object errMsg;
    public DataBean data;
    public String trace;

    public static class DataBean {

        /**
         * isHaveNext is a long here, while totalNum is Object, so the two paging values need
         * different handling.
         */
        public long isHaveNext;
        public Object totalNum;
        public List<DataListBean> dataList;

        public static class DataListBean {

            /**
             * mIsLast starts false on every new entry, and only code that assigns it marks an
             * entry as last.
             */
            public boolean mIsLast;
            public long productId;
            public long mpId;
            public String mpCode;
            public String mpName;
            public long categoryId;
            public long shopId;
            public long merchantId;
            public double salePrice;
            public double sourcePrice;
            public String srcImgUrl;
            public String url60x60;
            public String url100x100;
            public String url120x120;
            public String url160x160;
            public String url220x220;
            public String url300x300;
            public String url400x400;
            public String url500x500;
            public String url800x800;
            public CommentInfoBean commentInfo;
            public Object saleInfo;
            public Object tagetUrl;
            public Object tagList;

            public static class CommentInfoBean {

                public long mpid;
                public long commentNum;
                public double goodRate;
            }
        }
    }
}
