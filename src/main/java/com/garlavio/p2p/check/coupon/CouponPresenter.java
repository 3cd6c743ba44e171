/*
 * Contract for loading, deleting and sharing coupons.
 */
package com.garlavio.p2p.check.coupon;

/**
 * 进入优惠券主页
 */

public interface CouponPresenter {
    void couponlist();

    /**
     * 删除优惠券
     */
    void deleteCoupon(Coupon coupon);

    /**
     * 分享优惠券
     */
    void shareCoupon(Coupon coupon);
}
