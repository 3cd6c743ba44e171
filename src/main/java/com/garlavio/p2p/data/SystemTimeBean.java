/*
 * Response bean whose data holds a single long timestamp value.
 */
package com.garlavio.p2p.data;

import com.garlavio.p2p.base.BaseRequestBean;

public class SystemTimeBean extends BaseRequestBean {

    public Data data;

    public static class Data {

        public long timestamp;
    }
}
