/*
 * Holds the order detail as parsed from the server: status codes, amounts kept as strings, and the
 * receiver. It also holds a tree of sub-orders (one per store, with merchantName) that contain
 * packages, which in turn contain products. OrderInfoActivity reads it top-down, and LogisticsBean
 * reuses its product type.
 */
package com.garlavio.p2p.check.orderoinfo;

import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.check.orderlist.OrderListBean;

import java.util.List;

/**
 * An order in full: status, amounts, receiver, and its sub-orders with their packages and products.
 */
public class OrderInfoBean extends BaseRequestBean {
    public DataBean data;

    public static class DataBean {
        public String orderCode;
        /**
         * Drives OrderInfoActivity: 1 unpaid, 2 awaiting shipment, 3 shipped, 4 and 8 completed,
         * any other value cancelled, and 10 also selects the dark header.
         */
        public int orderStatus;
        public String orderStatusName;
        /**
         * 1 offers a first review and 2 an additional one; other values offer no review.
         */
        public int commentStatus;
        /**
         * Only 1 shows the after-sale button.
         */
        public int canAfterSale;
        public String orderCreateTime;
        /**
         * Sent with paymentAmount when an unpaid order is cancelled.
         */
        public String amount;
        public String paymentAmount;
        public String productAmount;
        public String promotionAmount;
        public String taxAmount;
        public String orderDeliveryFeeAccounting;
        public String packingFee;
        public String orderPaidByCoupon;
        public String giftCardAmount;
        public String pointsAmount;
        public String brokerage;
        public String payMethod;
        public String deliveryModeName;
        /**
         * Shown as the cancel reason when the status matches none of the handled cases.
         */
        public String orderCanceOperateTypeContext;
        public String goodReceiverName;
        public String goodReceiverMobile;
        public String goodReceiverAddress;
        public List<ChildOrderListBean> childOrderList;

        public static class ChildOrderListBean {
            public String merchantName;
            public List<PackageListBean> packageList;

            public static class PackageListBean {
                /**
                 * Only packages with a non-empty code become logistics tabs.
                 */
                public String packageCode;
                /**
                 * Shown as a header only when its sub-order has more than one package.
                 */
                public String packageName;
                public List<OrderProductListBean> productList;
            }

            public static class OrderProductListBean {
                public String mpId;
                public String name;
                public String picUrl;
                public int type;
                public double grossWeight;
                public String isLeaf;
                public int num;
                public String price;
                public String originalPrice;
                public List<OrderListBean.DataBean.PropertyTag> propertyTags;
            }
        }
    }
}
