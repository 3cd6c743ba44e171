/*
 * Holds one record as three levels of mutable objects. The outer class keeps four strings and one
 * DataEntity, DataEntity keeps shop fields plus a list of PostageListEntity, and each
 * PostageListEntity keeps postage strings and int amounts. Every member is a plain field read and
 * written through a get/set pair, with no validation, conversion or required call order, so any
 * value, including null or negative numbers, is stored as given. Fields never set read back as
 * null for references and zero for numbers.
 */
package com.garlavio.p2p.check.myorder;

import java.util.List;

/**
 * The four strings and data are set independently, and nothing here ties a code value to whether
 * data is present, so callers must check getData() for null themselves.
 */
public class StoreDetailsBean {

    private DataEntity data;
    private String code;
    private String trace;
    private String errMsg;
    private String message;

    /**
     * Stores the reference itself, so later changes made to the passed DataEntity show through
     * getData().
     */
    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTrace(String trace) {
        this.trace = trace;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataEntity getData() {
        return data;
    }

    public String getCode() {
        return code;
    }

    public String getTrace() {
        return trace;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Being a static nested class, it can be created without an outer StoreDetailsBean instance
     * and then attached with setData.
     */
    public static class DataEntity {

        private String merchantShopName;
        private String businessType;
        /**
         * shopId and merchantId are primitive longs that default to 0, so a stored 0 cannot be
         * told apart from a value that was never set.
         */
        private long shopId;
        private String signboardPic;
        private String awayFrom;
        private String address;
        /**
         * latitude and longitude accept any double, including NaN or numbers outside map ranges,
         * since no setter checks them.
         */
        private double latitude;
        private double longitude;
        private String phone;
        /**
         * An int rather than a boolean, and setIsFreePostage stores any int, so nothing here
         * limits it to 0 or 1.
         */
        private int isFreePostage;
        private long merchantId;
        private String logo;
        /**
         * setPostageList keeps the passed list and getPostageList returns that same reference, so
         * adding to or clearing the returned list changes this entity; it stays null until set.
         */
        private List<PostageListEntity> postageList;
        /**
         * promotionList and productList are plain Strings, unlike postageList, so any structure
         * inside them is left to the caller to read.
         */
        private String promotionList;
        private String productList;

        public String getBusinessType() {
            return businessType;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }

        public void setMerchantShopName(String merchantShopName) {
            this.merchantShopName = merchantShopName;
        }

        public void setShopId(long shopId) {
            this.shopId = shopId;
        }

        public void setSignboardPic(String signboardPic) {
            this.signboardPic = signboardPic;
        }

        public void setAwayFrom(String awayFrom) {
            this.awayFrom = awayFrom;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setIsFreePostage(int isFreePostage) {
            this.isFreePostage = isFreePostage;
        }

        public void setMerchantId(long merchantId) {
            this.merchantId = merchantId;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setPostageList(List<PostageListEntity> postageList) {
            this.postageList = postageList;
        }

        public void setPromotionList(String promotionList) {
            this.promotionList = promotionList;
        }

        public void setProductList(String productList) {
            this.productList = productList;
        }

        public String getMerchantShopName() {
            return merchantShopName;
        }

        public long getShopId() {
            return shopId;
        }

        public String getSignboardPic() {
            return signboardPic;
        }

        public String getAwayFrom() {
            return awayFrom;
        }

        public String getAddress() {
            return address;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getPhone() {
            return phone;
        }

        public int getIsFreePostage() {
            return isFreePostage;
        }

        public long getMerchantId() {
            return merchantId;
        }

        public String getLogo() {
            return logo;
        }

        public List<PostageListEntity> getPostageList() {
            return postageList;
        }

        public String getPromotionList() {
            return promotionList;
        }

        public String getProductList() {
            return productList;
        }

        /**
         * Instances are built and filled on their own, then grouped in a List handed to
         * DataEntity.setPostageList.
         */
        public static class PostageListEntity {

            /**
             * chargeWay and isTakeTheir are raw ints, with no constants or checks here restricting
             * their values.
             */
            private int chargeWay;
            private int isTakeTheir;
            private String postageDesc;
            private String postageName;
            /**
             * The four unit and cost ints have no relation enforced between them, and no method
             * here computes a charge from them, so any pricing arithmetic happens in callers.
             */
            private int underUnit;
            private int underUnitCost;
            private int perUnit;
            private int perUnitCost;

            public void setChargeWay(int chargeWay) {
                this.chargeWay = chargeWay;
            }

            public void setIsTakeTheir(int isTakeTheir) {
                this.isTakeTheir = isTakeTheir;
            }

            public void setPostageDesc(String postageDesc) {
                this.postageDesc = postageDesc;
            }

            public void setPostageName(String postageName) {
                this.postageName = postageName;
            }

            public void setUnderUnit(int underUnit) {
                this.underUnit = underUnit;
            }

            public void setUnderUnitCost(int underUnitCost) {
                this.underUnitCost = underUnitCost;
            }

            public void setPerUnit(int perUnit) {
                this.perUnit = perUnit;
            }

            public void setPerUnitCost(int perUnitCost) {
                this.perUnitCost = perUnitCost;
            }

            public int getChargeWay() {
                return chargeWay;
            }

            public int getIsTakeTheir() {
                return isTakeTheir;
            }

            public String getPostageDesc() {
                return postageDesc;
            }

            public String getPostageName() {
                return postageName;
            }

            public int getUnderUnit() {
                return underUnit;
            }

            public int getUnderUnitCost() {
                return underUnitCost;
            }

            public int getPerUnit() {
                return perUnit;
            }

            public int getPerUnitCost() {
                return perUnitCost;
            }
        }
    }
}
