/*
 * Parsed response whose data holds an isPaid code. The two helpers report completion for 0 and
 * partial payment for 2, so any other code matches neither.
 */
package com.garlavio.p2p.pay.payMode.payOnline;

import com.garlavio.p2p.base.BaseRequestBean;

public class JklPayResult extends BaseRequestBean {
    public Data data;

    public class Data{
        public int isPaid; // 0:已完成  2:部分成款

        public boolean isPayCompleted() {
            return isPaid == 0;
        }

        public boolean isPayPartial() {
            return isPaid == 2;
        }



    }
}
