/*
 * Holds a paged store response, where an envelope with code, message, error detail and trace wraps
 * a DataBean holding two lists of the same store type, dataList and zeroRecommendList. Each store
 * entry carries identity, location, contact, delivery and postage data, plus nested postage,
 * promotion and product lists. Most store fields are public and also reachable through getters and
 * setters, while parentId and isScango are private and reachable only through their accessors.
 * Numeric-looking values such as coordinates, distance and prices are kept as Strings, so any
 * arithmetic needs parsing first.
 */
package com.garlavio.haihang.home.bean;

import java.util.List;

public class StoreBean {

    public String code;
    public String message;
    /**
     * errMsg is a String here, unlike the Object-typed errMsg of the sibling response classes, so
     * it cannot hold structured error data.
     */
    public String errMsg;
    public DataBean data;
    public String trace;

    public static class DataBean {

        /**
         * isHaveNext and totalNum are ints that read 0 when absent, so an empty response and an
         * explicit zero look the same.
         */
        public int isHaveNext;
        public int totalNum;
        public List<DataListBean> dataList;
        /**
         * zeroRecommendList reuses DataListBean, so every accessor and default below applies to
         * its entries too.
         */
        public List<DataListBean> zeroRecommendList;

        public static class DataListBean {
            /**
             * isOpen starts false on each new entry and changes only through setOpen or a direct
             * field write.
             */
            public boolean isOpen = false;
            /**
             * visible starts at -1 rather than 0, so code can tell an entry whose visibility was
             * never set from one explicitly set to 0.
             */
            public int visible = -1;
            public String shopId;
            public String merchantShopName;
            public String logo;
            public String signboardPic;
            /**
             * Coordinates and distance are Strings, so convert them with a number parser, handling
             * null or non-numeric text, before computing with them.
             */
            public String longitude;
            public String latitude;
            public String awayFrom;
            public String address;
            public String phone;
            public String isFreePostage;
            public String announcement;
            public String orderVolume;
            public String merchantId;
            public int groupType;
            public List<PostageListBean> postageList;
            public List<PromotionListBean> promotionList;
            public List<ProductListBean> productList;
            /**
             * freeDeliveryAmount is an int, unlike the String prices in ProductListBean, so
             * comparing it against them needs a conversion.
             */
            public int freeDeliveryAmount;
            public List<DeliveryTypeList> deliveryTypeList;
            public String detailAddress;
            /**
             * parentId and isScango are private, unlike the other fields, so callers must use
             * getParentId, setParentId, getIsScango and setIsScango.
             */
            private String parentId;
            /**
             * isScango reads 0 until setIsScango is called.
             */
            private int isScango;

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setMerchantShopName(String merchantShopName) {
                this.merchantShopName = merchantShopName;
            }

            public void setAwayFrom(String awayFrom) {
                this.awayFrom = awayFrom;
            }

            public int getFreeDeliveryAmount() {
                return freeDeliveryAmount;
            }

            public void setFreeDeliveryAmount(int freeDeliveryAmount) {
                this.freeDeliveryAmount = freeDeliveryAmount;
            }

            public List<DeliveryTypeList> getDeliveryTypeList() {
                return deliveryTypeList;
            }

            public void setDeliveryTypeList(List<DeliveryTypeList> deliveryTypeList) {
                this.deliveryTypeList = deliveryTypeList;
            }

            public int getIsScango() {
                return isScango;
            }

            public void setIsScango(int isScango) {
                this.isScango = isScango;
            }

            public String getDetailAddress() {
                return detailAddress;
            }

            public void setDetailAddress(String detailAddress) {
                this.detailAddress = detailAddress;
            }

            public String getParentId() {
                return parentId;
            }

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }

            public String getMerchantId() {
                return merchantId;
            }

            public void setMerchantId(String merchantId) {
                this.merchantId = merchantId;
            }

            public int getGroupType() {
                return groupType;
            }

            public void setGroupType(int groupType) {
                this.groupType = groupType;
            }

            /**
             * Named isOpen with the setter setOpen, this pair follows the JavaBean boolean
             * pattern, so the bean property it exposes is named open.
             */
            public boolean isOpen() {
                return isOpen;
            }

            /**
             * The parameter is named open, not isOpen, so the plain field name refers to the field
             * without needing this.
             */
            public void setOpen(boolean open) {
                isOpen = open;
            }

            public int getVisible() {
                return visible;
            }

            public void setVisible(int visible) {
                this.visible = visible;
            }

            public String getShopId() {
                return shopId;
            }

            public void setShopId(String shopId) {
                this.shopId = shopId;
            }

            public String getMerchantShopName() {
                return merchantShopName;
            }

            /**
             * Getters here return the stored reference as is, so lists such as postageList come
             * back without a copy and changes made through them alter this entry.
             */
            public String getLogo() {
                return logo;
            }

            public String getSignboardPic() {
                return signboardPic;
            }

            public void setSignboardPic(String signboardPic) {
                this.signboardPic = signboardPic;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getAwayFrom() {
                return awayFrom;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getIsFreePostage() {
                return isFreePostage;
            }

            public void setIsFreePostage(String isFreePostage) {
                this.isFreePostage = isFreePostage;
            }

            public List<PostageListBean> getPostageList() {
                return postageList;
            }

            public void setPostageList(List<PostageListBean> postageList) {
                this.postageList = postageList;
            }

            public List<PromotionListBean> getPromotionList() {
                return promotionList;
            }

            public void setPromotionList(List<PromotionListBean> promotionList) {
                this.promotionList = promotionList;
            }

            public List<ProductListBean> getProductList() {
                return productList;
            }

            public void setProductList(List<ProductListBean> productList) {
                this.productList = productList;
            }

            public String getAnnouncement() {
                return announcement;
            }

            public void setAnnouncement(String announcement) {
                this.announcement = announcement;
            }

            public String getOrderVolume() {
                return orderVolume;
            }

            public void setOrderVolume(String orderVolume) {
                this.orderVolume = orderVolume;
            }

            /**
             * Every postage value, including costs and units, is a String, while isTakeTheir is
             * the only int and reads 0 when unset.
             */
            public static class PostageListBean {

                public String postageName;
                public String postageDesc;
                public String chargeWay;
                public String perUnit;
                public String underUnit;
                public String underUnitCost;
                public String perUnitCost;
                public int isTakeTheir;
            }

            public static class PromotionListBean {
            }

            /**
             * Unlike the product entry in NearByHotProductBean, every id, price and commentInfo
             * here is a String, so shared code cannot treat the two types interchangeably.
             */
            public static class ProductListBean {

                public String productId;
                public String mpId;
                public String categoryId;
                public String shopId;
                public String merchantId;
                public String salePrice;
                public String sourcePrice;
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
                public String mpCode;
                public String mpName;
                public String commentInfo;
                public String saleInfo;
                public String tagetUrl;
                /**
                 * tagList is Object, so its runtime type must be checked before use.
                 */
                public Object tagList;
            }
        }
    }
}
