/*
 * Declares the invoice title list's calls under address-style names: load the list, delete by id,
 * and save a whole record with a setDefault int and coordinates as strings.
 */
package com.garlavio.haihang.bazaar.order.invoice;

/**
 * Requests of the invoice title list: the list, deleting a title, saving an address-like record.
 */
public interface InvoicePresenter {
    void getAddressListByNet();

    void deleteAddressByNet(String id);

    void setDefaultAddressByNet(String id, String userName, String provinceName, String cityName, String regionName,
                                String exactAddress, String detailAddress, String mobile, int setDefault,
                                String latitude, String longitude);
}
