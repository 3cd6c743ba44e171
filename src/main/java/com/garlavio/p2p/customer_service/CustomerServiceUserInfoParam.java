/*
 * Describes the user passed to CustomerService.registerUserInfo: a token given at construction
 * plus optional name, telephone and email set through setters that return this.
 */
package com.garlavio.p2p.customer_service;

public class CustomerServiceUserInfoParam {
    private String userToken;

    private String userName;

    private String userTelephone;

    private String userEmail;

    /**
     * The only constructor takes the token, so every instance starts with it set, possibly to
     * null; the other three fields start null.
     */
    public CustomerServiceUserInfoParam(String userToken) {
        this.userToken = userToken;
    }

    public String getUserToken() {
        return userToken;
    }

    /**
     * The token can still be replaced later, so the constructor value is not fixed.
     */
    public CustomerServiceUserInfoParam setUserToken(String userToken) {
        this.userToken = userToken;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public CustomerServiceUserInfoParam setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getUserTelephone() {
        return userTelephone;
    }

    public CustomerServiceUserInfoParam setUserTelephone(String userTelephone) {
        this.userTelephone = userTelephone;
        return this;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public CustomerServiceUserInfoParam setUserEmail(String userEmail) {
        this.userEmail = userEmail;
        return this;
    }

}
