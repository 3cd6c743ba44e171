/*
 * Holds the configuration that CustomerService.init takes: app id and key, domain, setting id and
 * site id. The static factory copies these from a ChatBean.Data object, and the chainable setters
 * let callers build or adjust an instance in one expression.
 */
package com.garlavio.p2p.customer_service;

import com.garlavio.p2p.base.ChatBean;

public class CustomerServiceInitParam {
    private String appId;

    private String appKey;

    private String domain;

    private String settingId;

    private String siteId;

    /**
     * Always returns a new instance; when data is null every field stays null instead of throwing,
     * so callers should check the values before passing them on.
     */
    public static CustomerServiceInitParam getCustomerServiceInitParamByChatBean(ChatBean.Data data) {
        CustomerServiceInitParam param = new CustomerServiceInitParam();
        if (data != null) {
            // This chain works because each setter returns this, so all five copies land on the
            // same object.
            param.setAppId(data.appId)
                    .setAppKey(data.appKey)
                    .setDomain(data.domain)
                    .setSettingId(data.settingId)
                    .setSiteId(data.siteId);
        }
        return param;
    }

    public String getSiteId() {
        return siteId;
    }

    public CustomerServiceInitParam setSiteId(String siteId) {
        this.siteId = siteId;
        return this;
    }


    public String getSettingId() {
        return settingId;
    }

    public CustomerServiceInitParam setSettingId(String settingId) {
        this.settingId = settingId;
        return this;
    }

    public String getDomain() {
        return domain;
    }

    public CustomerServiceInitParam setDomain(String domain) {
        this.domain = domain;
        return this;
    }

    public String getAppKey() {
        return appKey;
    }

    public CustomerServiceInitParam setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public CustomerServiceInitParam setAppId(String appId) {
        this.appId = appId;
        return this;
    }
}
