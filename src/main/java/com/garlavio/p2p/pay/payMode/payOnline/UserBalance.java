/*
 * Response shape for a user's account balance: account type, user id and amount held as a double.
 */
package com.garlavio.p2p.pay.payMode.payOnline;

import com.garlavio.p2p.base.BaseRequestBean;

public class UserBalance extends BaseRequestBean {

    public Data data;
    public class Data{
        public String accType;
        public String userId;
        public double balanceAmount;
    }

}
