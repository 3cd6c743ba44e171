/*
 * Describes one server environment as a plain mutable bean: its name, its API and H5 base urls,
 * the company id, and whether it is the chosen one. Nothing in the class checks the values, and
 * selected is a plain flag, so keeping only one environment selected at a time is not enforced
 * here.
 */
package com.garlavio.p2p.debug;

/**
 * One server environment: the API base url, the H5 url and the company id sent with requests.
 */
public class Environment {
    private String name;
    private String baseUrl;
    private String h5Url;
    private String companyId;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
