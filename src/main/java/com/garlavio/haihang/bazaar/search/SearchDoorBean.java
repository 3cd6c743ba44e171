/*
 * Holds a store search response as plain fields with getters and setters and no checks. The top
 * level carries status text (code, errMsg, message, trace) and a DataEntity. DataEntity holds
 * totalNum, isHaveNext and the page's dataList of DataListEntity rows, and each row may nest a
 * CommentInfoEntity. Instances reach HhSearchResultActivity through the OkHttpManager callback,
 * which reads data and dataList and, for each row, srcImgUrl, mpName and merchantId.
 */
package com.garlavio.haihang.bazaar.search;

import java.util.List;

/**
 * Every field stays null until its setter runs; each getter returns the stored reference as it is.
 */
public class SearchDoorBean {

    private String trace;
    private String code;
    /**
     * Payload holding the page of rows; the other top-level fields carry status and message text.
     */
    private DataEntity data;
    private String errMsg;
    private String message;

    public void setTrace(String trace) {
        this.trace = trace;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTrace() {
        return trace;
    }

    public String getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getMessage() {
        return message;
    }

    /**
     * One page of results; totalNum and isHaveNext are kept as strings, and the search screen
     * pages on scroll without reading either of them.
     */
    public static class DataEntity {

        private String totalNum;
        /**
         * Rows of this page; HhSearchResultActivity appends them to its doorList, or replaces that
         * list's contents on page 1.
         */
        private List<DataListEntity> dataList;
        private String isHaveNext;

        public void setTotalNum(String totalNum) {
            this.totalNum = totalNum;
        }

        public void setDataList(List<DataListEntity> dataList) {
            this.dataList = dataList;
        }

        public void setIsHaveNext(String isHaveNext) {
            this.isHaveNext = isHaveNext;
        }

        public String getTotalNum() {
            return totalNum;
        }

        public List<DataListEntity> getDataList() {
            return dataList;
        }

        public String getIsHaveNext() {
            return isHaveNext;
        }

        /**
         * One result row; productId and mpId are longs and merchantId is an int, while shopId,
         * mpCode and categoryId are strings.
         */
        public static class DataListEntity {

            /**
             * Shown as the row name in the search list when non-empty.
             */
            private String mpName;
            private String url60x60;
            private String url800x800;
            private long productId;
            /**
             * salePrice and sourcePrice are doubles, stored with no rounding or currency handling.
             */
            private double salePrice;
            private String url100x100;
            /**
             * The field keeps the spelling tagetUrl, and its getter and setter use the same
             * spelling.
             */
            private String tagetUrl;
            private long mpId;
            private double sourcePrice;
            private String tagList;
            private String url400x400;
            /**
             * Nested comment summary whose count and rate are both strings.
             */
            private CommentInfoEntity commentInfo;
            private String saleInfo;
            private String url160x160;
            private String url300x300;
            private String url500x500;
            /**
             * Read for each row and turned into a string as the merchantId extra when a search row
             * is tapped.
             */
            private int merchantId;
            private String url220x220;
            private String mpCode;
            private String shopId;
            /**
             * Loaded as the row cover when non-empty; the fixed-size url fields are stored next to
             * it but not read by the search screen.
             */
            private String srcImgUrl;
            private String url120x120;
            private String categoryId;

            public void setMpName(String mpName) {
                this.mpName = mpName;
            }

            public void setUrl60x60(String url60x60) {
                this.url60x60 = url60x60;
            }

            public void setUrl800x800(String url800x800) {
                this.url800x800 = url800x800;
            }

            public void setProductId(long productId) {
                this.productId = productId;
            }

            public void setSalePrice(double salePrice) {
                this.salePrice = salePrice;
            }

            public void setUrl100x100(String url100x100) {
                this.url100x100 = url100x100;
            }

            public void setTagetUrl(String tagetUrl) {
                this.tagetUrl = tagetUrl;
            }

            public void setMpId(long mpId) {
                this.mpId = mpId;
            }

            public void setSourcePrice(double sourcePrice) {
                this.sourcePrice = sourcePrice;
            }

            public void setTagList(String tagList) {
                this.tagList = tagList;
            }

            public void setUrl400x400(String url400x400) {
                this.url400x400 = url400x400;
            }

            public void setCommentInfo(CommentInfoEntity commentInfo) {
                this.commentInfo = commentInfo;
            }

            public void setSaleInfo(String saleInfo) {
                this.saleInfo = saleInfo;
            }

            public void setUrl160x160(String url160x160) {
                this.url160x160 = url160x160;
            }

            public void setUrl300x300(String url300x300) {
                this.url300x300 = url300x300;
            }

            public void setUrl500x500(String url500x500) {
                this.url500x500 = url500x500;
            }

            public void setMerchantId(int merchantId) {
                this.merchantId = merchantId;
            }

            public void setUrl220x220(String url220x220) {
                this.url220x220 = url220x220;
            }

            public void setMpCode(String mpCode) {
                this.mpCode = mpCode;
            }

            public void setShopId(String shopId) {
                this.shopId = shopId;
            }

            public void setSrcImgUrl(String srcImgUrl) {
                this.srcImgUrl = srcImgUrl;
            }

            public void setUrl120x120(String url120x120) {
                this.url120x120 = url120x120;
            }

            public String getMpName() {
                return mpName;
            }

            public String getUrl60x60() {
                return url60x60;
            }

            public String getUrl800x800() {
                return url800x800;
            }

            public long getProductId() {
                return productId;
            }

            public double getSalePrice() {
                return salePrice;
            }

            public String getUrl100x100() {
                return url100x100;
            }

            public String getTagetUrl() {
                return tagetUrl;
            }

            public long getMpId() {
                return mpId;
            }

            public double getSourcePrice() {
                return sourcePrice;
            }

            public String getTagList() {
                return tagList;
            }

            public String getUrl400x400() {
                return url400x400;
            }

            public CommentInfoEntity getCommentInfo() {
                return commentInfo;
            }

            public String getSaleInfo() {
                return saleInfo;
            }

            public String getUrl160x160() {
                return url160x160;
            }

            public String getUrl300x300() {
                return url300x300;
            }

            public String getUrl500x500() {
                return url500x500;
            }

            public int getMerchantId() {
                return merchantId;
            }

            public String getUrl220x220() {
                return url220x220;
            }

            public String getMpCode() {
                return mpCode;
            }

            public String getShopId() {
                return shopId;
            }

            public String getSrcImgUrl() {
                return srcImgUrl;
            }

            public String getUrl120x120() {
                return url120x120;
            }

            public String getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(String categoryId) {
                this.categoryId = categoryId;
            }

            /**
             * Comment count and good rate, both kept as text, so any arithmetic on them needs
             * parsing first.
             */
            public static class CommentInfoEntity {

                private String commentNum;
                private String goodRate;

                public void setCommentNum(String commentNum) {
                    this.commentNum = commentNum;
                }

                public void setGoodRate(String goodRate) {
                    this.goodRate = goodRate;
                }

                public String getCommentNum() {
                    return commentNum;
                }

                public String getGoodRate() {
                    return goodRate;
                }
            }
        }
    }
}
