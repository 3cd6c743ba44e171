/*
 * Holds the account points response. The balance, frozen and expiring amounts arrive as strings,
 * which DSMyScoreActivity parses as doubles.
 */
package com.garlavio.haihang.bazaar.personalCenter.myscore;

import com.garlavio.p2p.base.BaseRequestBean;

/**
 * 账户积分
 */

public class AccountScoreBean extends BaseRequestBean {
    public String trace;
    public Data data;
    public String errMsg;
    public static class Data {
        /**
         * 总积分
         */
        public String amountBalance;

        /**
         * 冻结积分
         */
        public String amountFreezed;

        /**
         * 将过期积分
         */
        public String amountExpiring;

    }
}
