/*
 * Holds the properties of one coupon-claim event: name, type, amount and the channel it was
 * claimed through. There is no declared constructor, so the implicit no-argument one starts every
 * field at null or 0.0, and all values come from the chained setters.
 */
package com.garlavio.haihang.bazaar.sensors_data.data;

/**
 * 神策应用的数据采集事件
 */

public class ReceiveDiscountData {
    private String discountName; //优惠名称
    private String discountType; //优惠类型
    private double discountAmount; //优惠金额
    private String discountChannel;//优惠渠道

    public String getDiscountName() {
        return discountName;
    }

    public ReceiveDiscountData setDiscountName(String discountName) {
        this.discountName = discountName;
        return this;
    }

    public String getDiscountType() {
        return discountType;
    }

    public ReceiveDiscountData setDiscountType(String discountType) {
        this.discountType = discountType;
        return this;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    /**
     * Any double is accepted, and an amount that is never set reads 0.0.
     */
    public ReceiveDiscountData setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
        return this;
    }

    public String getDiscountChannel() {
        return discountChannel;
    }

    public ReceiveDiscountData setDiscountChannel(String discountChannel) {
        this.discountChannel = discountChannel;
        return this;
    }
}
