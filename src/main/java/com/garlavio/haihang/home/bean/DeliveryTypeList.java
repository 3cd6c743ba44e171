/*
 * Read-only holder for one delivery code; compare it as text, since it is kept as a string.
 */
package com.garlavio.haihang.home.bean;

/**
 * One delivery way a store offers: code "70" or "50".
 */
public class DeliveryTypeList {
    private String deliveryTypeCode;

    public String getDeliveryTypeCode() {
        return deliveryTypeCode;
    }
}
