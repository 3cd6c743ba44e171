/*
 * Holds the confirm-order answer as plain fields: a DataEntity with the money amounts as text, the
 * receiver, the goods grouped by store, each store's delivery ways, the delivery time slots, the
 * coupons, the invoice and the pay ways. The order adapters in this package read
 * MerchantListEntity, ProductListEntity and PaymentEntity rows straight from these lists. Flags
 * arrive as ints where 1 means yes. Some classes keep them private and expose booleans, while
 * others leave the raw int public for callers to compare with 1.
 */
package com.garlavio.p2p.check.myorder;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

/**
 * The order being confirmed as the server holds it: the goods by store, the receiver, each store's
 * delivery ways and times, the coupons, the invoice, the pay ways and the amounts (as text).
 */
public class ConfirmOrderBean extends BaseRequestBean {
    public DataEntity data;

    public static class DataEntity {
        /**
         * Amounts are kept as the server's text, not as numbers; the adapters pass them through
         * UiUtils.getDoubleForDouble before showing them after a currency sign.
         */
        public String productAmount;
        public String promotionSavedAmount;
        public String totalDeliveryFee;
        public String couponAmount;
        public String giftCardAmount;
        public String amount;
        /**
         * Count of goods in the whole order; each store also carries its own totalNum.
         */
        public int totalNum;
        public ReceiverEntity receiver;
        /**
         * One entry per store, each with its own goods list; a store's delivery ways sit in
         * merchantDeliveryModeList under the same merchant id.
         */
        public List<MerchantListEntity> merchantList;
        public List<MerchantDeliveryModeListEntity> merchantDeliveryModeList;
        /**
         * deliveryTime holds the slots and the current pick; deliveryTimeList is a list of entries
         * of the same shape.
         */
        public DeliveryTime deliveryTime;
        public List<DeliveryTime> deliveryTimeList;
        public AllCouponEntity allCoupon;
        public OrderInvoiceEntity orderInvoice;
        public List<PaymentEntity> payments;

        public static class ReceiverEntity {
            public String receiverId;
            public String receiverName;
            public String receiverMobile;
            public String provinceName;
            public String cityName;
            public String areaName;
            public String detailAddress;
        }

        /** The goods of one store, their number, amount and delivery fee. */
        public static class MerchantListEntity {
            public String merchantId;
            public String merchantName;
            public int totalNum;
            public String amount;
            public String deliveryFee;
            public List<ProductListEntity> productList;

            public static class ProductListEntity {
                public String mpId;
                public String name;
                public String picUrl;
                public String price;
                public int num;
                /** 1: a gift of a promotion. */
                public int isGift;
            }
        }

        /** The delivery ways of the store whose merchant id is id. */
        public static class MerchantDeliveryModeListEntity {
            public String id;
            public List<DeliveryModeListEntity> deliveryModeList;

            public static class DeliveryModeListEntity {
                public String code;
                public String name;
                /**
                 * Raw flags; only the value 1 counts as true, so 0, 2 or an absent value all read
                 * as false.
                 */
                private int isDefault;
                private int isTakeTheir;

                public boolean isDefault() {
                    return isDefault == 1;
                }

                /** Collecting the goods at the store. */
                public boolean isTakeTheir() {
                    return isTakeTheir == 1;
                }
            }
        }

        /** The delivery time slots offered and the one picked. */
        public static class DeliveryTime {
            /**
             * Private with getters only; nothing in this class changes them.
             */
            private String selectedDateStr;
            private String selectedTimeStartStr;
            private String selectedTimeEndStr;
            private List<OptionalList> optionalList;

            public String getSelectedDateStr() {
                return selectedDateStr;
            }

            public String getSelectedTimeStartStr() {
                return selectedTimeStartStr;
            }

            public String getSelectedTimeEndStr() {
                return selectedTimeEndStr;
            }

            public List<OptionalList> getOptionalList() {
                return optionalList;
            }
        }

        /** One time slot of a day. */
        public static class OptionalList implements Cloneable {
            private String dateName;
            private String dateStr;
            private String timeStartStr;
            private String timeEndStr;
            /**
             * 1 when this slot is picked; unlike the other fields it can be changed, through
             * setSelectedState.
             */
            private int selected;

            public String getDateName() {
                return dateName;
            }

            public String getDateStr() {
                return dateStr;
            }

            public String getTimeStartStr() {
                return timeStartStr;
            }

            public String getTimeEndStr() {
                return timeEndStr;
            }

            public boolean isSelected() {
                return selected == 1;
            }

            public void setSelectedState(boolean selected) {
                this.selected = selected ? 1 : 0;
            }

            /**
             * Copies a slot field by field, and all fields are Strings and an int, so the copy's
             * selected flag can change without touching the original. The class implements
             * Cloneable, so the catch is there only because of the checked exception.
             */
            @Override
            public Object clone() {
                try {
                    return super.clone();
                } catch (CloneNotSupportedException e) {
                    throw new AssertionError(e);
                }
            }
        }

        public static class AllCouponEntity {
            public List<CouponEntity> orderCoupons;
        }

        /** A coupon of the user: whether it fits the order, whether the order uses it. */
        public static class CouponEntity {
            public String couponId;
            public String themeTitle;
            public String couponValue;
            /**
             * Only 1 counts as yes for both flags, so a coupon can be available without being
             * selected.
             */
            private int isAvailable;
            private int selected;
            /** 0: the platform's coupon, 11: a store's. */
            private int themeType;

            public boolean isAvailable() {
                return isAvailable == 1;
            }

            public boolean isSelected() {
                return selected == 1;
            }

            /**
             * themeType values other than 0 and 11 make both this and isShangJiaQuan false.
             */
            public boolean isPingTaiQuan() {
                return themeType == 0;
            }

            public boolean isShangJiaQuan() {
                return themeType == 11;
            }
        }

        public static class OrderInvoiceEntity {
            public InvoiceEntity invoice;
            public List<InvoiceContentListEntity> invoiceContentList;

            /** invoiceType 0: no invoice; invoiceTitleType 1: a person, 2: a company. */
            public static class InvoiceEntity {
                public int invoiceType;
                public int invoiceTitleType;
                public String invoiceTitleContent;
                public String taxpayerIdentificationCode;
            }

            /** One kind of invoice content offered. */
            public static class InvoiceContentListEntity {
            }
        }

        public static class PaymentEntity {
            public String paymentId;
            public String name;
            /**
             * 1 marks the chosen pay way; PayWayAdapter shows the tick only for that value, and
             * any other value hides it.
             */
            public int selected;
        }
    }
}
