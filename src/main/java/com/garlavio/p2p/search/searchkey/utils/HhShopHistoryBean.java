/*
 * Holder for one tb_door_shop row: riCiName is the keyword and searchId its _id. searchId is set
 * from the cursor in SearchActivity or by the Dao after an insert, and stays 0 until then.
 */
package com.garlavio.p2p.search.searchkey.utils;

/**
 * A searched keyword: one row of the table tb_door_shop.
 */
public class HhShopHistoryBean {
    private int searchId;
    private String riCiName;

    public HhShopHistoryBean() {
    }

    public HhShopHistoryBean(String riCiName) {
        this.riCiName = riCiName;
    }

    public int getSearchId() {
        return searchId;
    }

    public void setSearchId(int searchId) {
        this.searchId = searchId;
    }

    public String getRiCiName() {
        return riCiName;
    }

    public void setRiCiName(String riCiName) {
        this.riCiName = riCiName;
    }
}
