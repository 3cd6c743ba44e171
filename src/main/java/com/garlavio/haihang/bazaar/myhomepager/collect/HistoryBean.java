/*
 * History list reply: data.data holds named groups, each with its items. choose marks the items
 * picked for deletion in edit mode.
 */
package com.garlavio.haihang.bazaar.myhomepager.collect;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

public class HistoryBean extends BaseRequestBean {
    public Data data;

    public static class Data{
        List<History> data;
    }

    public static class History{
        public String name;
        public List<FootStepVO> values;
    }

    public static class FootStepVO {

        public String mpId;       // 移动端足迹绑定的 Id
        public String yearOrMonthOrDay;       // 时间段
        public String price;              // 售价
        public String name;              //  商品名称
        public String picUrl;   //  商品图片
        public int shelvesStatus;
        /**
         * Read by DsHistoryFragment.getIds to collect the mpIds to delete.
         */
        public boolean choose;

    }
}
