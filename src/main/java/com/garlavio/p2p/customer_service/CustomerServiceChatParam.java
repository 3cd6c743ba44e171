/*
 * Carries the product id, setting id and user token passed to CustomerService.openChatPage; each
 * setter returns this so calls can be chained.
 */
package com.garlavio.p2p.customer_service;

public class CustomerServiceChatParam {
    /**
     * All three fields start null, and nothing here checks that any is set before the object is
     * used.
     */
    private String productId;

    private String settingId;

    private String userToken;


    public String getUserToken() {
        return userToken;
    }

    public CustomerServiceChatParam setUserToken(String userToken) {
        this.userToken = userToken;
        return this;
    }

    public String getSettingId() {
        return settingId;
    }

    public CustomerServiceChatParam setSettingId(String settingId) {
        this.settingId = settingId;
        return this;
    }

    public String getProductId() {
        return productId;
    }

    public CustomerServiceChatParam setProductId(String productId) {
        this.productId = productId;
        return this;
    }

}
