/*
 * Carries the properties of one return-application tracking event. The constructor takes the
 * application id and the order id. The commodity identity, its three category levels and the
 * commodity amount are added afterwards through chained setters that return this. Getters hand
 * back the stored values, so fields left unset read as null for strings and 0.0 for the amount.
 */
package com.garlavio.haihang.bazaar.sensors_data.data;

/**
 * 神策应用的数据采集事件
 */

public class ApplyReturnData {
    private String applicationID;//申请id
    private String orderID;//订单id
    private String commodityID;//商品id
    private String commodityName;//商品名称
    private String firstCommodity;//一级分类
    private String secondCommodity;//二级分类
    private String thirdCommodity;//三级分类
    private double commodityAmount;//商品金额

    /**
     * Both ids are stored as given, and a later setApplicationID or setOrderID call overwrites
     * them, so the constructor values are not fixed.
     */
    public ApplyReturnData(String applicationID, String orderID) {
        this.applicationID = applicationID;
        this.orderID = orderID;
    }

    public String getApplicationID() {
        return applicationID;
    }

    public ApplyReturnData setApplicationID(String applicationID) {
        this.applicationID = applicationID;
        return this;
    }

    public String getOrderID() {
        return orderID;
    }

    public ApplyReturnData setOrderID(String orderID) {
        this.orderID = orderID;
        return this;
    }

    public String getCommodityID() {
        return commodityID;
    }

    public ApplyReturnData setCommodityID(String commodityID) {
        this.commodityID = commodityID;
        return this;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public ApplyReturnData setCommodityName(String commodityName) {
        this.commodityName = commodityName;
        return this;
    }

    public String getFirstCommodity() {
        return firstCommodity;
    }

    public ApplyReturnData setFirstCommodity(String firstCommodity) {
        this.firstCommodity = firstCommodity;
        return this;
    }

    public String getSecondCommodity() {
        return secondCommodity;
    }

    public ApplyReturnData setSecondCommodity(String secondCommodity) {
        this.secondCommodity = secondCommodity;
        return this;
    }

    public String getThirdCommodity() {
        return thirdCommodity;
    }

    public ApplyReturnData setThirdCommodity(String thirdCommodity) {
        this.thirdCommodity = thirdCommodity;
        return this;
    }

    public double getCommodityAmount() {
        return commodityAmount;
    }

    /**
     * Accepts any double, including zero or a negative value, with no rounding applied.
     */
    public ApplyReturnData setCommodityAmount(double commodityAmount) {
        this.commodityAmount = commodityAmount;
        return this;
    }
}
