/*
 * Plain holder for one tb_global row. DatabaseHelper's globalDao writes every field except
 * searchId to the column of the same name, and searchId carries the row's _id, which is set after
 * the insert and used to delete the row.
 */
package com.garlavio.p2p.search.global;

/**
 * A place searched for when choosing the delivery address: one row of the table tb_global.
 */
public class GlobalHistoryBean {
    /**
     * Stays 0 until the Dao's create sets it to the new _id, or to -1 if that insert failed.
     */
    private int searchId;
    private String riCiName;
    private String userCity;
    /**
     * Coordinates are kept as strings and stored unchanged in text columns.
     */
    private String userLongitude;
    private String userLatitude;
    private String provinceName;
    private String cityName;
    private String adName;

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

    public String getUserCity() {
        return userCity;
    }

    public void setUserCity(String userCity) {
        this.userCity = userCity;
    }

    public String getUserLongitude() {
        return userLongitude;
    }

    public void setUserLongitude(String userLongitude) {
        this.userLongitude = userLongitude;
    }

    public String getUserLatitude() {
        return userLatitude;
    }

    public void setUserLatitude(String userLatitude) {
        this.userLatitude = userLatitude;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }
}
