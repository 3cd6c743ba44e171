/*
 * Holds one page of point-change records along with paging counts. DSMyScoreActivity only uses the
 * inner record list.
 */
package com.garlavio.haihang.bazaar.personalCenter.myscore;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

/**
 * 我的积分 列表
 */

public class MyScoreListBean extends BaseRequestBean {
    public String trace;
    public Data data;
    public String errMsg;

    public static class Data {

        public int totalCount;
        public int pageSize;
        public int totalPage;
        public List<ScoreData> data;

        public static class ScoreData {

            public String sourceDetail;//说名
            /**
             * ScoreListAdapter prefixes the balance with "+" for 1 and "-" for 2. Any other value
             * leaves the score text unset.
             */
            public int actionType;//1+，2减
            public String actionTypeName;//标题
            public int balance;//变动积分
            public long createTime;//时间戳
            public String createTimeStr;//时间
        }
    }
}
