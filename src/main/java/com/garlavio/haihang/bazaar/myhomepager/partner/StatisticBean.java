/*
 * Parsed statistics reply, with distributor counts for today, the previous day, the week, the
 * month and overall, each carried as a string.
 */
package com.garlavio.haihang.bazaar.myhomepager.partner;

import com.garlavio.p2p.addressmanage.bean.BaseRequestBean;

public class StatisticBean extends BaseRequestBean{
    public Data data;
    public static class Data{
        public String todayCount;
        public String lastDayCount;
        public String weekCount;
        public String monthCount;
        public String totalCount;
    }
}
