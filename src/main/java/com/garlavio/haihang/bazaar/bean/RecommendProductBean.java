/*
 * Models a page of recommended products with public fields and no logic. It holds a status code
 * and message, then a DataBean with a total count, a next-page flag and the product list. Each
 * product carries ids, prices, stock, image URLs at fixed sizes, comment counts, promotions and
 * tags.
 */
package com.garlavio.haihang.bazaar.bean;

import com.garlavio.p2p.commonaalitybean.Promotion;

import java.util.List;

public class RecommendProductBean {

    /**
     * errMsg : null
     * code : 00
     * message : 成功
     * trace : null
     */

    public String code;
    public DataBean data;
    public Object errMsg;
    public String message;
    public String trace;

    public static class DataBean {
        /**
         * totalNum : 2
         * isHaveNext : 0
         */
        public int totalNum;
        /**
         * An int flag, 0 in the sample. Nothing here interprets it, so the caller decides which
         * values mean another page exists.
         */
        public int isHaveNext;
        public List<DataListBean> dataList;

        public static class DataListBean {
            /**
             * shopId : 10
             * mpId : 103
             * mpCode : 2158JJJJ32
             * merchantId : 11
             * mpName : 云南小熊土豆
             * categoryId : 3
             * originalPrice : 3
             * salePrice : 1
             * availablePrice : 0.8
             * stockNum : 2
             * tagetUrl : null
             * saleInfo : null
             * url800x800 : null
             * url500x500 : null
             * url400x400 : null
             * url300x300 : null
             * url220x220 : null
             * url160x160 : null
             * url120x120 : null
             * url100x100 : null
             * url60x60 : null
             * commentInfo : {"mpid":103,"commentNum":9,"goodRate":100}
             * promotion : []
             * sourcePrice : 1
             * productId : null
             */
            public long shopId;
            public long mpId;
            public String mpCode;
            public long merchantId;
            public String mpName;
            public long categoryId;
            /**
             * Prices are doubles, so decimal values are approximate: 0.8 is not stored exactly,
             * and adding 0.1 and 0.2 gives 0.30000000000000004. Sums therefore need rounding
             * before display.
             */
            public double originalPrice;
            public double salePrice;
            public double availablePrice;
            public long stockNum;
            public String srcImgUrl;
            /**
             * Typed as Object, so these fields accept whatever value arrives; the sample shows
             * null.
             */
            public Object tagetUrl;
            public Object saleInfo;
            /**
             * One URL per image size; nothing here chooses among them or falls back when one is
             * null.
             */
            public String url800x800;
            public String url500x500;
            public String url400x400;
            public String url300x300;
            public String url220x220;
            public String url160x160;
            public String url120x120;
            public String url100x100;
            public String url60x60;
            public CommentInfoBean commentInfo;
            public double sourcePrice;
            /**
             * A primitive long cannot hold null, so when productId is not set it reads 0.
             */
            public long productId;
            public List<Promotion> promotion;
            public List<TagListBean> tagList;

            public static class CommentInfoBean {
                public long mpid;
                public int commentNum;
                public int goodRate;
            }

            /**
             * Tag fields are public and also have accessors, so both routes read and write the
             * same values.
             */
            public static class TagListBean {
                public String tagName;
                public String tagUrl;
                public Object promType;
                public Object mpId;
                /**
                 * weight defaults to 0, and nothing in this class orders tags by it.
                 */
                public int weight;

                public Object getPromType() {
                    return promType;
                }

                public void setPromType(Object promType) {
                    this.promType = promType;
                }

                public Object getMpId() {
                    return mpId;
                }

                public void setMpId(Object mpId) {
                    this.mpId = mpId;
                }

                public String getTagUrl() {
                    return tagUrl;
                }

                public void setTagUrl(String tagUrl) {
                    this.tagUrl = tagUrl;
                }

                public int getWeight() {
                    return weight;
                }

                public void setWeight(int weight) {
                    this.weight = weight;
                }

                public String getTagName() {
                    return tagName;
                }

                public void setTagName(String tagName) {
                    this.tagName = tagName;
                }


            }
        }
    }
}
