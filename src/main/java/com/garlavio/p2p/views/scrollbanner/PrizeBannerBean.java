/*
 * Holds a list of entries, each a phone number and an amount kept as strings, which
 * PrizeScrollBanner.setList reads.
 */
package com.garlavio.p2p.views.scrollbanner;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

public class PrizeBannerBean extends BaseRequestBean {

    public Data data;

    public static class Lucky{
        public String amount;
        public String phoneNo;
    }
    public static class Data{
        public List<Lucky> luckyList;
    }
}
