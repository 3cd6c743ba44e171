/*
 * Records the properties of an order-payment cancellation event as a chainable bean keyed by the
 * order id passed to the constructor. The money fields (order total, freight, discount, points
 * deduction and actual payment) are independent doubles. The class neither sums them nor checks
 * them against each other, so the caller must compute the actual payment itself. Two fields start
 * with non-default values: the points flag is explicitly false, and the order type starts as the
 * fixed commodity-order label, so an event built without setOrderType still carries that label.
 */
package com.garlavio.haihang.bazaar.sensors_data.data;

/**
 * 神策应用的数据采集事件
 */

public class CancelPayOrderData {
    private String orderID;//订单id
    private double orderAmount;//订单金额
    private double transportationCosts;//运费金额
    private String discountName;//优惠活动名称
    private String discountType;//优惠活动类型
    private double discountAmount;//优惠活动金额
    /**
     * The explicit false matches the boolean default; it only documents the starting state.
     */
    private boolean ifUseLntegral = false;//是否使用积分
    /**
     * Stored as a double, so a fractional points count is kept exactly as given.
     */
    private double numberOfLntegral; //积分数量
    private double IntegralDiscountAmount;//积分抵扣金额
    /**
     * Preset label; setOrderType replaces it, and passing null clears it.
     */
    private String orderType = "商品订单";//订单类型
    private double actualPaymentAmount;//实际支付金额
    private String paymentMethod;//支付方式
    /**
     * Unlike the points flag this one has no initializer, yet it also starts false.
     */
    private boolean ifUseDiscount;//是否使用优惠券，兑换劵
    private String deliveryMethod;//配送方式

    /**
     * Only the order id is taken here; every amount stays 0.0 until its setter runs.
     */
    public CancelPayOrderData(String orderID) {
        this.orderID = orderID;
    }

    public String getOrderID() {
        return orderID;
    }

    public CancelPayOrderData setOrderID(String orderID) {
        this.orderID = orderID;
        return this;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public CancelPayOrderData setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
        return this;
    }

    public double getTransportationCosts() {
        return transportationCosts;
    }

    public CancelPayOrderData setTransportationCosts(double transportationCosts) {
        this.transportationCosts = transportationCosts;
        return this;
    }

    public String getDiscountName() {
        return discountName;
    }

    public CancelPayOrderData setDiscountName(String discountName) {
        this.discountName = discountName;
        return this;
    }

    public String getDiscountType() {
        return discountType;
    }

    public CancelPayOrderData setDiscountType(String discountType) {
        this.discountType = discountType;
        return this;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public CancelPayOrderData setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
        return this;
    }

    public boolean isIfUseLntegral() {
        return ifUseLntegral;
    }

    public CancelPayOrderData setIfUseLntegral(boolean ifUseLntegral) {
        this.ifUseLntegral = ifUseLntegral;
        return this;
    }

    public double getNumberOfLntegral() {
        return numberOfLntegral;
    }

    public CancelPayOrderData setNumberOfLntegral(double numberOfLntegral) {
        this.numberOfLntegral = numberOfLntegral;
        return this;
    }

    public double getIntegralDiscountAmount() {
        return IntegralDiscountAmount;
    }

    public CancelPayOrderData setIntegralDiscountAmount(double integralDiscountAmount) {
        // The parameter is lowercase and the field uppercase, so the bare assignment still reaches
        // the field rather than the parameter.
        IntegralDiscountAmount = integralDiscountAmount;
        return this;
    }

    public String getOrderType() {
        return orderType;
    }

    public CancelPayOrderData setOrderType(String orderType) {
        this.orderType = orderType;
        return this;
    }

    public double getActualPaymentAmount() {
        return actualPaymentAmount;
    }

    public CancelPayOrderData setActualPaymentAmount(double actualPaymentAmount) {
        this.actualPaymentAmount = actualPaymentAmount;
        return this;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public CancelPayOrderData setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
        return this;
    }

    public boolean isIfUseDiscount() {
        return ifUseDiscount;
    }

    public CancelPayOrderData setIfUseDiscount(boolean ifUseDiscount) {
        this.ifUseDiscount = ifUseDiscount;
        return this;
    }

    public String getDeliveryMethod() {
        return deliveryMethod;
    }

    public CancelPayOrderData setDeliveryMethod(String deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
        return this;
    }
}
