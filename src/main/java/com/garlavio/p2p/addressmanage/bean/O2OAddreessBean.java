/*
 * Response body whose data wraps the address list one level deeper than AddressBean, under
 * addressList; each entry's isAvailable carries the availability mark.
 */
package com.garlavio.p2p.addressmanage.bean;

import java.util.List;

/**
 * The user's addresses for the order being confirmed (ADDRESS_LIST_O2O), each marked available or not.
 */
public class O2OAddreessBean extends BaseRequestBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<AddressMode> addressList;

        public List<AddressMode> getAddressList() {
            return addressList;
        }
    }
}
