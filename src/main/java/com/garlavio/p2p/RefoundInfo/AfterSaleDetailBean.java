/*
 * Response body of the after-sale detail request; RefoundInfoActivity reads data to fill its
 * screen, and it reuses the list bean's product type for the returned items.
 */
package com.garlavio.p2p.RefoundInfo;

import com.garlavio.p2p.RefoundList.AfterSaleBean;
import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

/**
 * An after-sale record in full, with the carrier and waybill of the goods sent back.
 */
public class AfterSaleDetailBean extends BaseRequestBean {
    public Data data;

    public static class Data {
        public String orderCode;
        /** 1 refund of a cancelled order, 2 return, 4 exchange. */
        public int type;
        /**
         * Together with type, this decides whether the detail screen asks for a waybill: the bar
         * appears only for type 2 or 4 with returnStatus 2.
         */
        public int returnStatus;
        public String statusDescribe;
        public String applyTime;
        public String causeValue;
        public String description;
        public double actualReturnAmount;
        public String logisticsCompany;
        public String expressNo;
        public List<AfterSaleBean.AfterSalesProductVOs> afterSalesProductVOs;
    }
}
