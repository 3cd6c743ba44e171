/*
 * Describes one product-detail view event. The constructor fixes the commodity id and name, and
 * the category levels, unit price and previous-page marker are added through chained setters.
 * Getters return the stored values unchanged, so an unset previous page reads as null and an unset
 * price as 0.0.
 */
package com.garlavio.haihang.bazaar.sensors_data.data;

/**
 * 神策应用的数据采集事件
 */

public class CommodityDetailData {
    private String commodityID;//商品id
    private String commodityName;//商品名称
    private String firstCommodity;//一级分类
    private String secondCommodity;//二级分类
    private String thirdCommodity;//三级分类
    private double pricePerCommodity;//商品单价
    /**
     * A free-form string; the class attaches no meaning to it, so callers must agree among
     * themselves on its values.
     */
    private String preseat;//上一页面

    public CommodityDetailData(String commodityID, String commodityName) {
        this.commodityID = commodityID;
        this.commodityName = commodityName;
    }

    public String getPreseat() {
        return preseat;
    }

    public CommodityDetailData setPreseat(String preseat) {
        this.preseat = preseat;
        return this;
    }

    public String getCommodityID() {
        return commodityID;
    }

    public CommodityDetailData setCommodityID(String commodityID) {
        this.commodityID = commodityID;
        return this;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public CommodityDetailData setCommodityName(String commodityName) {
        this.commodityName = commodityName;
        return this;
    }

    public String getFirstCommodity() {
        return firstCommodity;
    }

    public CommodityDetailData setFirstCommodity(String firstCommodity) {
        this.firstCommodity = firstCommodity;
        return this;
    }

    public String getSecondCommodity() {
        return secondCommodity;
    }

    public CommodityDetailData setSecondCommodity(String secondCommodity) {
        this.secondCommodity = secondCommodity;
        return this;
    }

    public String getThirdCommodity() {
        return thirdCommodity;
    }

    public CommodityDetailData setThirdCommodity(String thirdCommodity) {
        this.thirdCommodity = thirdCommodity;
        return this;
    }

    public double getPricePerCommodity() {
        return pricePerCommodity;
    }

    /**
     * Chained after construction; e.g. new CommodityDetailData("p1",
     * "Tea").setPricePerCommodity(12.5).setPreseat("home") leaves all three category fields null.
     */
    public CommodityDetailData setPricePerCommodity(double pricePerCommodity) {
        this.pricePerCommodity = pricePerCommodity;
        return this;
    }
}
