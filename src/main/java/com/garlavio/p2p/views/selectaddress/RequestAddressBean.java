/*
 * Response holder: data lists the areas, each with a display name and a code that is sent back as
 * parentCode to load the next level.
 */
package com.garlavio.p2p.views.selectaddress;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

/**
 * Answer of the area request: the areas (provinces, or the children of one area) with name and
 * code.
 */
public class RequestAddressBean extends BaseRequestBean {
    public List<Data> data;

    public static class Data {
        public String name;
        public String code;
    }
}
