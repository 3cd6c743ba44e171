/*
 * Holds a nested, mutable data structure with no logic of its own. The outer bean adds errMsg,
 * data, stackTrace and trace to whatever BaseRequestBean provides; data points to a DataBean,
 * which holds a list of DeliveryTimeListBean, and each of those holds one
 * SoDeliveryConfigResultDTOBean and a list of OptionalListBean. Every accessor reads or writes one
 * field, so values pass through unchanged and unvalidated, and any object or list given to a
 * setter stays shared with the caller. Nothing is synchronized, so an instance filled on one
 * thread and read on another needs outside coordination. No call order is required: unset
 * reference fields read as null and unset primitives as zero or false.
 */
package com.garlavio.p2p.base;

import java.util.List;

/**
 * Adds four fields to BaseRequestBean. errMsg and stackTrace are typed Object, so they can hold a
 * string, a map or any other value, while trace is fixed to String.
 */
public class ChangeDeliveryBean extends BaseRequestBean{

    /**
     * Typed Object, so a reader must check the runtime type before casting; a cast to the wrong
     * type fails with ClassCastException.
     */
    private Object errMsg;
    /**
     * The only strongly typed child here. It stays null until setData is called, so a chain such
     * as getData().getAmount() must check for null first.
     */
    private DataBean data;
    private Object stackTrace;
    /**
     * Unlike stackTrace this is a String, so only text can be stored here.
     */
    private String trace;

    /**
     * Returns the stored reference as is; no conversion to text happens here.
     */
    public Object getErrMsg() {
        return errMsg;
    }

    /**
     * Accepts any value, including null, and overwrites the previous one.
     */
    public void setErrMsg(Object errMsg) {
        this.errMsg = errMsg;
    }

    /**
     * Returns the same DataBean instance that was set, so edits made through it change this bean's
     * contents.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Stores the reference without copying; a later change to the passed DataBean shows through
     * this bean.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public Object getStackTrace() {
        return stackTrace;
    }

    public void setStackTrace(Object stackTrace) {
        this.stackTrace = stackTrace;
    }

    public String getTrace() {
        return trace;
    }

    /**
     * Takes only a String; null is accepted and returned later by getTrace.
     */
    public void setTrace(String trace) {
        this.trace = trace;
    }

    /**
     * Static nested class, so it can be created on its own as new ChangeDeliveryBean.DataBean()
     * without an outer instance. Most fields are Object, four are primitives (oversea,
     * overseaPurchase, isIdCardVerifyRequired, countdown), and four are lists, of which only
     * deliveryTimeList has a concrete element type.
     */
    public static class DataBean {

        /**
         * Declared Object, so amounts and counts may arrive as Integer, Double, String or any
         * other type; arithmetic on them needs an explicit type check and conversion first.
         */
        private Object receiver;
        private Object totalNum;
        private Object amount;
        private Object totalWeight;
        private Object totalDeliveryFee;
        private Object promotionSavedAmount;
        private Object productAmount;
        private Object giftCardAmount;
        private Object couponAmount;
        private Object totalTax;
        private Object userCertification;
        /**
         * A primitive boolean cannot be null, so an unset value and an explicit false look the
         * same.
         */
        private boolean oversea;
        /**
         * Primitive int that defaults to 0 when never set, so 0 cannot be told apart from absent.
         * Any flag meaning carried in the number is not enforced here; every int value is
         * accepted.
         */
        private int overseaPurchase;
        private int isIdCardVerifyRequired;
        private Object orderInvoice;
        private Object remark;
        private Object deliveryTime;
        private Object estimatedTimeOfArrival;
        private Object estimatedTimeOfArrivalStr;
        private Object giftCard;
        private Object coupons;
        private Object allCoupon;
        private Object businessType;
        private Object points;
        private Object brokerage;
        private Object expenseList;
        private Object presell;
        /**
         * Also a primitive int with no range check; negative values are stored as given.
         */
        private int countdown;
        private Object countdownTheme;
        private Object orderUCard;
        private Object orderECard;
        private Object orderCode;
        private Object error;
        private Object receiverStatus;
        private Object orderReferralCode;
        private Object referralCodeAmount;
        private Object installReceiver;
        private Object installReceiverStatus;
        private Object usedYidou;
        private Object yidouAccount;
        private Object totalPoints;
        private Object packageAmountFlag;
        /**
         * Wildcard lists: elements read back only as Object, and code holding a List<?> can add
         * nothing but null through it.
         */
        private List<?> payments;
        private List<?> merchantList;
        private List<?> merchantDeliveryModeList;
        /**
         * The one list in DataBean with a declared element type, so entries come back as
         * DeliveryTimeListBean without a cast.
         */
        private List<DeliveryTimeListBean> deliveryTimeList;

