package com.garlavio.p2p.check.orderoinfo;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

/**
 * The tracking of one package: carrier, waybill number, its products and the tracking entries,
 * newest first.
 */
public class LogisticsBean extends BaseRequestBean {
    public Data data;

    public static class Data {
        public String statusName;
        public String deliveryCompanyName;
        public String deliveryExpressNbr;
        public List<OrderInfoBean.DataBean.ChildOrderListBean.OrderProductListBean> productList;
        public List<Node> nodeList;
    }

    public static class Node {
        public String time;
        public String remark;
    }
}
