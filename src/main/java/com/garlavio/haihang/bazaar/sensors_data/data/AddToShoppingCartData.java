/*
 * Holds the properties of one add-to-cart tracking event as a mutable bean. The constructor fixes
 * the commodity id and name, and every other property is filled through setters that return the
 * same instance, so a caller can build the event in one chained expression and read it back
 * through the getters. Nothing is validated or derived here. Properties that are never set keep
 * Java defaults: the category strings and the entrance stay null, the unit price reads 0.0 and the
 * quantity reads 0.
 */
package com.garlavio.haihang.bazaar.sensors_data.data;

/**
 * 神策应用的数据采集事件
 */

public class AddToShoppingCartData {
    private String commodityID;//商品id
    private String commodityName;//商品名称
    private String firstCommodity;//一级分类
    private String secondCommodity;//二级分类
    private String thirdCommodity;//三级分类
    /**
     * Stored as a double, so a price like 19.9 is held as the nearest binary fraction rather than
     * an exact decimal amount.
     */
    private double  pricePerCommodity;//商品单价
    private String shoppingcartEntrance;//当前页面
    private int commodityNumber;//商品数量

    /**
     * Only id and name are required up front, and there is no null check, so a null id is accepted
     * and kept.
     */
    public AddToShoppingCartData(String commodityID, String commodityName) {
        this.commodityID = commodityID;
        this.commodityName = commodityName;
    }

    public String getCommodityID() {
        return commodityID;
    }

    public AddToShoppingCartData setCommodityID(String commodityID) {
        this.commodityID = commodityID;
        return this;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public AddToShoppingCartData setCommodityName(String commodityName) {
        this.commodityName = commodityName;
        return this;
    }

    public String getFirstCommodity() {
        return firstCommodity;
    }

    public AddToShoppingCartData setFirstCommodity(String firstCommodity) {
        this.firstCommodity = firstCommodity;
        return this;
    }

    public String getSecondCommodity() {
        return secondCommodity;
    }

    public AddToShoppingCartData setSecondCommodity(String secondCommodity) {
        this.secondCommodity = secondCommodity;
        return this;
    }

    public String getThirdCommodity() {
        return thirdCommodity;
    }

    public AddToShoppingCartData setThirdCommodity(String thirdCommodity) {
        this.thirdCommodity = thirdCommodity;
        return this;
    }

    public double getPricePerCommodity() {
        return pricePerCommodity;
    }

    public AddToShoppingCartData setPricePerCommodity(double pricePerCommodity) {
        this.pricePerCommodity = pricePerCommodity;
        return this;
    }

    public String getShoppingcartEntrance() {
        return shoppingcartEntrance;
    }

    public AddToShoppingCartData setShoppingcartEntrance(String shoppingcartEntrance) {
        this.shoppingcartEntrance = shoppingcartEntrance;
        return this;
    }

    public int getCommodityNumber() {
        return commodityNumber;
    }

    /**
     * Returns this like the other setters; e.g. new AddToShoppingCartData("p1",
     * "Tea").setCommodityNumber(2).setPricePerCommodity(9.5) yields one object carrying both
     * values.
     */
    public AddToShoppingCartData setCommodityNumber(int commodityNumber) {
        this.commodityNumber = commodityNumber;
        return this;
    }
}
