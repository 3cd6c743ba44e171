/*
 * Models one page of the order list response and the fields of each order, its products with their
 * property tags, and its packages. data can be null; the presenter drops such responses before the
 * view sees them.
 */
package com.garlavio.p2p.check.orderlist;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

/**
 * One page of orders: the orders and how many there are in all.
 */
public class OrderListBean extends BaseRequestBean {
    public DataBean data;

    public static class DataBean {
        public List<OrderListItemBean> orderList;
        /**
         * The number of orders across all pages, which the list compares with the orders it holds
         * to decide if more can load.
         */
        public int totalCount;

        public static class OrderListItemBean {
            public String orderCode;
            public String userId;
            public String merchantId;
            public String merchantName;
            /** 1 unpaid, 2 to deliver, 3 to receive, 4 to comment, 8 completed, 10 cancelled. */
            public int orderStatus;
            public String orderStatusName;
            /** 0 nothing to comment, 1 to comment, 2 commented. */
            public int commentStatus;
            public int totalCount;
            public double amount;
            public String paymentAmount;
            public double payPrice;
            public int canDelete;
            public int canViewLogistics;
            public int canAfterSale;
            public int canRefund;
            public List<ProductListBean> productList;
            public List<PackageListBean> packageList;

            /**
             * Only the value 1 allows a refund; 0 or any other value means no.
             */
            public boolean isCanRefund() {
                return canRefund == 1;
            }
        }

        public static class ProductListBean {
            public String name;
            public String picUrl;
            public List<PropertyTag> propertyTags;
        }

        public static class PropertyTag {
            public String name;
            public String value;
        }

        public static class PackageListBean {
            public String packageCode;
        }
    }
}
