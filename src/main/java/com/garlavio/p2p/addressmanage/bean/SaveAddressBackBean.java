/*
 * Adds a public id to the envelope; EditAddressActivity.save receives this bean but only hides
 * loading and finishes.
 */
package com.garlavio.p2p.addressmanage.bean;

/**
 * Answer of saving a new address: the new address's id beside the code.
 */
public class SaveAddressBackBean extends BaseRequestBean {
    public String id;
}
