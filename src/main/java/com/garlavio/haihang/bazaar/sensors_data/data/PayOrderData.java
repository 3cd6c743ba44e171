/*
 * Carries the properties of one order-payment event, keyed by the order id given to the
 * constructor and filled in through chained setters that return this. It bundles receiver region,
 * freight, discount, points use, payment and delivery details, a success flag and an order weight.
 * All of these are stored as given, with no arithmetic between them, so the caller must supply an
 * actual payment amount consistent with the other amounts. Defaults matter when a setter is
 * skipped: the points flag starts false, the order type starts with the commodity-order label,
 * success starts true, and every amount, the weight included, starts at 0.0.
 */
package com.garlavio.haihang.bazaar.sensors_data.data;

/**
 * 神策应用的数据采集事件
 */

public class PayOrderData {
    private String orderID; //订单ID
    private double orderAmount;//订单金额
    private String receiverProvince; //收货地址省份
    private String receiverCity; //收货地址市
    private String receiverArea; //收货地址区域
    private double transportationCosts; //运费金额
    private String discountName; //使用优惠名称
    private String discountType; //优惠类型
    private double discountAmount; //使用优惠金额
    private boolean ifUseLntegral = false; //是否使用积分
    private double numberOfLntegral;//使用数量
    private double IntegralDiscountAmount;//积分抵扣的金额
    /**
     * The same preset label is used by the submit and cancel events; only setOrderType replaces
     * it.
     */
    private String  orderType ="商品订单";//订单类型
    private double actualPaymentAmount; //实际支付的金额
    private String paymentMethod;//支付方式
    private boolean ifUseDiscount;//是否使用优惠券，兑换劵
    private String deliveryMethod;//配送方式
    /**
     * Preset to true, so an event describes a successful payment unless setSuccess(false) is
     * called; a failed payment left unmarked is reported as successful.
     */
    private boolean isSuccess = true;
    /**
     * No unit is fixed by the code; it is stored and returned as the raw double the caller passes.
     */
    private double orderWeight;

    /**
     * Only the order id is taken here, so the region strings stay null until set.
     */
    public PayOrderData(String orderID) {
        this.orderID = orderID;
    }

    public String getOrderID() {
        return orderID;
    }

    public PayOrderData setOrderID(String orderID) {
        this.orderID = orderID;
        return this;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public PayOrderData setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
        return this;
    }

    public String getReceiverProvince() {
        return receiverProvince;
    }

    public PayOrderData setReceiverProvince(String receiverProvince) {
        this.receiverProvince = receiverProvince;
        return this;
    }

    public String getReceiverCity() {
        return receiverCity;
    }

    public PayOrderData setReceiverCity(String receiverCity) {
        this.receiverCity = receiverCity;
        return this;
    }

    public String getReceiverArea() {
        return receiverArea;
    }

    public PayOrderData setReceiverArea(String receiverArea) {
        this.receiverArea = receiverArea;
        return this;
    }

    public double getTransportationCosts() {
        return transportationCosts;
    }

    public PayOrderData setTransportationCosts(double transportationCosts) {
        this.transportationCosts = transportationCosts;
        return this;
    }

    public String getDiscountName() {
        return discountName;
    }

    public PayOrderData setDiscountName(String discountName) {
        this.discountName = discountName;
        return this;
    }

    public String getDiscountType() {
        return discountType;
    }

    public PayOrderData setDiscountType(String discountType) {
        this.discountType = discountType;
        return this;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public PayOrderData setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
        return this;
    }

    public boolean isIfUseLntegral() {
        return ifUseLntegral;
    }

    public PayOrderData setIfUseLntegral(boolean ifUseLntegral) {
        this.ifUseLntegral = ifUseLntegral;
        return this;
    }

    public double getNumberOfLntegral() {
        return numberOfLntegral;
    }

    public PayOrderData setNumberOfLntegral(double numberOfLntegral) {
        this.numberOfLntegral = numberOfLntegral;
        return this;
    }

    public double getIntegralDiscountAmount() {
        return IntegralDiscountAmount;
    }

    public PayOrderData setIntegralDiscountAmount(double integralDiscountAmount) {
        // Parameter and field differ only in the case of the first letter, which is why the
        // assignment needs no this prefix.
        IntegralDiscountAmount = integralDiscountAmount;
        return this;
    }

    public String getOrderType() {
        return orderType;
    }

    public PayOrderData setOrderType(String orderType) {
        this.orderType = orderType;
        return this;
    }

    public double getActualPaymentAmount() {
        return actualPaymentAmount;
    }

    public PayOrderData setActualPaymentAmount(double actualPaymentAmount) {
        this.actualPaymentAmount = actualPaymentAmount;
        return this;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public PayOrderData setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
        return this;
    }

    public boolean isIfUseDiscount() {
        return ifUseDiscount;
    }

    public PayOrderData setIfUseDiscount(boolean ifUseDiscount) {
        this.ifUseDiscount = ifUseDiscount;
        return this;
    }

    public String getDeliveryMethod() {
        return deliveryMethod;
    }

    public PayOrderData setDeliveryMethod(String deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
        return this;
    }

    /**
     * Under JavaBeans naming an isSuccess getter exposes the property as "success", not
     * "isSuccess", for tools that derive names from accessors.
     */
    public boolean isSuccess() {
        return isSuccess;
    }

    /**
     * Keeps the chaining style; e.g. new
     * PayOrderData("o1").setSuccess(false).setActualPaymentAmount(0) marks a failed payment with
     * nothing paid.
     */
    public PayOrderData setSuccess(boolean success) {
        isSuccess = success;
        return this;
    }

    public double getOrderWeight() {
        return orderWeight;
    }

    public PayOrderData setOrderWeight(double orderWeight) {
        this.orderWeight = orderWeight;
        return this;
    }
}
