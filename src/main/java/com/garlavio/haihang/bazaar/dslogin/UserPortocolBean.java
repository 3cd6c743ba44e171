/*
 * Holds the ad-slot answer for the registration protocol: Data has a reg_protocol list whose
 * entries carry only linkUrl, all as public fields.
 */
package com.garlavio.haihang.bazaar.dslogin;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

/**
 * Ad-slot answer for the registration protocol: reg_protocol entries with their links.
 */
public class UserPortocolBean extends BaseRequestBean {
    public Data data;

    public static class Data {
        public List<Protocol> reg_protocol;
    }

    public static class Protocol {
        public String linkUrl;
    }
}
