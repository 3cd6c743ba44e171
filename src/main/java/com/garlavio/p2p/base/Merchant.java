/*
 * A plain data holder with a getter and a setter for each field; nothing is checked or derived.
 * The strings stay null and isScango stays 0 until they are set.
 */
package com.garlavio.p2p.base;

/**
 * The store the user shops in; kept as JSON under the preference "merchant".
 */
public class Merchant {
    /**
     * Ids are kept as strings, so whatever format the source uses passes through untouched.
     */
    private String merchantId;
    private String merchantName;
    private String parentId;
    private String address;
    private String detailAddress;
    private String shopId;
    /** 1 when the store offers scan-and-go. */
    private int isScango;
    /** Name of the screen that picked the store. */
    private String fromType;

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    /**
     * 0, the default for a store never set, reads as no scan-and-go.
     */
    public int getIsScango() {
        return isScango;
    }

    public void setIsScango(int isScango) {
        this.isScango = isScango;
    }

    public String getFromType() {
        return fromType;
    }

    /**
     * Any string is accepted; nothing here checks it against real screen names.
     */
    public void setFromType(String fromType) {
        this.fromType = fromType;
    }
}
