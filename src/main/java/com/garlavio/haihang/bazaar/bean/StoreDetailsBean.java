/*
 * Models a store details response with private fields behind getters and setters. The outer class
 * holds a status code, message, error text and trace. DataEntity holds the store's location,
 * names, contact data, numeric ids and a list of postage rules. Unlike the shop info holders, ids
 * are long, coordinates are double, and promotionList and productList are text. Each setter stores
 * its argument as given and each getter returns the stored field, with no validation or
 * conversion.
 */
package com.garlavio.haihang.bazaar.bean;

import java.util.List;

public class StoreDetailsBean {

    /**
     * code : 0
     * message : SUCCESS
     * data : {"businessType":"0","longitude":12.02,"postageList":[],"address":"商户大厦","latitude":11,"merchantShopName":"店铺名字3","isFreePostage":0,"awayFrom":"1.14km","merchantId":13332,"shopId":54686,"promotionList":null,"productList":null}
     * errMsg : null
     */

    private String trace;
    /**
     * The status code is kept as text, and nothing here compares it, so deciding success is left
     * to callers.
     */
    private String code;
    /**
     * getData returns null until setData is called, so callers must check it before reading any
     * store field.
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
     * Static nested class, so it can be built without a StoreDetailsBean instance, and its
     * primitive fields default to 0 when never set, which cannot be told apart from a real 0.
     */
    public static class DataEntity {
        /**
         * businessType : 0
         * longitude : 12.02
         * postageList : []
         * address : 商户大厦
         * latitude : 11
         * merchantShopName : 店铺名字3
         * isFreePostage : 0
         * awayFrom : 1.14km
         * merchantId : 13332
         * shopId : 54686
         * promotionList : null
         * productList : null
         */

        private String businessType;
        /**
         * Coordinates are doubles, so a whole number such as the sample latitude 11 is held as
         * 11.0.
         */
        private double longitude;
        private String address;
        private double latitude;
        private String merchantShopName;
        /**
         * isFreePostage is an int code, and this class does not interpret its values.
         */
        private int isFreePostage;
        /**
         * Distance is text with its unit attached, as in "1.14km", so it cannot be used as a
         * number until the suffix is stripped.
         */
        private String awayFrom;
        private String signboardPic;
        /**
         * merchantId and shopId are long here, while ShopInfoBean and StoreAdvertisementBean keep
         * the same ids as strings.
         */
        private long merchantId;
        private String phone;
        private String logo;
        private long shopId;
        /**
         * promotionList and productList are plain strings here, not lists, and the sample carries
         * null for both.
         */
        private String promotionList;
        private String productList;

        /**
         * Null until setPostageList is called, and it may also be empty, as in the sample.
         */
        private List<PostageListEntity> postageList;

        public String getBusinessType() {
            return businessType;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }

        /**
         * Stores the caller's list reference without copying it, so later changes to that list
         * show through getPostageList.
         */
        public void setPostageList(List<PostageListEntity> postageList) {
            this.postageList = postageList;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setMerchantShopName(String merchantShopName) {
            this.merchantShopName = merchantShopName;
        }

        public void setIsFreePostage(int isFreePostage) {
            this.isFreePostage = isFreePostage;
        }

        public void setAwayFrom(String awayFrom) {
            this.awayFrom = awayFrom;
        }

        public void setSignboardPic(String signboardPic) {
            this.signboardPic = signboardPic;
        }

        public void setMerchantId(long merchantId) {
            this.merchantId = merchantId;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setShopId(long shopId) {
            this.shopId = shopId;
        }

        public void setPromotionList(String promotionList) {
            this.promotionList = promotionList;
        }

        public void setProductList(String productList) {
            this.productList = productList;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public List<PostageListEntity> getPostageList() {
            return postageList;
        }

        public String getAddress() {
            return address;
        }

        public double getLatitude() {
            return latitude;
        }

        public String getMerchantShopName() {
            return merchantShopName;
        }

        public int getIsFreePostage() {
            return isFreePostage;
        }

        public String getAwayFrom() {
            return awayFrom;
        }

        public String getSignboardPic() {
            return signboardPic;
        }

        public long getMerchantId() {
            return merchantId;
        }

        public String getPhone() {
            return phone;
        }

        public String getLogo() {
            return logo;
        }

        public long getShopId() {
            return shopId;
        }

        public String getPromotionList() {
            return promotionList;
        }

        public String getProductList() {
            return productList;
        }

        public double getLongitude() {
            return longitude;
        }

        /**
         * Static nested row for one postage entry, with int unit and cost fields, a chargeWay
         * code, a name, a description and an isTakeTheir code, none of which this class
         * interprets.
         */
        public static class PostageListEntity {

            /**
             * All numeric fields are int, so cost values carry no fractional part, and unset
             * fields read as 0.
             */
            private int underUnit;
            private int perUnit;
            private int underUnitCost;
            private String postageName;
            /**
             * chargeWay is a raw int code, and this class does not define which value selects
             * which charging rule.
             */
            private int chargeWay;
            private String postageDesc;
            private int perUnitCost;
            /**
             * isTakeTheir is an int rather than a boolean, so any int value can be stored, not
             * only 0 or 1.
             */
            private int isTakeTheir;

            public void setUnderUnit(int underUnit) {
                this.underUnit = underUnit;
            }

            public void setPerUnit(int perUnit) {
                this.perUnit = perUnit;
            }

            public void setUnderUnitCost(int underUnitCost) {
                this.underUnitCost = underUnitCost;
            }

            public void setPostageName(String postageName) {
                this.postageName = postageName;
            }

            public void setChargeWay(int chargeWay) {
                this.chargeWay = chargeWay;
            }

            public void setPostageDesc(String postageDesc) {
                this.postageDesc = postageDesc;
            }

            public void setPerUnitCost(int perUnitCost) {
                this.perUnitCost = perUnitCost;
            }

            public void setIsTakeTheir(int isTakeTheir) {
                this.isTakeTheir = isTakeTheir;
            }

            public int getUnderUnit() {
                return underUnit;
            }

            public int getPerUnit() {
                return perUnit;
            }

            public int getUnderUnitCost() {
                return underUnitCost;
            }

            public String getPostageName() {
                return postageName;
            }

            public int getChargeWay() {
                return chargeWay;
            }

            public String getPostageDesc() {
                return postageDesc;
            }

            public int getPerUnitCost() {
                return perUnitCost;
            }

            public int getIsTakeTheir() {
                return isTakeTheir;
            }
        }

    }
}
