/*
 * Serializable so a whole address can travel in an Intent extra, which is how EditAddressActivity
 * receives it under "bean". Besides the contact and the region names, it keeps the exact address,
 * the detail address and the coordinates as strings.
 */
package com.garlavio.p2p.addressmanage.bean;

import java.io.Serializable;

/**
 * One receiving address. isAvailable (order address lists only): 1 the order's store delivers there,
 * 0 it does not, 2 the divider row the order address list adds; selected 1: the order's address.
 */
public class AddressMode implements Serializable {
    /**
     * A numeric id; callers turn it into text with + "" before sending it.
     */
    private long id;
    private String userName;
    private String mobile;
    private String provinceName;
    private String cityName;
    private String regionName;
    private String exactAddress;
    /**
     * detailAddress is what the edit form shows and changes; exactAddress and the coordinates are
     * sent back unchanged on edit.
     */
    private String detailAddress;
    private String latitude;
    private String longitude;
    /**
     * 1 marks the default address; the edit form sets its switch from this value and sends it
     * again when deleting.
     */
    private int defaultIs;
    private int isAvailable;
    private int selected;

    public long getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getExactAddress() {
        return exactAddress;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getDefaultIs() {
        return defaultIs;
    }

    public int getIsAvailable() {
        return isAvailable;
    }

    /**
     * The only setter, so availability can be changed after parsing, for example to mark an
     * inserted row.
     */
    public void setIsAvailable(int isAvailable) {
        this.isAvailable = isAvailable;
    }

    public int getSelected() {
        return selected;
    }
}
