/*
 * Collects the properties of an order-submission event, keyed by the order id given to the
 * constructor. Receiver region, freight, discount and points details are filled in through setters
 * that return this for chaining. It carries the same leading fields as PayOrderData but stops at
 * the order type, with no payment, delivery or success data. Amounts are separate doubles left at
 * 0.0 until set and never combined here, and the order type starts with the commodity-order label.
 */
package com.garlavio.haihang.bazaar.sensors_data.data;

/**
 * 神策应用的数据采集事件
 */

public class SubmitOrderData {
    private String orderID; //订单ID
    private double orderAmount;//订单金额
    private String receiverProvince; //收货地址省份
    private String receiverCity; //收货地址市
    private String receiverArea; //收货地址区域
    private double transportationCosts; //运费金额
    private String discountName; //使用优惠名称
    private String discountType; //优惠类型
    private double discountAmount; //使用优惠金额
    /**
     * Explicit false, identical to the boolean default.
     */
    private boolean ifUseLntegral = false; //是否使用积分
    /**
     * The points count is held as a double, so fractional values are kept unchanged.
     */
    private double numberOfLntegral;//使用数量
    private double IntegralDiscountAmount;//积分抵扣的金额
    /**
     * setOrderType overwrites this preset; passing null leaves the event without a type.
     */
    private String  orderType ="商品订单";//订单类型

    /**
     * Only the order id is required; province, city and area remain null unless their setters run.
     */
    public SubmitOrderData(String orderID) {
        this.orderID = orderID;
    }

    public String getOrderID() {
        return orderID;
    }

    public SubmitOrderData setOrderID(String orderID) {
        this.orderID = orderID;
        return this;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    /**
     * No check ties the order amount to freight or discounts; e.g. 100.0 with 10.0 freight is
     * stored as two unrelated numbers.
     */
    public SubmitOrderData setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
        return this;
    }

    public String getReceiverProvince() {
        return receiverProvince;
    }

    public SubmitOrderData setReceiverProvince(String receiverProvince) {
        this.receiverProvince = receiverProvince;
        return this;
    }

    public String getReceiverCity() {
        return receiverCity;
    }

    public SubmitOrderData setReceiverCity(String receiverCity) {
        this.receiverCity = receiverCity;
        return this;
    }

    public String getReceiverArea() {
        return receiverArea;
    }

    public SubmitOrderData setReceiverArea(String receiverArea) {
        this.receiverArea = receiverArea;
        return this;
    }

    public double getTransportationCosts() {
        return transportationCosts;
    }

    public SubmitOrderData setTransportationCosts(double transportationCosts) {
        this.transportationCosts = transportationCosts;
        return this;
    }

    public String getDiscountName() {
        return discountName;
    }

    public SubmitOrderData setDiscountName(String discountName) {
        this.discountName = discountName;
        return this;
    }

    public String getDiscountType() {
        return discountType;
    }

    public SubmitOrderData setDiscountType(String discountType) {
        this.discountType = discountType;
        return this;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public SubmitOrderData setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
        return this;
    }

    public boolean isIfUseLntegral() {
        return ifUseLntegral;
    }

    public SubmitOrderData setIfUseLntegral(boolean ifUseLntegral) {
        this.ifUseLntegral = ifUseLntegral;
        return this;
    }

    public double getNumberOfLntegral() {
        return numberOfLntegral;
    }

    public SubmitOrderData setNumberOfLntegral(double numberOfLntegral) {
        this.numberOfLntegral = numberOfLntegral;
        return this;
    }

    public double getIntegralDiscountAmount() {
        return IntegralDiscountAmount;
    }

    public SubmitOrderData setIntegralDiscountAmount(double integralDiscountAmount) {
        // Field and parameter differ in case, so the bare name targets the field.
        IntegralDiscountAmount = integralDiscountAmount;
        return this;
    }

    public String getOrderType() {
        return orderType;
    }

    public SubmitOrderData setOrderType(String orderType) {
        this.orderType = orderType;
        return this;
    }
}
