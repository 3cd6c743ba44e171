/*
 * Gson target for the pre-pay answer; Data extends PayMessage so the same fields parse whether
 * they come directly in data or nested in paymentMessage.
 */
package com.garlavio.p2p.pay.payMode.payOnline;

import com.garlavio.p2p.base.BaseRequestBean;
import com.google.gson.annotations.SerializedName;

/**
 * What a payment channel needs to start paying: od (Alipay's order string), tn (UnionPay's
 * transaction number) or WeChat's pay request; under data.paymentMessage or straight in data.
 */
public class PrePayInfoBean extends BaseRequestBean {
    public Data data;

    public static class PayMessage {
        public String od;
        public String tn;
        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        /**
         * package is a Java keyword, so the JSON key is mapped onto packageX.
         */
        @SerializedName("package")
        public String packageX;
        public String sign;
    }

    public static class Data extends PayMessage {
        public PayMessage paymentMessage;
    }
}