        /**
         * The orderCode accessors come before the others but behave like every other Object
         * accessor here.
         */
        public Object getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(Object orderCode) {
            this.orderCode = orderCode;
        }

        /**
         * Returns whatever was stored, possibly null; a caller must inspect the runtime type
         * before using it as anything more specific.
         */
        public Object getReceiver() {
            return receiver;
        }

        public void setReceiver(Object receiver) {
            this.receiver = receiver;
        }

        public Object getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(Object totalNum) {
            this.totalNum = totalNum;
        }

        public Object getAmount() {
            return amount;
        }

        /**
         * Accepts any object, so a String and a Double are both stored as given; nothing here
         * normalizes the amount.
         */
        public void setAmount(Object amount) {
            this.amount = amount;
        }

        public Object getTotalWeight() {
            return totalWeight;
        }

        public void setTotalWeight(Object totalWeight) {
            this.totalWeight = totalWeight;
        }

        public Object getTotalDeliveryFee() {
            return totalDeliveryFee;
        }

        public void setTotalDeliveryFee(Object totalDeliveryFee) {
            this.totalDeliveryFee = totalDeliveryFee;
        }

        public Object getPromotionSavedAmount() {
            return promotionSavedAmount;
        }

        public void setPromotionSavedAmount(Object promotionSavedAmount) {
            this.promotionSavedAmount = promotionSavedAmount;
        }

        public Object getProductAmount() {
            return productAmount;
        }

        public void setProductAmount(Object productAmount) {
            this.productAmount = productAmount;
        }

        public Object getGiftCardAmount() {
            return giftCardAmount;
        }

        public void setGiftCardAmount(Object giftCardAmount) {
            this.giftCardAmount = giftCardAmount;
        }

        public Object getCouponAmount() {
            return couponAmount;
        }

        public void setCouponAmount(Object couponAmount) {
            this.couponAmount = couponAmount;
        }

        public Object getTotalTax() {
            return totalTax;
        }

        public void setTotalTax(Object totalTax) {
            this.totalTax = totalTax;
        }

        public Object getUserCertification() {
            return userCertification;
        }

        public void setUserCertification(Object userCertification) {
            this.userCertification = userCertification;
        }

        /**
         * The boolean getter uses the is prefix, so JavaBeans introspection reports this property
         * as oversea.
         */
        public boolean isOversea() {
            return oversea;
        }

        public void setOversea(boolean oversea) {
            this.oversea = oversea;
        }

        public int getOverseaPurchase() {
            return overseaPurchase;
        }

        public void setOverseaPurchase(int overseaPurchase) {
            this.overseaPurchase = overseaPurchase;
        }

        /**
         * Because the getter is named getIsIdCardVerifyRequired, JavaBeans introspection reports
         * the property as isIdCardVerifyRequired, matching the field; it returns an int, not a
         * boolean.
         */
        public int getIsIdCardVerifyRequired() {
            return isIdCardVerifyRequired;
        }

        public void setIsIdCardVerifyRequired(int isIdCardVerifyRequired) {
            this.isIdCardVerifyRequired = isIdCardVerifyRequired;
        }

        public Object getOrderInvoice() {
            return orderInvoice;
        }

