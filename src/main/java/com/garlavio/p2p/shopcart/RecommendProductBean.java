/*
 * Plain data holder shaped like the recommended-products response in the sample JSON comments. A
 * status code, message, trace and error field wrap a DataBean with paging fields and a list of
 * products. Each product carries prices, ids, comment stats, image URLs in fixed sizes, promotions
 * and tags. Only isPreSellProduct adds logic, turning the isPresell code into a boolean.
 */
package com.garlavio.p2p.shopcart;

import com.garlavio.p2p.commonaalitybean.Promotion;

import java.util.List;

public class RecommendProductBean {

    /**
     * code : 200
     * data : {"dataList":[{"availablePrice":68,"categoryId":1,"commentInfo":{"commentNum":1,"goodRate":90,"mpid":99},"mpCode":"mpCode","mpId":1,"originalPrice":88.8,"productId":1001,"saleInfo":"","sourcePrice":88.8,"srcImgUrl":"srcImgUrl","stockNum":1000,"tagetUrl":null,"url100x100":"url100x100","url120x120":"url120x120","url160x160":"url160x160","url220x220":"url220x220","url300x300":"url300x300","url400x400":"url400x400","url500x500":"url500x500","url60x60":"url60x60","url800x800":"url800x800"}],"isHaveNext":0,"totalNum":1}
     * errMsg : null
     * message : 成功！
     * trace :
     */

    public String code;
    /**
     * code above is a String even though the sample shows 200, so compare it as text, e.g. "200".
     */
    public DataBean data;
    /**
     * Typed as Object because the sample only shows null here.
     */
    public Object errMsg;
    public String message;
    public String trace;

    public static class DataBean {
        /**
         * dataList : [{"availablePrice":68,"categoryId":1,"commentInfo":{"commentNum":1,"goodRate":90,"mpid":99},"mpCode":"mpCode","mpId":1,"originalPrice":88.8,"productId":1001,"saleInfo":"","sourcePrice":88.8,"srcImgUrl":"srcImgUrl","stockNum":1000,"tagetUrl":null,"url100x100":"url100x100","url120x120":"url120x120","url160x160":"url160x160","url220x220":"url220x220","url300x300":"url300x300","url400x400":"url400x400","url500x500":"url500x500","url60x60":"url60x60","url800x800":"url800x800"}]
         * isHaveNext : 0
         * totalNum : 1
         */

        public int isHaveNext;
        /**
         * isHaveNext is an int flag, 0 in the sample, and totalNum is 1 there, matching the single
         * entry in dataList.
         */
        public int totalNum;
        public List<DataListBean> dataList;

        /**
         * One recommended product. Fields follow the sample keys, plus mpName, merchantId, shopId,
         * promotion, salePrice, isPresell and tagList, which the sample does not show.
         */
        public static class DataListBean {
            /**
             * availablePrice : 68.0
             * categoryId : 1
             * commentInfo : {"commentNum":1,"goodRate":90,"mpid":99}
             * mpCode : mpCode
             * mpId : 1
             * originalPrice : 88.8
             * productId : 1001
             * saleInfo :
             * sourcePrice : 88.8
             * srcImgUrl : srcImgUrl
             * stockNum : 1000
             * tagetUrl : null
             * url100x100 : url100x100
             * url120x120 : url120x120
             * url160x160 : url160x160
             * url220x220 : url220x220
             * url300x300 : url300x300
             * url400x400 : url400x400
             * url500x500 : url500x500
             * url60x60 : url60x60
             * url800x800 : url800x800
             */

            public double availablePrice;
            /**
             * Ids are long while the sample values are small, e.g. categoryId 1 and mpId 1.
             */
            public long categoryId;
            public CommentInfoBean commentInfo;
            public String mpCode;
            public long mpId;
            public String mpName;
            /**
             * Prices are doubles; in the sample availablePrice 68 sits below originalPrice and
             * sourcePrice, both 88.8.
             */
            public double originalPrice;

            /**
             * saleInfo and tagetUrl are Object because the sample gives an empty string and null
             * for them.
             */
            public Object saleInfo;
            public double sourcePrice;
            public String srcImgUrl;
            public long stockNum;
            public Object tagetUrl;
            /**
             * There is one image URL field per size, from 60x60 up to 800x800.
             */
            public String url100x100;
            public String url120x120;
            public String url160x160;
            public String url220x220;
            public String url300x300;
            public String url400x400;
            public String url500x500;
            public String url60x60;
            public String url800x800;
            public long productId;
            public long merchantId;
            public long shopId;
            /**
             * Promotion is the shared bean type imported from the commonaalitybean package.
             */
            public List<Promotion> promotion;
            public double salePrice;
            public int isPresell;
            public List<TagListBean> tagList;

            public static class CommentInfoBean {
                /**
                 * commentNum : 1
                 * goodRate : 90
                 * mpid : 99
                 */

                public int commentNum;
                /**
                 * goodRate is 90 and mpid is 99 in the sample.
                 */
                public int goodRate;
                public long mpid;

            }

            /**
             * isPresell 1 or 2 counts as presell; 0, or any other value such as 3, gives false.
             */
            public boolean isPreSellProduct() {
                return isPresell == 1 || isPresell == 2;
            }

            /**
             * Tag attached to a product. Unlike the other beans, it also has getters and setters
             * over its public fields.
             */
            public static class TagListBean {
                /**
                 * mpId : null
                 * promType : null
                 * weight : 50
                 */

                public Object mpId;
                /**
                 * mpId and promType are Object because the sample has null for both.
                 */
                public Object promType;
                public String tagName;
                public String tagUrl;
                /**
                 * weight is 50 in the sample.
                 */
                public int weight;

                public Object getMpId() {
                    return mpId;
                }

                public void setMpId(Object mpId) {
                    this.mpId = mpId;
                }

                public Object getPromType() {
                    return promType;
                }

                public void setPromType(Object promType) {
                    this.promType = promType;
                }

                public String getTagName() {
                    return tagName;
                }

                public void setTagName(String tagName) {
                    this.tagName = tagName;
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
            }
        }
    }
}
