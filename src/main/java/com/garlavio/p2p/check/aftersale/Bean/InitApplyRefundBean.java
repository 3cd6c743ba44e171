/*
 * The server's fields are private with getters. returnNum and checked are public and set only on
 * the client, by the two product adapters and the after-sale screen.
 */
package com.garlavio.p2p.check.aftersale.Bean;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

/**
 * What an order offers for after-sale: its products (with how many can still be returned) and the
 * reasons to pick from.
 */
public class InitApplyRefundBean extends BaseRequestBean {
    public Data data;

    public static class Data {
        /**
         * Either list is null when absent; the screen substitutes an empty product list and keeps
         * its own reasons.
         */
        public List<AfterSalesProductVOs> afterSalesProductVOs;
        public List<ApplyAfterSaleCauseListBean.OrderAfterSalesCauseVOs> orderAfterSalesCauseVOs;
    }

    public static class AfterSalesProductVOs {
        private String mpId;
        private String chineseName;
        private String productPicPath;
        private String productPriceFinal;
        /**
         * The upper bound for returnNum; a tick in the return list sets returnNum to exactly this
         * value.
         */
        private int canReturnNum;
        /** How many to return or exchange, and whether the user picked the product. */
        public int returnNum;
        public boolean checked;

        public String getMpId() {
            return mpId;
        }

        public String getChineseName() {
            return chineseName;
        }

        public String getProductPicPath() {
            return productPicPath;
        }

        public String getProductPriceFinal() {
            return productPriceFinal;
        }

        public int getCanReturnNum() {
            return canReturnNum;
        }
    }
}
