/*
 * Collects the properties of one product-review event. The commodity id comes through the
 * constructor, and the name, three category levels and integer score are attached through setters
 * that each return this for chaining. The score has no range check, so any int, including 0 when
 * it is never set, is passed through unchanged.
 */
package com.garlavio.haihang.bazaar.sensors_data.data;

/**
 * 神策应用的数据采集事件
 */

public class CommentData {
    private String commodityID;//商品id
    private String commodityName;//商品名称
    private String firstCommodity;//一级分类
    private String secondCommodity;//二级分类
    private String thirdCommodity;//三级分类
    private int commodityScore;//商品评分

    /**
     * Unlike the cart and detail events, the name is not required here and stays null until
     * setCommodityName is called.
     */
    public CommentData(String commodityID) {
        this.commodityID = commodityID;
    }

    public String getCommodityID() {
        return commodityID;
    }

    public CommentData setCommodityID(String commodityID) {
        this.commodityID = commodityID;
        return this;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public CommentData setCommodityName(String commodityName) {
        this.commodityName = commodityName;
        return this;
    }

    public String getFirstCommodity() {
        return firstCommodity;
    }

    public CommentData setFirstCommodity(String firstCommodity) {
        this.firstCommodity = firstCommodity;
        return this;
    }

    public String getSecondCommodity() {
        return secondCommodity;
    }

    public CommentData setSecondCommodity(String secondCommodity) {
        this.secondCommodity = secondCommodity;
        return this;
    }

    public String getThirdCommodity() {
        return thirdCommodity;
    }

    public CommentData setThirdCommodity(String thirdCommodity) {
        this.thirdCommodity = thirdCommodity;
        return this;
    }

    public int getCommodityScore() {
        return commodityScore;
    }

    public CommentData setCommodityScore(int commodityScore) {
        this.commodityScore = commodityScore;
        return this;
    }
}
