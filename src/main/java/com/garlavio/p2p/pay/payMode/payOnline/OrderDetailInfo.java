/*
 * Parsed order-detail response that the cashier presenter reads after loading an order. Its data
 * carries the amounts, status flags, source and a receiver block. The presenter requires code "0"
 * and non-null data, passes the data to the view, takes the pay-list business type from isLiJinKa,
 * and takes the countdown's scan-code flag from sysSource.
 */
package com.garlavio.p2p.pay.payMode.payOnline;

import com.garlavio.p2p.base.BaseRequestBean;

/**
 * 有关订单信息
 */
public class OrderDetailInfo extends BaseRequestBean {


    /**
     * When this is null, the presenter does nothing beyond hiding the loading indicator.
     */
    public OrderDetailData data;

    public class OrderDetailData {

        public long merchantId;
        public int orderStatus;
        public long cancelTime;
        public double orderPaidByReferralCode;
        public int isDeleted;
        public int orderReturnStatus;
        public String orderCodePr;
        public int commentStatus;
        public String merchantName;
        public String storeName;
        public int orderBusinessType;
        public double orderUsedYidou;
        public double promotionAmount;
        public double orderDeliveryFeeAccounting;
        public double orderPaidByCoupon;
        public double orderPaidByCommission;
        public double orderPaidByCard;
        public String payMethod;
        public double yidouUsedMoney;
        public String paymentAmount;
        /**
         * The presenter compares this with "SCAN_QR_CODE" to set the countdown flag. A null or
         * empty value counts as not scanned.
         */
        public String sysSource;
        public int isWritedBankTransferInfo;
        public double orderPaidByUcard;
        public double taxAmount;
        public String orderStatusName;
        public String orderCode;
        public int orderPromotionType;
        public long orderCreateTime;
        public int userId;
        public int orderFreeFlag;
        public int canSalesService;
        public int orderType;
        public double productAmount;
        public String orderCreateTimeStr;
        public double amountPoint;
        public String deliveryModeName;
        public int canRefund;
        public double amount;
        public int isBankTransfer;
        public int canAfterSale;
        public int totalCount;
        public int canComment;
        public int canCancel;
        public int canShareCoupon;
        public int canDelete;
        public int canViewLogistics;
        public double orderPaidByPoint;
        public int undoCancel;
        public int canUndoRefund;
        public ReceiverBean receiver;
        public String versionNo;
        public String estimatedTimeOfArrival;
        /**
         * This field alone decides isLiJinKa, and only the value 4 makes it true.
         */
        public int orderType2;
        public int canQueryElectronicInvoice;
        public String orderNeedCsName;
        public int orderNeedCs;

        /**
         * When this returns true, getPayTime passes businessType "1", which getPayList turns into
         * businessType=2 in the pay-type request.
         */
        public boolean isLiJinKa(){
            return orderType2 == 4;
        }

    }

    /**
     * Nested as static, so it can be created without an enclosing instance, unlike
     * OrderDetailData. The fields typed Object keep whatever value the parser produces.
     */
    public static class ReceiverBean {

        public int cityId;
        public Object countryName;
        public String cityName;
        public int areaId;
        public int receiverId;
        public String areaName;
        public Object sex;
        public String receiverName;
        public String detailAddress;
        public Object countryId;
        public String receiverMobile;
        public String exactAddress;
        public Object receiverPhone;
        public Object allAddress;
        public int provinceId;
        public String provinceName;
    }
}
