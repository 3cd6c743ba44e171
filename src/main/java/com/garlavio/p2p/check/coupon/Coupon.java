/*
 * Holds one coupon's data as a mutable bean whose setters mostly return this, so a coupon can be
 * filled in one chained expression. Integer flags such as canShare, isAvailable and selected are
 * turned into booleans by comparing them with 1. The status is one of four private codes and
 * starts as can-use. Pairs of status methods set and test it. The derived permissions isCanGive,
 * isCanUse and isCanDelete read only that status code.
 */
package com.garlavio.p2p.check.coupon;

import java.util.List;

public class Coupon {
    // 优惠券状态
    private static final int COUPON_STATUS_CAN_USE = 1;
    private static final int COUPON_STATUS_USED = 2;
    private static final int COUPON_STATUS_EXPIRED = 3;
    private static final int COUPON_STATUS_SHARED = 4;

    private long couponId;
    private long themeId;
    private String couponCode;        // 优惠码
    private String themeTitle;        // 优惠券标题
    /**
     * startTime and startTimeStr, like endTime and endTimeStr, are stored separately, so setting
     * one never updates the other, and callers must keep both in step.
     */
    private long startTime;
    private String startTimeStr;
    private long endTime;
    private String endTimeStr;
    private String couponValue;       // 优惠券金额
    private int couponDiscountType;   // 优惠券折扣类型
    private String useLimit;          // 使用门槛，满元后可用
    private String useUpLimit;        // 使用门槛上限，元
    private int individualLimit;
    private long merchantId;
    private String merchantName;

    private String refDescription;    // 活动提示语
    private String moneyRule;
    private int canShare;               // 是否可以赠送
    private int couponUseType;        // 1 通用 2非通用
    private String themeDesc;
    private int useRange;             // 适用范围 适用支付类型 0全部支付方式可用 1指定支付方式
    private int couponDeductionType;  // 优惠券扣减类型，1按单，2按件
    /**
     * The setter stores the list reference it is given, so later changes to that list show through
     * here, and the field stays null until it is set.
     */
    private List<Integer> userPayLimit;       // useRange=1时，该优惠券指定的支付方式
    /**
     * Because of this default, a coupon whose status is never set reports true from isCanUse and
     * isCanGive.
     */
    private int couponStatus = COUPON_STATUS_CAN_USE;      // 优惠券状态
    private int themeType;
    private boolean isShowDescription;   // 是否显示优惠券描述
    /**
     * This int shares its name with the boolean method isAvailable(). getIsAvailable returns the
     * raw value, while isAvailable() tests for 1.
     */
    private int isAvailable;    // 是否可以使用 0不可用，1可用
    private int selected;       // 是否被选中 1被选中，0未被选中

    /**
     * Only exactly 1 counts as shareable, and 0, 2 or any other value gives false.
     */
    public boolean isCanShare() {
        return this.canShare == 1;
    }

    /**
     * The same rule applies here: only the value 1 means usable.
     */
    public boolean isAvailable() {
        return isAvailable == 1;
    }

    public int getCouponDeductionType() {
        return couponDeductionType;
    }

    /**
     * Unlike the other setters, this one returns void, so it cannot be used in a chain.
     */
    public void setCouponDeductionType(int couponDeductionType) {
        this.couponDeductionType = couponDeductionType;
    }

    /**
     * Each status setter overwrites the single couponStatus field, so a coupon holds only one
     * status at a time. For example, setCouponStatusUsed after setCouponStatusCanUse makes
     * isCouponStatusCanUse false.
     */
    public void setCouponStatusCanUse() {
        this.couponStatus = COUPON_STATUS_CAN_USE;
    }

    public boolean isCouponStatusCanUse() {
        return this.couponStatus == COUPON_STATUS_CAN_USE;
    }

    public void setCouponStatusUsed() {
        this.couponStatus = COUPON_STATUS_USED;
    }

    public boolean isCouponStatusUsed() {
        return this.couponStatus == COUPON_STATUS_USED;
    }

    public void setCouponStatusExpired() {
        this.couponStatus = COUPON_STATUS_EXPIRED;
    }

    public boolean isCouponStatusExpired() {
        return this.couponStatus == COUPON_STATUS_EXPIRED;
    }

    public void setCouponStatusShared() {
        this.couponStatus = COUPON_STATUS_SHARED;
    }

    public boolean isCouponStatusShared() {
        return this.couponStatus == COUPON_STATUS_SHARED;
    }

    public boolean isShowDescription() {
        return isShowDescription;
    }

    /**
     * Like most setters here it returns this, so new Coupon().setCouponId(5).setThemeTitle(t) sets
     * both fields on the same instance.
     */
    public Coupon setShowDescription(boolean showDescription) {
        this.isShowDescription = showDescription;
        return this;
    }

    public long getCouponId() {
        return couponId;
    }

