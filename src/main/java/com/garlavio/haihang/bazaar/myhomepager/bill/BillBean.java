/*
 * Holds a parsed bill-list reply: paging counts and groups, each with a name and its own bill
 * entries. The response code that the presenter checks comes from the base class.
 */
package com.garlavio.haihang.bazaar.myhomepager.bill;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

/**
 * 账单
 */
public class BillBean extends BaseRequestBean {

    public Data data;
    public String errMsg;
    public String trace;


    public static class Data {

        public int pageSize;
        public int totalPage;
        public int totalCount;
        public List<Dataes> data;



        public static class Dataes {

            public String name;//9月
            public List<Values> values;



            public static class Values {

                public String time;

                public double amount;//金额
                public String desc;
                /**
                 * BillItemDataAdapter shows the amount with a minus sign for 0 and a plus sign for
                 * 1.
                 */
                public int isIncome;//是否是收益
                public String iconUrl;
                public String orderCode;//订单id
                public int type;//1订单详情  2售后详情
                public String dayOrWeek;//当天 或 星期几 例如 09/01  星期一
                public String yearOrMonth;//所属年月份
            }
        }
    }
}
