/*
 * Response shape for a payment gateway list, split into common gateways and the rest, each entry
 * carrying logo, jump URL, third-party and promotion data and a selection flag.
 */
package com.garlavio.p2p.pay.payMode.payOnline;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

public class PayTypeListBean extends BaseRequestBean {

    public Data data;
    public class Data{
        public List<PayType> commonPayGatewayList;
        public List<PayType> payGatewayList;
    }

    public class PayType{
        public boolean isChoose;
        public String promLabel;
        public int paymentGateway;
        public String paymentLogoUrl;
        public String paymentConfigId;
        public String paymentThirdparty;
        public String payJumpUrl;
        public String promotionId;


    }

}