    public Coupon setCouponId(long couponId) {
        this.couponId = couponId;
        return this;
    }

    public long getThemeId() {
        return themeId;
    }

    public Coupon setThemeId(long themeId) {
        this.themeId = themeId;
        return this;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public Coupon setCouponCode(String couponCode) {
        this.couponCode = couponCode;
        return this;
    }

    public String getThemeTitle() {
        return themeTitle;
    }

    public Coupon setThemeTitle(String themeTitle) {
        this.themeTitle = themeTitle;
        return this;
    }

    public long getStartTime() {
        return startTime;
    }

    public Coupon setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public Coupon setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
        return this;
    }

    public long getEndTime() {
        return endTime;
    }

    public Coupon setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public Coupon setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
        return this;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public Coupon setCouponValue(String couponValue) {
        this.couponValue = couponValue;
        return this;
    }

    public int getCouponDiscountType() {
        return couponDiscountType;
    }

    public Coupon setCouponDiscountType(int couponDiscountType) {
        this.couponDiscountType = couponDiscountType;
        return this;
    }

    public String getUseLimit() {
        return useLimit;
    }

    public Coupon setUseLimit(String useLimit) {
        this.useLimit = useLimit;
        return this;
    }

    public String getUseUpLimit() {
        return useUpLimit;
    }

    public Coupon setUseUpLimit(String useUpLimit) {
        this.useUpLimit = useUpLimit;
        return this;
    }

    public int getIndividualLimit() {
        return individualLimit;
    }

    public Coupon setIndividualLimit(int individualLimit) {
        this.individualLimit = individualLimit;
        return this;
    }

    public int getThemeType() {
        return themeType;
    }

    public Coupon setThemeType(int themeType) {
        this.themeType = themeType;
        return this;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public Coupon setMerchantId(long merchantId) {
        this.merchantId = merchantId;
        return this;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public Coupon setMerchantName(String merchantName) {
        this.merchantName = merchantName;
        return this;
    }

    public String getRefDescription() {
        return refDescription;
    }

    public Coupon setRefDescription(String refDescription) {
        this.refDescription = refDescription;
        return this;
    }

    public String getMoneyRule() {
        return moneyRule;
    }

    public Coupon setMoneyRule(String moneyRule) {
        this.moneyRule = moneyRule;
        return this;
    }

    public int getCanShare() {
        return canShare;
    }

    public Coupon setCanShare(int canShare) {
        this.canShare = canShare;
        return this;
    }

    public int getCouponUseType() {
        return couponUseType;
    }

    public Coupon setCouponUseType(int couponUseType) {
        this.couponUseType = couponUseType;
        return this;
    }

    public String getThemeDesc() {
        return themeDesc;
    }

    public Coupon setThemeDesc(String themeDesc) {
        this.themeDesc = themeDesc;
        return this;
    }

    public int getUseRange() {
        return useRange;
    }

    public Coupon setUseRange(int useRange) {
        this.useRange = useRange;
        return this;
    }

    public int getCouponStatus() {
        return couponStatus;
    }

    /**
     * This raw setter accepts any int. setCouponStatus(2) matches the used code, but a value
     * outside 1 to 4 makes all four isCouponStatus checks false.
     */
    public Coupon setCouponStatus(int couponStatus) {
        this.couponStatus = couponStatus;
        return this;
    }

    /**
     * This returns the stored int as it is, such as 0 or 1, while isAvailable() gives the boolean.
     */
    public int getIsAvailable() {
        return isAvailable;
    }

    public Coupon setIsAvailable(int isAvailable) {
        this.isAvailable = isAvailable;
        return this;
    }

    public boolean isSelected() {
        return this.selected == 1;
    }

    /**
     * The boolean is mapped to 1 or 0, so isSelected returns exactly what was last passed in.
     */
    public Coupon setSelectedState(boolean isSelected) {
        if (isSelected) {
            this.selected = 1;
        } else {
            this.selected = 0;
        }
        return this;
    }

    public List<Integer> getUserPayLimit() {
        return userPayLimit;
    }

    public Coupon setUserPayLimit(List<Integer> userPayLimit) {
        this.userPayLimit = userPayLimit;
        return this;
    }

    /* 可赠送 */
    public boolean isCanGive() {
        // Giving depends only on the status, not on canShare. A coupon with canShare 0 and status
        // can-use returns true here while isCanShare returns false.
        return isCouponStatusCanUse();
    }

    /* 可使用 */
    public boolean isCanUse() {
        // This is the same check as isCanGive, and the isAvailable flag is not consulted.
        return isCouponStatusCanUse();
    }

    /* 可删除 */
    public boolean isCanDelete() {
        // Only expired coupons can be deleted, so used or shared ones return false.
        return isCouponStatusExpired();
    }

    public Coupon setSelected(int selected) {
        return this;
    }
}
