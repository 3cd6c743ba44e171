/*
 * Response body whose data is the bare list of the user's addresses, readable as a field or
 * through the getter.
 */
package com.garlavio.p2p.addressmanage.bean;

import java.util.List;

/**
 * The user's addresses (ADDRESS_LIST).
 */
public class AddressBean extends BaseRequestBean {
    public List<AddressMode> data;

    public List<AddressMode> getData() {
        return data;
    }
}