        public void setOrderInvoice(Object orderInvoice) {
            this.orderInvoice = orderInvoice;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public Object getDeliveryTime() {
            return deliveryTime;
        }

        public void setDeliveryTime(Object deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        public Object getEstimatedTimeOfArrival() {
            return estimatedTimeOfArrival;
        }

        public void setEstimatedTimeOfArrival(Object estimatedTimeOfArrival) {
            this.estimatedTimeOfArrival = estimatedTimeOfArrival;
        }

        public Object getEstimatedTimeOfArrivalStr() {
            return estimatedTimeOfArrivalStr;
        }

        public void setEstimatedTimeOfArrivalStr(Object estimatedTimeOfArrivalStr) {
            this.estimatedTimeOfArrivalStr = estimatedTimeOfArrivalStr;
        }

        public Object getGiftCard() {
            return giftCard;
        }

        public void setGiftCard(Object giftCard) {
            this.giftCard = giftCard;
        }

        public Object getCoupons() {
            return coupons;
        }

        public void setCoupons(Object coupons) {
            this.coupons = coupons;
        }

        public Object getAllCoupon() {
            return allCoupon;
        }

        public void setAllCoupon(Object allCoupon) {
            this.allCoupon = allCoupon;
        }

        public Object getBusinessType() {
            return businessType;
        }

        public void setBusinessType(Object businessType) {
            this.businessType = businessType;
        }

        public Object getPoints() {
            return points;
        }

        public void setPoints(Object points) {
            this.points = points;
        }

        public Object getBrokerage() {
            return brokerage;
        }

        public void setBrokerage(Object brokerage) {
            this.brokerage = brokerage;
        }

        public Object getExpenseList() {
            return expenseList;
        }

        public void setExpenseList(Object expenseList) {
            this.expenseList = expenseList;
        }

        public Object getPresell() {
            return presell;
        }

        public void setPresell(Object presell) {
            this.presell = presell;
        }

        /**
         * Returns 0 when never set, the same as an explicit zero.
         */
        public int getCountdown() {
            return countdown;
        }

        public void setCountdown(int countdown) {
            this.countdown = countdown;
        }

        public Object getCountdownTheme() {
            return countdownTheme;
        }

        public void setCountdownTheme(Object countdownTheme) {
            this.countdownTheme = countdownTheme;
        }

        public Object getOrderUCard() {
            return orderUCard;
        }

        public void setOrderUCard(Object orderUCard) {
            this.orderUCard = orderUCard;
        }

        public Object getOrderECard() {
            return orderECard;
        }

        public void setOrderECard(Object orderECard) {
            this.orderECard = orderECard;
        }

        public Object getError() {
            return error;
        }

        public void setError(Object error) {
            this.error = error;
        }

        public Object getReceiverStatus() {
            return receiverStatus;
        }

        public void setReceiverStatus(Object receiverStatus) {
            this.receiverStatus = receiverStatus;
        }

        public Object getOrderReferralCode() {
            return orderReferralCode;
        }

        public void setOrderReferralCode(Object orderReferralCode) {
            this.orderReferralCode = orderReferralCode;
        }

        public Object getReferralCodeAmount() {
            return referralCodeAmount;
        }

        public void setReferralCodeAmount(Object referralCodeAmount) {
            this.referralCodeAmount = referralCodeAmount;
        }

        public Object getInstallReceiver() {
            return installReceiver;
        }

        public void setInstallReceiver(Object installReceiver) {
            this.installReceiver = installReceiver;
        }

        public Object getInstallReceiverStatus() {
            return installReceiverStatus;
        }

        public void setInstallReceiverStatus(Object installReceiverStatus) {
            this.installReceiverStatus = installReceiverStatus;
        }

        public Object getUsedYidou() {
            return usedYidou;
        }

        public void setUsedYidou(Object usedYidou) {
            this.usedYidou = usedYidou;
        }

        public Object getYidouAccount() {
            return yidouAccount;
        }

        public void setYidouAccount(Object yidouAccount) {
            this.yidouAccount = yidouAccount;
        }

        public Object getTotalPoints() {
            return totalPoints;
        }

        public void setTotalPoints(Object totalPoints) {
            this.totalPoints = totalPoints;
        }

        public Object getPackageAmountFlag() {
            return packageAmountFlag;
        }

        public void setPackageAmountFlag(Object packageAmountFlag) {
            this.packageAmountFlag = packageAmountFlag;
        }

        /**
         * Returns the same list instance that was set, so changes a caller makes to it are seen by
         * every other holder of this bean.
         */
        public List<?> getPayments() {
            return payments;
        }

        /**
         * Stores the caller's list without copying; null is accepted and returned later unchanged.
         */
        public void setPayments(List<?> payments) {
            this.payments = payments;
        }

        public List<?> getMerchantList() {
            return merchantList;
        }

        public void setMerchantList(List<?> merchantList) {
            this.merchantList = merchantList;
        }

        /**
         * Same pattern as getPayments: a live wildcard list or null.
         */
        public List<?> getMerchantDeliveryModeList() {
            return merchantDeliveryModeList;
        }

        public void setMerchantDeliveryModeList(List<?> merchantDeliveryModeList) {
            this.merchantDeliveryModeList = merchantDeliveryModeList;
        }

        /**
         * May return null if never set, so iterate only after a null check.
         */
        public List<DeliveryTimeListBean> getDeliveryTimeList() {
            return deliveryTimeList;
        }

        /**
         * Keeps the caller's list reference; adding to that list afterwards adds entries to this
         * bean too.
         */
        public void setDeliveryTimeList(List<DeliveryTimeListBean> deliveryTimeList) {
            this.deliveryTimeList = deliveryTimeList;
        }

        /**
         * One entry of deliveryTimeList. It mixes six loosely typed Object fields
         * (deliveryTimeType through id) with concrete String and long fields, one nested config
         * object and a list of options.
         */
        public static class DeliveryTimeListBean {

            private Object deliveryTimeType;
            private Object deliveryTimeStart;
            private Object deliveryTimeStartStr;
            private Object deliveryTimeEnd;
            private Object deliveryTimeEndStr;
            private Object id;
            /**
             * A primitive long, so an unset merchantId reads as 0.
             */
            private long merchantId;
            private String selectedDateStr;
            private String selectedTimeStartStr;
            private String selectedTimeEndStr;
            /**
             * The arrival time is stored twice at this level, as a String and as a long, and the
             * two setters are independent, so nothing keeps them consistent. DataBean has
             * same-named fields typed Object instead.
             */
            private String estimatedTimeOfArrivalStr;
            private long estimatedTimeOfArrival;
            private SoDeliveryConfigResultDTOBean soDeliveryConfigResultDTO;
            /**
             * Each OptionalListBean carries its own selected value; nothing here enforces that at
             * most one entry is selected.
             */
            private List<OptionalListBean> optionalList;

            public Object getDeliveryTimeType() {
                return deliveryTimeType;
            }

            public void setDeliveryTimeType(Object deliveryTimeType) {
                this.deliveryTimeType = deliveryTimeType;
            }

            public Object getDeliveryTimeStart() {
                return deliveryTimeStart;
            }

            public void setDeliveryTimeStart(Object deliveryTimeStart) {
                this.deliveryTimeStart = deliveryTimeStart;
            }

            public Object getDeliveryTimeStartStr() {
                return deliveryTimeStartStr;
            }

            public void setDeliveryTimeStartStr(Object deliveryTimeStartStr) {
                this.deliveryTimeStartStr = deliveryTimeStartStr;
            }

            public Object getDeliveryTimeEnd() {
                return deliveryTimeEnd;
            }

            public void setDeliveryTimeEnd(Object deliveryTimeEnd) {
                this.deliveryTimeEnd = deliveryTimeEnd;
            }

            public Object getDeliveryTimeEndStr() {
                return deliveryTimeEndStr;
            }

            public void setDeliveryTimeEndStr(Object deliveryTimeEndStr) {
                this.deliveryTimeEndStr = deliveryTimeEndStr;
            }

            /**
             * id is typed Object, so equality checks between entries must use equals, and its
             * runtime type may differ between entries.
             */
            public Object getId() {
                return id;
            }

            public void setId(Object id) {
                this.id = id;
            }

            public long getMerchantId() {
                return merchantId;
            }

            public void setMerchantId(long merchantId) {
                this.merchantId = merchantId;
            }

            public String getSelectedDateStr() {
                return selectedDateStr;
            }

            public void setSelectedDateStr(String selectedDateStr) {
                this.selectedDateStr = selectedDateStr;
            }

            public String getSelectedTimeStartStr() {
                return selectedTimeStartStr;
            }

            public void setSelectedTimeStartStr(String selectedTimeStartStr) {
                this.selectedTimeStartStr = selectedTimeStartStr;
            }

            public String getSelectedTimeEndStr() {
                return selectedTimeEndStr;
            }

            public void setSelectedTimeEndStr(String selectedTimeEndStr) {
                this.selectedTimeEndStr = selectedTimeEndStr;
            }

            public String getEstimatedTimeOfArrivalStr() {
                return estimatedTimeOfArrivalStr;
            }

            public void setEstimatedTimeOfArrivalStr(String estimatedTimeOfArrivalStr) {
                this.estimatedTimeOfArrivalStr = estimatedTimeOfArrivalStr;
            }

            /**
             * Returns 0 when unset, so 0 cannot be told apart from a real value of zero.
             */
            public long getEstimatedTimeOfArrival() {
                return estimatedTimeOfArrival;
            }

            public void setEstimatedTimeOfArrival(long estimatedTimeOfArrival) {
                this.estimatedTimeOfArrival = estimatedTimeOfArrival;
            }

            /**
             * Null until set, so reading getAcceptTime() through it needs a null check.
             */
            public SoDeliveryConfigResultDTOBean getSoDeliveryConfigResultDTO() {
                return soDeliveryConfigResultDTO;
            }

            public void setSoDeliveryConfigResultDTO(SoDeliveryConfigResultDTOBean soDeliveryConfigResultDTO) {
                this.soDeliveryConfigResultDTO = soDeliveryConfigResultDTO;
            }

            /**
             * Returns the live list; sorting or removing entries through it changes this bean's
             * state.
             */
            public List<OptionalListBean> getOptionalList() {
                return optionalList;
            }

            public void setOptionalList(List<OptionalListBean> optionalList) {
                this.optionalList = optionalList;
            }

            /**
             * Holds four int values with no unit stated in the code; each defaults to 0 and
             * accepts any int, including negatives.
             */
            public static class SoDeliveryConfigResultDTOBean {

                private int acceptTime;
                private int pickingTime;
                private int distributionTime;
                private int cancelTime;

                /**
                 * Plain read of the stored int; no conversion or unit change happens here.
                 */
                public int getAcceptTime() {
                    return acceptTime;
                }

                public void setAcceptTime(int acceptTime) {
                    this.acceptTime = acceptTime;
                }

                public int getPickingTime() {
                    return pickingTime;
                }

                public void setPickingTime(int pickingTime) {
                    this.pickingTime = pickingTime;
                }

                public int getDistributionTime() {
                    return distributionTime;
                }

                public void setDistributionTime(int distributionTime) {
                    this.distributionTime = distributionTime;
                }

                public int getCancelTime() {
                    return cancelTime;
                }

                public void setCancelTime(int cancelTime) {
                    this.cancelTime = cancelTime;
                }
            }

            /**
             * One selectable option: selected is an int, and the date and time parts are plain
             * strings stored exactly as given, with no parsing or format check.
             */
            public static class OptionalListBean {

                /**
                 * Stored as an int rather than a boolean, so any value is accepted; code testing
                 * it should compare against the specific values its producer uses.
                 */
                private int selected;
                private String dateName;
                private String dateStr;
                private String timeStartStr;
                private String timeEndStr;

                public int getSelected() {
                    return selected;
                }

                public void setSelected(int selected) {
                    this.selected = selected;
                }

                public String getDateName() {
                    return dateName;
                }

                public void setDateName(String dateName) {
                    this.dateName = dateName;
                }

                /**
                 * Returns the date text as stored; it is never parsed here, so an invalid date
                 * surfaces only where it is used.
                 */
                public String getDateStr() {
                    return dateStr;
                }

                public void setDateStr(String dateStr) {
                    this.dateStr = dateStr;
                }

                public String getTimeStartStr() {
                    return timeStartStr;
                }

                public void setTimeStartStr(String timeStartStr) {
                    this.timeStartStr = timeStartStr;
                }

                /**
                 * timeEndStr is never checked against timeStartStr, so an end earlier than the
                 * start is stored without complaint.
                 */
                public String getTimeEndStr() {
                    return timeEndStr;
                }

                public void setTimeEndStr(String timeEndStr) {
                    this.timeEndStr = timeEndStr;
                }
            }
        }
    }
}
